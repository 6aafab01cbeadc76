/*
 * Bundles the views of one intro slide so they can be passed around as a single value. The
 * constructor only stores the references it is given and performs no lookup or null check, so
 * whatever the caller resolved, including null, ends up in the fields unchanged.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_intro_slider_item, looked up by IntroSliderAdapter.
 */
public final class ActivityIntroSliderItemBinding {
    public final LinearLayout rootView;
    public final TextView desc;
    public final TextView enterBtn;
    public final ImageView img;
    public final ImageView imgFull;
    public final AVLoadingIndicatorView loading;
    public final LinearLayout slideLayout;
    public final TextView title;

    public ActivityIntroSliderItemBinding(
            LinearLayout rootView,
            TextView desc,
            TextView enterBtn,
            ImageView img,
            ImageView imgFull,
            AVLoadingIndicatorView loading,
            LinearLayout slideLayout,
            TextView title) {
        this.rootView = rootView;
        this.desc = desc;
        this.enterBtn = enterBtn;
        this.img = img;
        this.imgFull = imgFull;
        this.loading = loading;
        this.slideLayout = slideLayout;
        this.title = title;
    }

}
