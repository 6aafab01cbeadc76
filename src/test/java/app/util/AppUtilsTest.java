/*
 * Pins down AppUtils' text helpers under Robolectric. It covers digit conversion between Latin,
 * Persian and Arabic-Indic forms, number and price formatting, safe integer parsing, order totals,
 * dates in both calendars, durations and colour parsing. Language, calendar and month style come
 * from an AppSettings that Gson builds from a small JSON string, so each case chooses its own
 * settings.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.model.AppSettings;
import app.model.Order;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppUtilsTest {

    /**
     * Builds AppSettings from only the three keys these helpers read. An empty string leaves that
     * choice unset, for helpers that do not look at it.
     */
    private static AppSettings settings(String language, String calendar, String monthType) {
        return new Gson().fromJson("{\"app_language\":\"" + language + "\",\"app_calendar_type\":\"" + calendar
                + "\",\"app_calendar_show_month_type\":\"" + monthType + "\"}", AppSettings.class);
    }

    @Test
    public void convertsDigitsBothWays() {
        assertEquals("09123456789", AppUtils.toEnglishDigits("۰۹۱۲۳۴۵۶۷۸۹"));
        assertEquals("0456", AppUtils.toEnglishDigits("٠٤٥٦"));
        assertEquals("code 12", AppUtils.forceLatinDigits(settings("persian", "", ""), "code ۱۲"));
        assertEquals("۱۲:۰۵", AppUtils.toPersianDigits("12:05"));
        assertEquals("۱۲:۰۵", AppUtils.localizeString(settings("persian", "", ""), "12:05"));
        assertEquals("12:05", AppUtils.localizeString(settings("english", "", ""), "12:05"));
        // Persian localizing and then toEnglishDigits must give back the same digits.
        assertEquals("912", AppUtils.toEnglishDigits(AppUtils.localizeDigits(settings("persian", "", ""), 912)));
    }

    @Test
    public void formatsPricesAndTotals() {
        AppSettings english = settings("english", "", "");
        assertEquals("1,234,567", AppUtils.formatNumber(english, 1234567));
        assertEquals("۱,۲۳۴", AppUtils.formatNumber(settings("persian", "", ""), 1234));
        assertEquals("2,500", AppUtils.formatNumberString(english, "2500"));
        assertEquals("free", AppUtils.formatNumberString(english, "free"));
        // 150 is 25% off 200: (200 - 150) / 200 = 0.25.
        assertEquals(25, AppUtils.percentOff(200, 150));
        // A string with a non-digit gives 0 rather than throwing.
        assertEquals(0, AppUtils.parseIntOrZero("12a"));
        assertEquals(7, AppUtils.parseIntOr("", 7));
        Order order = new Gson().fromJson("{\"cart_data\":\"[{\\\"price\\\":\\\"1000\\\",\\\"price_off\\\":\\\"800\\\",\\\"quantity\\\":2},"
                + "{\\\"price\\\":\\\"500\\\",\\\"price_off\\\":\\\"0\\\",\\\"quantity\\\":1}]\"}", Order.class);
        // 2100 = 2 × 800 + 1 × 500: the first line counts at its price_off, and the second, whose
        // price_off is 0, counts at its full price.
        assertEquals(2100, AppUtils.calcTotal(order));
    }

    @Test
    public void formatsDatesAndDurations() {
        assertEquals("5/3/2024", AppUtils.formatDate(settings("english", "gregorian", "number"), "2024-03-05 10:20:30"));
        assertEquals("5 March 2024", AppUtils.formatDate(settings("english", "gregorian", "name"), "2024-03-05 10:20:30"));
        // In the Jalali calendar this Gregorian day is the first day of the year, written with
        // Persian digits.
        assertEquals("۱۴۰۳/۱/۱", AppUtils.formatDate(settings("persian", "jalali", "number"), "2024-03-20 12:00:00"));
        // A string that cannot be parsed comes back unchanged.
        assertEquals("not a date", AppUtils.formatDate(settings("english", "gregorian", "number"), "not a date"));
        // 90061000 ms = 86400000 + 3600000 + 60000 + 1000, that is 1 day, 1 hour, 1 minute and 1
        // second, so a day field leads.
        assertEquals("1 : 01 : 01 : 01", AppUtils.formatDuration(settings("english", "", ""), 90061000L));
        // With no whole day the day field is left out, leaving three zero-padded fields.
        assertEquals("۰۰ : ۰۰ : ۰۰", AppUtils.formatDuration(settings("persian", "", ""), 0L));
        assertEquals("09:05", AppUtils.formatTime(9, 5));
        // A moment already past gives 0, not a negative count.
        assertEquals(0L, AppUtils.timeUntil("2000-01-01 00:00:00"));
    }

    @Test
    public void parsesColours() {
        assertEquals(0xFFFF0000, AppUtils.parseColor("#FF0000"));
        assertEquals(0xFF00FF00, AppUtils.parseColor("00ff00"));
        // eight digits are read as #RRGGBBAA
        assertEquals(0x80FF0000, AppUtils.parseColor("#ff000080"));
        // Unparseable input and null both give the same fixed fallback colour.
        assertEquals(0xFFC3B094, AppUtils.parseColor("not a colour"));
        assertEquals(0xFFC3B094, AppUtils.parseColor(null));
        assertEquals(0xFF123456, AppUtils.parseColorOr("123456", 1));
        // Five hex digits are neither 6 nor 8, so the caller's fallback is returned.
        assertEquals(1, AppUtils.parseColorOr("#12345", 1));
    }
}
