/*
 * Smoothly scrolls the post's scroll view so a given line of a text view lands about a third of
 * the way down the screen. It needs the TextView to be laid out, since getLayout() returns null
 * before that.
 */
package app.listeners;

import android.widget.TextView;

import app.ui.view.TextViewBundle;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.PostActivity;

public class ScrollToLineRunnable implements Runnable {
    public final int lineIndex;
    public final PostActivity activity;
    public final TextViewBundle item;
    public final TextView textView;


    public ScrollToLineRunnable(PostActivity activity, TextViewBundle item, TextView textView, int lineIndex) {
        this.activity = activity;
        this.item = item;
        this.textView = textView;
        this.lineIndex = lineIndex;
    }

    @Override
    public void run() {
        int height = AppUtils.getScreenHeight();
        int center = height / 3;

        int offset = item.view.getTop() - center;

        int lineTop = this.textView.getLayout().getLineTop(lineIndex);
        // Example: a screen height of 1800 gives 600; an item top of 2000 and a line top of 150
        // then give a target of 2000 - 600 + 150 = 1550.
        activity.views.scrollView.smoothScrollTo(0, offset + lineTop);
    }

}
