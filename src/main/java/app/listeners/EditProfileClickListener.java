/*
 * Sends a tap on the edit-profile screen's exit control to the activity's confirmExit. Any prompt
 * or closing is left to that method.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.EditProfileActivity;

public class EditProfileClickListener extends DebouncedClickListener {
    public final EditProfileActivity activity;

    public EditProfileClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        final int initialState = EditProfileActivity.initialState;
        activity.confirmExit();
    }
}
