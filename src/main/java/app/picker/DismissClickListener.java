package app.picker;

import android.view.View;

import e.b.a.p_2;

public class DismissClickListener implements View.OnClickListener {
    public DismissClickListener(PersianDatePickerDialog persianDialog, p_2 dialog) {
        this.persianDialog = persianDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog without reading the picker, so no date is passed back.
        dialog.dismiss();
    }
    public final PersianDatePickerDialog persianDialog;
    public final p_2 dialog;
}
