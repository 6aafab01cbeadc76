/*
 * Closes the post screen's dialog and, 300 ms later, scrolls the post back to the top.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PostActivity;

public class ResetScrollClickListener extends DebouncedClickListener {

    public final PostActivity activity;

    public ResetScrollClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        PostActivity.dismissDialog(activity);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.hostActivity.isDestroyed()) {
                    // fling(0) starts a zero-velocity fling before the smooth scroll to (0, 0);
                    // the destroyed check skips both if the activity closed during the delay.
                    activity.views.scrollView.fling(0);
                    activity.views.scrollView.smoothScrollTo(0, 0);
                }
            }
        }, 300);
    }
}
