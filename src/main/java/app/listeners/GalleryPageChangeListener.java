/*
 * Tracks which page the gallery pager shows by writing each newly selected position into the
 * activity's startPosition; scroll offsets and scroll-state changes are ignored.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import ir.almelix.mpapp.activities.GalleryShowActivity;

public class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    public final GalleryShowActivity activity;

    public GalleryPageChangeListener(GalleryShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /** Stores the given page position in the activity */
    @Override
    public void onPageSelected(int position) {
        // Each selection overwrites the field, so it holds the last selected page.
        activity.startPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
