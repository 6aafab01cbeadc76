/*
 * Glide callback for one gallery row that hides the row's loading indicator when the load succeeds
 * or fails. On failure it also shows a snackbar whose text comes from the adapter's string
 * resources.
 */
package app.ui.adapter;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.util.AppUtils;

public class GlideLoadListener implements RequestListener {
    public final GalleryAdapter.GalleryViewHolder holder;

    public GlideLoadListener(GalleryAdapter.GalleryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
        holder.binding.loading.setVisibility(View.GONE);
        GalleryAdapter adapter = holder.adapter;
        AppUtils.showSnackbar(adapter.settings, adapter.activity, adapter.parent, adapter.styles.getAppExitDialogDesc2());
        // Returning false lets Glide go on with its default failure handling, such as setting any
        // error placeholder on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
        holder.binding.loading.setVisibility(View.GONE);
        // Returning false lets Glide set the loaded resource on the target itself.
        return false;
    }
}
