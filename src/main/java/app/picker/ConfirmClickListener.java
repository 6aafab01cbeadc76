/*
 * Handles the confirm button of the Persian date dialog. When a callback is set, it reads the
 * picker's displayed date and writes two texts into the screen behind the listener: a readable
 * label in Persian digits and a year-month-day value. The dialog is then dismissed, whether or not
 * a callback was set.
 */
package app.picker;

import app.util.AppUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.screen.DateSelectionScreen;

import ir.hamsaa.persiandatepicker.PersianDatePicker;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

public class ConfirmClickListener implements View.OnClickListener {
    public ConfirmClickListener(PersianDatePickerDialog persianDialog, PersianDatePicker picker, AppCompatDialog dialog) {
        this.persianDialog = persianDialog;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PersianDatePickerDialog dialog1 = persianDialog;
        // With no callback the date is not delivered at all; only the dismiss below runs.
        if (dialog1.callback != null) {
            PersianPickerListener callback = dialog1.callback;
            PersianDateImpl date = picker.displayPersianDate;

            // The callback must be a DateSelectionScreen.DateListener; any other
            // PersianPickerListener throws ClassCastException here.
            DateSelectionScreen.DateListener listener = (DateSelectionScreen.DateListener) callback;

            // month and day are zero-padded to two digits
            String month = String.valueOf(date.getPersianMonth());
            // Values below 10 get a leading zero: month 3 becomes "03" and day 12 stays "12", so
            // the value text ends in "-03-12".
            if (date.getPersianMonth() < 10) {
                month = "0" + month;
            }
            String day = String.valueOf(date.getPersianDay());
            if (date.getPersianDay() < 10) {
                day = "0" + day;
            }

            // The label uses the padded day and the month name, then converts every digit to
            // Persian form.
            listener.outer.dateLabelView.setText(AppUtils.toPersianDigits(day + " " + date.getPersianMonthName() + " " + date.getPersianYear()));
            // The value text keeps Latin digits and the padded fields, as year-month-day.
            listener.outer.dateValueView.setText( date.getPersianYear() + "-" + month + "-" + day);
        }
        // Runs outside the callback check, so the dialog closes in both cases.
        dialog.dismiss();
    }

    public final PersianDatePickerDialog persianDialog;
    public final PersianDatePicker picker;
    public final AppCompatDialog dialog;

}
