/*
 * Click handler for the post screen that empties the activity's input field, replacing whatever
 * text it holds with an empty string.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PostActivity;

public class ClearTextClickListener extends DebouncedClickListener {
    public final PostActivity activity;

    public ClearTextClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.views.inputField.setText("");
    }
}
