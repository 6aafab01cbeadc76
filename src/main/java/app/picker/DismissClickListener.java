/*
 * Closes the given dialog when its view is clicked, without touching the picker or any callback.
 */
package app.picker;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public class DismissClickListener implements View.OnClickListener {
    public DismissClickListener(PersianDatePickerDialog persianDialog, AppCompatDialog dialog) {
        this.persianDialog = persianDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
    public final PersianDatePickerDialog persianDialog;
    public final AppCompatDialog dialog;
}
