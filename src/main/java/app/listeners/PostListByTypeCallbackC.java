package app.listeners;

import java.util.List;

import app.model.ErrorResponse;
import app.model.ProductInfo;
import ir.almelix.mpapp.activities.PostListByTypeActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

/** Callback for results of getting posts */
public class PostListByTypeCallbackC implements OnlineDAO.PostListListener {
    /** Instance of activity */
    public final PostListByTypeActivity activity;

    /** Selected post type to handle callback for */
    public final String typeName;

    /** Constructor assigns values */
    public PostListByTypeCallbackC(PostListByTypeActivity activity, String selectedTypeName) {
        this.activity = activity;
        typeName = selectedTypeName;
    }

    /** Called when posts received successfully */
    @Override public void onSuccess(List<ProductInfo> data) {
        if (activity.activity.isDestroyed())
            return;

        PostListByTypeActivity.showPosts(activity, data, typeName);
    }

    /** Called when posts failed to get */
    @Override public void onError(ErrorResponse error) {
        if (activity.activity.isDestroyed())
            return;

        PostListByTypeActivity.showError(activity, error);
    }
}
