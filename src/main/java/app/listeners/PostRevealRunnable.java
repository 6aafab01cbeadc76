/*
 * Scrolls the post so the held view's top ends up one third of the screen height below the top of
 * the scroll. Nothing happens once the host activity is destroyed. Example: a screen height of
 * 1800 and a view top of 2000 scroll to 1400.
 */
package app.listeners;

import app.ui.view.TextViewBundle;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.PostActivity;

public class PostRevealRunnable implements Runnable {
    public final PostActivity activity;
    public final TextViewBundle holder;

    public PostRevealRunnable(PostActivity activity, TextViewBundle holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (activity.hostActivity.isDestroyed()) return;

        int y3 = (AppUtils.getScreenHeight() / 3);
        int viewPosY = holder.view.getTop() - y3;
        activity.views.scrollView.smoothScrollTo(0, viewPosY);
    }
}
