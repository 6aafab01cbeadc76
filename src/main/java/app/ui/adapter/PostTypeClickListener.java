/*
 * Handles a debounced tap on a discount row by opening the product page for the item at the row's
 * position. The adapter's listener is cast to PostListItemCallback, whose activity supplies the
 * activity, repository, session and root layout that AppUtils.openProductPage receives.
 */
package app.ui.adapter;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.listeners.PostListItemCallback;
import app.model.ProductInfo;
import app.util.AppUtils;

import ir.almelix.mpapp.activities.PostListByTypeActivity;

public class PostTypeClickListener extends DebouncedClickListener {
    public final DiscountAdapter.DiscountHolder holder;
    /**
     * The position given at creation; it indexes callback.items directly when the tap is handled.
     */
    public final int position;

    public PostTypeClickListener(DiscountAdapter.DiscountHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Does nothing while the adapter has no listener; a listener of any type other than
        // PostListItemCallback fails the cast below with ClassCastException.
        if (holder.adapter.listener != null) {
            PostListItemCallback callback = (PostListItemCallback) holder.adapter.listener;
            PostListByTypeActivity activity = callback.activity;
            // The item at position is cast to ProductInfo and passed with 0 and an empty string as
            // the last two arguments.
            AppUtils.openProductPage(activity.activity, activity.repository, activity.session, activity.binding.rootLayout,
                    (ProductInfo) callback.items.get(position), 0, "");
        }
    }
}
