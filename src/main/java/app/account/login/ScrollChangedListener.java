/*
 * Parallax and fade effect for the LogedInUserFragment header. On each scroll change it moves the
 * header image at half the scroll speed and sets the title bar's alpha from the scroll position.
 */
package app.account.login;

import android.view.ViewTreeObserver;

import ir.almelix.mpapp.fragments.account.LogedInUserFragment;

public class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final LogedInUserFragment fragment;

    public ScrollChangedListener(LogedInUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        int imageHeight = fragment.binding.headerImage.getHeight();
        int translateXForeground = fragment.binding.scrollView.getScrollY();
        // The lower bound of -120 still lets small negative scroll values (overscroll) move the
        // image; beyond the image height the image keeps its last translation.
        if (translateXForeground >= -120 && translateXForeground <= imageHeight) {
            fragment.binding.headerImage.setTranslationY(translateXForeground / 2.0f);
        }

        float stopPosition = imageHeight - 150;
        if (translateXForeground >= -120 && translateXForeground <= stopPosition) {
            float start = 50;
            float end = stopPosition - start;
            // The fade runs linearly from scroll 50 to stopPosition. With an image height of 400,
            // stopPosition is 250 and end is 200, so scroll 200 gives (200-50)/200 = 0.75 and
            // scroll 30 gives a negative value that is clamped to 0. Past stopPosition the alpha
            // is not updated and keeps its last value.
            float alpha = (translateXForeground - start) / end;
            if (alpha < 0) alpha = 0;
            fragment.binding.titleBar.setAlpha(alpha);
        }
    }
}
