/*
 * Glide listener for the intro slide's full-screen image. Whether the load fails or succeeds it
 * hides the slide's loading indicator, and on failure it also shows a snackbar over the adapter's
 * parent view with a text taken from the string resources.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.util.AppUtils;

public class PageImageListener implements RequestListener<Drawable> {
    public final IntroSliderAdapter.SlideViewHolder holder;

    public PageImageListener(IntroSliderAdapter.SlideViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.binding.loading.setVisibility(View.GONE);
        AppUtils.showSnackbar(holder.adapter.colorScheme, holder.adapter.activity, holder.adapter.parentView, holder.adapter.strings.getAppExitDialogDesc2());
        // Returning false lets Glide go on with its default failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.binding.loading.setVisibility(View.GONE);
        // Returning false lets Glide put the loaded drawable into the image view itself.
        return false;
    }
}
