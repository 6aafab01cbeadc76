/*
 * Click handler that closes a dialog created by the profile screen. It keeps only the dialog, and
 * each click calls that dialog's dismiss method.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.EditProfileActivity;

public class EditProfileDismissListener extends DebouncedClickListener {


    public final Dialog dialog;
    public EditProfileDismissListener(EditProfileActivity editProfileActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        dialog.dismiss();
    }
}
