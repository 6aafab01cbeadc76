/*
 * Scrolls the post to a text view nested in a container: the container view's top minus a third of
 * the screen height, plus the top of the text view's parent. Example: height 1800, view top 2000
 * and parent top 300 give 1700.
 */
package app.listeners;

import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.view.TextViewBundle;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.PostActivity;

public class PostScrollRunnable implements Runnable {
    public final PostActivity activity;
    public final TextViewBundle holder;
    public final TextView view;

    public PostScrollRunnable(PostActivity activity, TextViewBundle holder, TextView view) {
        this.activity = activity;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void run() {
        int viewPosY = holder.view.getTop() - (AppUtils.getScreenHeight() / 3);
        // The text view's parent must be a ViewGroup; otherwise this cast throws.
        int textViewPosY = ((ViewGroup) view.getParent()).getTop();
        activity.views.scrollView.smoothScrollTo(0, viewPosY + textViewPosY);
    }
}
