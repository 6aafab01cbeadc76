/*
 * Gives IntroActivity the views of its intro screen as final fields: the pager, its dots
 * indicator, and the next and skip buttons. viewPager is a second name for pager.
 */
package app.mobile.core.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

/**
 * Holds the views of activity_intro, looked up by IntroActivity.
 */
public final class ActivityIntroBinding {
    public final FrameLayout root;
    public final SpringDotsIndicator dotsIndicator;
    public final LinearLayout navigationBar;
    public final TextView nextButton;
    public final ViewPager2 pager;
    public final FrameLayout introLayout;
    public final TextView skipButton;

    // The same views under the names that the listeners and callbacks read.
    public final ViewPager2 viewPager;

    public ActivityIntroBinding(
            FrameLayout root,
            SpringDotsIndicator dotsIndicator,
            LinearLayout navigationBar,
            TextView nextButton,
            ViewPager2 pager,
            FrameLayout introLayout,
            TextView skipButton) {
        this.root = root;
        this.dotsIndicator = dotsIndicator;
        this.navigationBar = navigationBar;
        this.nextButton = nextButton;
        this.pager = pager;
        this.introLayout = introLayout;
        this.skipButton = skipButton;
        // viewPager is assigned the same ViewPager2 as pager, so a page change or adapter set
        // through one name is seen through the other.
        this.viewPager = pager;
    }

}
