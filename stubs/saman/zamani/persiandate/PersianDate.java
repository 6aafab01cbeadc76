// Stands in for the PersianDate library's PersianDate (saman.zamani.persiandate): a Jalali date
// with its month and weekday names, converted by the Jalali calendar stand-in.
package saman.zamani.persiandate;

import java.util.Date;
import java.util.GregorianCalendar;

import ir.huri.jcal.JalaliCalendar;

public class PersianDate {

    private final JalaliCalendar jalali;

    public PersianDate() {
        this(new Date());
    }

    public PersianDate(Date date) {
        GregorianCalendar gregorian = new GregorianCalendar();
        gregorian.setTime(date);
        jalali = new JalaliCalendar(gregorian);
    }

    public PersianDate(int year, int month, int day) {
        jalali = new JalaliCalendar(year, month, day);
    }

    public int getShYear() {
        return jalali.getYear();
    }

    public int getShMonth() {
        return jalali.getMonth();
    }

    public int getShDay() {
        return jalali.getDay();
    }

    public String monthName() {
        return jalali.getMonthString();
    }

    public String dayName() {
        return jalali.getDayOfWeekString();
    }

    public int getMonthLength() {
        return jalali.getMonthLength();
    }
}
