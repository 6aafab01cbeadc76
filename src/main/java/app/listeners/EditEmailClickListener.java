/*
 * Click handler that asks the profile screen to start changing the account's email. It hands the
 * activity and the "email" key to the screen's shared static handler.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.EditProfileActivity;

public class EditEmailClickListener extends DebouncedClickListener {

    public final EditProfileActivity activity;
    public EditEmailClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        EditProfileActivity.requestContactChange(activity, "email");
    }
}
