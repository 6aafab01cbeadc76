/*
 * Runnable that smoothly scrolls the post screen so that a given text view sits about one third of
 * the screen height below the top.
 */
package app.listeners;

import app.ui.view.TextViewBundle;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.PostActivity;

public class ScrollToViewRunnable implements Runnable {

    public final PostActivity activity;
    public final TextViewBundle holder;
    public ScrollToViewRunnable(PostActivity activity, TextViewBundle firstHolder) {
        this.activity = activity;
        holder = firstHolder;
    }

    @Override
    public void run() {
        // This guard skips the scroll when the host activity has already been destroyed.
        if (activity.hostActivity.isDestroyed()) return;
        int screenHeight = AppUtils.getScreenHeight();
        // For a screen height of 1800, the ratio is 600. A view whose top is at 2000 is scrolled
        // to 1400, which places it 600 pixels below the top edge.
        int ratio = screenHeight / 3;

        int quotientY = holder.view.getTop() - ratio;
        activity.views.scrollView.smoothScrollTo(0, quotientY);
    }
}
