// Stands in for the Persian date picker's PersianDateImpl (ir.hamsaa.persiandatepicker.date): the
// date a picker shows, today unless set.
package ir.hamsaa.persiandatepicker.date;

import saman.zamani.persiandate.PersianDate;

public class PersianDateImpl {

    public PersianDate persianDate = new PersianDate();

    public void setDate(int year, int month, int day) {
        persianDate = new PersianDate(year, month, day);
    }

    public int getPersianYear() {
        return persianDate.getShYear();
    }

    public int getPersianMonth() {
        return persianDate.getShMonth();
    }

    public int getPersianDay() {
        return persianDate.getShDay();
    }

    public String getPersianMonthName() {
        return persianDate.monthName();
    }
}
