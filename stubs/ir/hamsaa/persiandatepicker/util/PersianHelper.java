// Stands in for the Persian date picker's PersianHelper (ir.hamsaa.persiandatepicker.util): writes
// the digits of a text as Persian digits.
package ir.hamsaa.persiandatepicker.util;

public final class PersianHelper {

    private static final char[] PERSIAN_DIGITS = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

    private PersianHelper() {
    }

    public static String toPersianNumber(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            result.append(c >= '0' && c <= '9' ? PERSIAN_DIGITS[c - '0'] : c);
        }
        return result.toString();
    }
}
