/*
 * Click handler that asks the profile screen to start changing the account's phone number. It
 * passes "phone" to the same static handler that the email button uses.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.EditProfileActivity;

public class EditPhoneClickListener extends DebouncedClickListener {
    public final EditProfileActivity activity;
    public EditPhoneClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        EditProfileActivity.requestContactChange(activity, "phone");
    }
}
