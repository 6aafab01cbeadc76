/*
 * Glide request listener for the category screen's header image. On both outcomes it hides the
 * loading spinner. When loading fails it also paints a themed fallback background behind the image
 * slot.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ir.almelix.mpapp.activities.CategoriesActivity;

public class CategoryImageListener implements RequestListener {

    public final CategoriesActivity activity;
    public CategoryImageListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // The spinner is hidden before the colour is set, so the user never sees a spinner
        // spinning over a failed image.
        activity.binding.progressBar.setVisibility(View.GONE);
        // The colour comes from the category background setting and depends on whether the dark
        // theme is active.
        activity.binding.categoryImage.setBackgroundColor(AppUtils.resolveBackgroundColor(activity.settings, activity.context, activity.darkTheme, activity.settings.getCategoryBackgroundColor(), 4));
        // Returning false tells Glide the event was not consumed, so Glide still runs its own
        // error handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        activity.binding.progressBar.setVisibility(View.GONE);
        // Again returns false, so Glide still places the loaded resource into the image view
        // itself.
        return false;
    }
}
