/*
 * Receives the result of loading one post and updates the post screen. On success it stores the
 * post as JSON under its id, loads its image, shows its title, hides the bottom bar and binds the
 * content. On failure it shows an error dialog whose OK button closes the screen. Both paths
 * return early once the host activity is destroyed, so late replies do not touch dead views.
 */
package app.listeners;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.model.ErrorResponse;
import app.model.ProductInfo;
import app.theme.DialogBuilder;
import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

/** Callback for getting a post from the server */
public class PostActivityCallback implements OnlineDAO.PostListener {
    /** Instance of activity */
    public final PostActivity activity;

    /** ID of post to handle callback */
    public final int postId;

    /** Constructor assigns values */
    public PostActivityCallback(PostActivity activity, int postId) {
        this.activity = activity;
        this.postId = postId;
    }

    /** Called when post received successfully */
    @Override public void onSuccess(ProductInfo data) {
        if (activity.hostActivity.isDestroyed())
            return;

        activity.currentPost = data;
        activity.localDb.savePost(postId, new com.google.gson.Gson().toJson(data));
        activity.loadPostImage(activity.currentPost);
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(activity.currentPost.getTitle());
        // The title list holds only one entry, so GetPositionById must return 0 here; any other
        // position throws IndexOutOfBoundsException.
        int tabIndex = activity.GetPositionById(postId);
        activity.views.title.setText(tabTitles.get(tabIndex));
        activity.views.title.setSelected(true);
        activity.views.bottomBar.setVisibility(View.GONE);
        activity.bindContentState();
    }

    /** Called when getting the post failed */
    @Override public void onError(ErrorResponse error) {
        if (activity.hostActivity.isDestroyed())
            return;

        activity.views.loadingOverlay.setVisibility(View.VISIBLE);
        // Code 26404 maps to the localized post-not-found text; any other code shows the server's
        // own message.
        String msg = error.getErrorCode() == 26404
                ? activity.stringProvider.getPostNotFound404Error()
                : error.getErrorMessage();
        DialogBuilder dialog = new DialogBuilder(activity.localDb, activity.appDataStore,
                activity.views.rootContainer, activity.hostActivity);
        dialog.showCustomDialog(false, activity.stringProvider.getOrder2(), msg,
            activity.stringProvider.getOk(), "", "", new DialogBuilder.DialogCallback() {
                @Override public void onCancel() {}
                @Override public void onOk() {
                    activity.finish();
                }
                @Override public void onNeutral() {}
            });
    }
}
