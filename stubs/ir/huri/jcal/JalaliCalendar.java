// Stands in for the Jalali calendar library's JalaliCalendar (ir.huri.jcal): a Jalali (Solar
// Hijri) date converted from and to a Gregorian one, with its month and weekday names.
package ir.huri.jcal;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The Gregorian constructor turns the date into a Julian day number, finds the Jalali year's first
 * day in March, and counts days into 31-day then 30-day months; toGregorian runs back.
 */
public class JalaliCalendar {

    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    // indexed by Calendar.DAY_OF_WEEK % 7, so Saturday comes first
    private static final String[] DAY_NAMES = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه",
            "پنجشنبه", "جمعه"};

    private int year;
    private int month;
    private int day;

    public JalaliCalendar(GregorianCalendar gregorian) {
        int jdn = gregorianToDay(gregorian.get(Calendar.YEAR), gregorian.get(Calendar.MONTH) + 1,
                gregorian.get(Calendar.DAY_OF_MONTH));
        int gy = dayToGregorian(jdn)[0];
        year = gy - 621;
        int[] leapAndMarch = jalaliYear(year);
        int k = jdn - gregorianToDay(gy, 3, leapAndMarch[1]);
        if (k >= 0) {
            // Days 0 to 185 fall in the six 31-day months, so k 40 gives month 2, day 10.
            if (k <= 185) {
                month = 1 + k / 31;
                day = k % 31 + 1;
                return;
            }
            k -= 186;
        } else {
            year--;
            // A date before the year's start lies in the previous year's second half, counted from
            // its month 7 day 1, one day further when that year was leap.
            k += 179;
            if (leapAndMarch[0] == 1) {
                k++;
            }
        }
        month = 7 + k / 30;
        day = k % 30 + 1;
    }

    public JalaliCalendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getMonthString() {
        return MONTH_NAMES[month - 1];
    }

    public String getDayOfWeekString() {
        return DAY_NAMES[toGregorian().get(Calendar.DAY_OF_WEEK) % 7];
    }

    public int getMonthLength() {
        if (month <= 6) {
            return 31;
        }
        return month < 12 || jalaliYear(year)[0] == 0 ? 30 : 29;
    }

    public GregorianCalendar toGregorian() {
        int[] leapAndMarch = jalaliYear(year);
        int jdn = gregorianToDay(year + 621, 3, leapAndMarch[1]) + (month - 1) * 31
                - month / 7 * (month - 7) + day - 1;
        int[] g = dayToGregorian(jdn);
        return new GregorianCalendar(g[0], g[1] - 1, g[2]);
    }

    // {years since the last leap year (0 for a leap year), day in March of the Gregorian year on
    // which the Jalali year starts}
    private static int[] jalaliYear(int jy) {
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) {
                break;
            }
            leapJ += jump / 33 * 8 + jump % 33 / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) {
            leapJ++;
        }
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) {
            n = n - jump + (jump + 4) / 33 * 33;
        }
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1) {
            leap = 4;
        }
        return new int[]{leap, march};
    }

    // Julian day number of a Gregorian date
    private static int gregorianToDay(int gy, int gm, int gd) {
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4 + (153 * ((gm + 9) % 12) + 2) / 5 + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    private static int[] dayToGregorian(int jdn) {
        int j = 4 * jdn + 139361631;
        j = j + (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = j % 1461 / 4 * 5 + 308;
        int gd = i % 153 / 5 + 1;
        int gm = i / 153 % 12 + 1;
        int gy = j / 1461 - 100100 + (8 - gm) / 6;
        return new int[]{gy, gm, gd};
    }
}
