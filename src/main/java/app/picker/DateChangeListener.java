/*
 * Forwards each date change from the picker to PersianDatePickerDialog.updateView so the given
 * text view follows the selected date.
 */
package app.picker;

import android.widget.TextView;

import ir.hamsaa.persiandatepicker.PersianDatePicker;

public class DateChangeListener implements PersianDatePicker.OnDateChangedListener {
    public DateChangeListener(PersianDatePickerDialog persianDialog, TextView textView, PersianDatePicker picker) {
        this.persianDialog = persianDialog;
        this.textView = textView;
        this.picker = picker;
    }

    @Override
    public void onDateChanged(int newYear, int newMonth, int newDay) {
        // The year, month and day arguments are not used; the date is read from
        // picker.displayPersianDate instead.
        persianDialog.updateView(textView, picker.displayPersianDate);
    }

    public final PersianDatePickerDialog persianDialog;
    public final TextView textView;
    public final PersianDatePicker picker;
}
