/*
 * Formats NumberPicker values with Persian digits: the int becomes its decimal string and is
 * passed to PersianHelper.toPersianNumber, so 12 comes back as the two Persian digits one and two.
 */
package app.picker;

import android.widget.NumberPicker;

import ir.hamsaa.persiandatepicker.PersianDatePicker;
import ir.hamsaa.persiandatepicker.util.PersianHelper;

public class PickerNumberFormatter implements NumberPicker.Formatter {
    public PickerNumberFormatter(PersianDatePicker picker) {
    }

    @Override
    public String format(int value) {
        return PersianHelper.toPersianNumber(value + "");
    }
}
