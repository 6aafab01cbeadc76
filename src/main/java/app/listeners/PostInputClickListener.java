/*
 * Click handler that opens the in-post search bar. It dismisses the post dialog, shows and clears
 * the search input, and gives the input focus. About 200 ms later it asks the system to show the
 * soft keyboard for that input.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PostActivity;

public class PostInputClickListener extends DebouncedClickListener {


    public final PostActivity activity;
    public PostInputClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {

        // The dialog is closed first so that the search input can take focus.
        PostActivity.dismissDialog(activity);

        activity.views.searchBar.setVisibility(View.VISIBLE);
        activity.views.searchInput.setText("");
        // Focus is requested at once. The keyboard request waits, because a view that has just
        // been made visible may not yet accept input.
        activity.views.searchInput.requestFocus();

        // The runnable is posted on the input view itself, so it runs on the UI thread after the
        // 200 ms delay.
        activity.views.searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any failure, such as a missing input manager, is swallowed. The search bar stays
                // open without the keyboard.
                try {
                    InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(activity.views.searchInput, InputMethodManager.SHOW_IMPLICIT);
                } catch (Exception ignored){}
            }
        }, 200);
    }
}
