/*
 * Glide request listener for the main screen's splash image. Success and failure both make the
 * splash visible and call runSplashThenLoad, passing whether the image loaded. Returning false in
 * each case keeps Glide's own handling of the target.
 */
package app.listeners;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ir.almelix.mpapp.activities.MainActivity;

public class MainImageLoadListener implements RequestListener {
    public final MainActivity activity;

    public MainImageLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        activity.binding.content.splashImage.setVisibility(View.VISIBLE);
        activity.runSplashThenLoad(false);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        activity.binding.content.splashImage.setVisibility(View.VISIBLE);
        activity.runSplashThenLoad(true);
        return false;
    }
}
