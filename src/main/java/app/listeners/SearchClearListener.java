/*
 * Clears the post screen's search field on tap. After a 200 ms delay it hides the keyboard,
 * empties the input and hides the clear button.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PostActivity;

public class SearchClearListener extends DebouncedClickListener {

    public final PostActivity activity;

    public SearchClearListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The work is posted to the input field, so it runs on the UI thread 200 ms after the
        // click, not inside it.
        activity.views.inputField.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception is only printed; steps after the failing one are skipped, so the
                // field or the clear button may keep its state.
                try {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.views.inputField.getWindowToken(), 0);
                    activity.views.inputField.setText("");
                    activity.views.clearButton.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);
    }
}
