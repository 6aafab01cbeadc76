/*
 * Click handler on the post screen. It dismisses the screen's dialog at once, then runs the
 * screen's delayed action 300 milliseconds later if the host activity still exists.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PostActivity;

public class PostDelayedClickListener extends DebouncedClickListener {


    public final PostActivity activity;
    public PostDelayedClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The dialog is dismissed before the delay, so it is already gone when the follow-up
        // action runs.
        PostActivity.dismissDialog(activity);
        // The Handler is created on the thread that handles the click, so the runnable later runs
        // on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This guard skips the action if the host activity was destroyed during the 300 ms
                // wait.
                if (activity.hostActivity.isDestroyed()) return;
                PostActivity.runDelayed(activity);
            }
        },300);
    }
}
