/*
 * Carries the post list activity and an item list for the discount adapter's callback type; no
 * callback methods are overridden in this class.
 */
package app.listeners;

import app.ui.adapter.DiscountAdapter;
import ir.almelix.mpapp.activities.PostListByTypeActivity;

import java.util.List;

public class PostListItemCallback implements DiscountAdapter.DiscountCallback {

    public final PostListByTypeActivity activity;
    public final List items;

    public PostListItemCallback(PostListByTypeActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
}
