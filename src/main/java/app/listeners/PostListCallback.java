/*
 * Receives the posts of one type from OnlineDAO. On success it passes them to
 * PostListByTypeActivity.showPosts with the type id kept at construction; on failure it passes the
 * error to showError.
 */
package app.listeners;

import app.model.ErrorResponse;
import app.model.ProductInfo;
import ir.almelix.mpapp.activities.PostListByTypeActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.List;

/** Callback receiving the list of posts of a type. */
public class PostListCallback implements OnlineDAO.PostListListener {
    public final PostListByTypeActivity activity;
    public final String typeId;

    public PostListCallback(PostListByTypeActivity activity, String typeId) {
        this.activity = activity;
        this.typeId = typeId;
    }

    @Override
    public void onSuccess(List<ProductInfo> result) {
        // Results that arrive after the host activity is destroyed are dropped, so no view is
        // updated.
        if (!activity.activity.isDestroyed()) {
            PostListByTypeActivity.showPosts(activity, result, typeId);
        }
    }

    @Override
    public void onError(ErrorResponse err) {
        if (!activity.activity.isDestroyed()) PostListByTypeActivity.showError(activity, err);
    }
}
