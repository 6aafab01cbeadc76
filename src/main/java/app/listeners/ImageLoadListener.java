package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ir.almelix.mpapp.activities.MainActivity;

/**
 * Swaps the image progress for the placeholder when the image fails to load.
 */
public class ImageLoadListener implements RequestListener<Drawable> {
    public final MainActivity activity;

    public ImageLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false lets Glide carry on normally, so the target still receives the loaded
     * drawable.
     */
    @Override
    public boolean onResourceReady(Drawable d, Object model, Target<Drawable> t, DataSource s, boolean f) {
        return false;
    }

    /**
     * The action bar image is swapped for its title. Returning false still lets Glide apply its
     * own failure handling to the target.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> t, boolean f) {
        activity.binding.header.actionbarImg.setVisibility(View.GONE);
        activity.binding.header.actionbarTitle.setVisibility(View.VISIBLE);
        return false;
    }
}
