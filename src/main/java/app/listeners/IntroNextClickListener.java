/*
 * Advances the intro pager by one page, or finishes the intro when the pager already shows the
 * page at lastIndex.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.IntroActivity;

public class IntroNextClickListener extends DebouncedClickListener {
    public final IntroActivity activity;

    public IntroNextClickListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // With lastIndex 2, page 0 moves to page 1, while page 2 finishes the activity.
        if (activity.lastIndex == activity.binding.viewPager.getCurrentItem()) {
            activity.finish();
        } else {
            ViewPager2 viewPager = activity.binding.viewPager;
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }
}
