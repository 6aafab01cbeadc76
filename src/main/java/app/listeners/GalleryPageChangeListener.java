package app.listeners;

import androidx.viewpager.widget.ViewPager;

import ir.almelix.mpapp.activities.GalleryShowActivity;

public class GalleryPageChangeListener implements ViewPager.h_2 {
    public final GalleryShowActivity activity;

    public GalleryPageChangeListener(GalleryShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    /** Stores the given page position in the activity */
    @Override
    public void d(int position) {
        activity.startPosition = position;
    }

    @Override
    public void c(int state) {

    }
}
