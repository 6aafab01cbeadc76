/*
 * Handles the dialog's today button by moving the picker to the current date. It then applies any
 * positive dialog indexes to the picker's year bounds and refreshes the text view through
 * updateView after a short delay.
 */
package app.picker;

import android.view.View;
import android.widget.TextView;

import ir.hamsaa.persiandatepicker.PersianDatePicker;
import saman.zamani.persiandate.PersianDate;

import java.util.Date;

public class TodayClickListener implements View.OnClickListener {
    public TodayClickListener(PersianDatePickerDialog persianDialog, PersianDatePicker picker, TextView textView) {
        this.persianDialog = persianDialog;
        this.picker = picker;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Replaces the wrapped date with the current moment, then hands the same object back to
        // setDisplayPersianDate so the picker redraws with it.
        picker.displayPersianDate.persianDate = new PersianDate(new Date());
        picker.setDisplayPersianDate(picker.displayPersianDate);
        // An index of 0 counts as unset and leaves the picker's bound alone; a positive value is
        // copied in and updateVariables is called to apply it.
        if (persianDialog.startDayIndex > 0) {
            picker.maxYear = persianDialog.startDayIndex;
            picker.updateVariables();
        }
        if (persianDialog.endYearIndex > 0) {
            picker.minYear = persianDialog.endYearIndex;
            picker.updateVariables();
        }
        // The Runnable reads displayPersianDate when it runs, 100 ms later on the view's message
        // queue, rather than at click time.
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                persianDialog.updateView(textView, picker.displayPersianDate);
            }
        }, 100);


    }
    public final PersianDatePickerDialog persianDialog;
    public final PersianDatePicker picker;
    public final TextView textView;
}
