// Stands in for the ummalqura-calendar library's UmmalquraCalendar
// (com.github.msarhan.ummalqura.calendar): a Hijri date on the Umm al-Qura calendar, worked out by
// the platform's android.icu IslamicCalendar. Fields and styles are java.util.Calendar's.
package com.github.msarhan.ummalqura.calendar;

import android.icu.text.DateFormatSymbols;
import android.icu.util.IslamicCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UmmalquraCalendar {

    private final IslamicCalendar calendar = new IslamicCalendar();

    public UmmalquraCalendar() {
        calendar.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
        // now, as java.util.Calendar tells it
        calendar.setTime(new Date());
    }

    public Date getTime() {
        return calendar.getTime();
    }

    public void setTime(Date date) {
        calendar.setTime(date);
    }

    public int get(int field) {
        return calendar.get(field);
    }

    public void add(int field, int amount) {
        calendar.add(field, amount);
    }

    public String getDisplayName(int field, int style, Locale locale) {
        if (field != Calendar.MONTH) {
            return null;
        }
        int width = style == Calendar.LONG ? DateFormatSymbols.WIDE : DateFormatSymbols.ABBREVIATED;
        return new DateFormatSymbols(calendar, locale).getMonths(DateFormatSymbols.FORMAT, width)[calendar.get(Calendar.MONTH)];
    }
}
