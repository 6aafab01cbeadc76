/*
 * Closes the post screen's dialog and, 300 ms later, scrolls the post's scroll view to the bottom.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PostActivity;

public class PostScrollClickListener extends DebouncedClickListener {

    public final PostActivity activity;

    public PostScrollClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        PostActivity.dismissDialog(activity);
        Handler handler = new Handler();
        // The scroll runs later on this thread's looper and is skipped if the activity has been
        // destroyed by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.hostActivity.isDestroyed()) {
                    activity.views.scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        }, 300);
    }
}
