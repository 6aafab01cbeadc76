package app.picker;

import android.widget.NumberPicker;

import ir.hamsaa.persiandatepicker.PersianDatePicker;

public class PickerNumberFormatterC implements NumberPicker.Formatter {
    public PickerNumberFormatterC(PersianDatePicker picker) {
    }

    @Override
    public String format(int value) {
        // Appending "" gives the decimal string before conversion, e.g. 7 becomes "7".
        return j.b.a.k.b_2.a(value + "");
    }

}
