/*
 * Opens the product page for the post at currentIndex, passing the whole post list as JSON, then
 * finishes this screen; an index out of range shows a snackbar instead.
 */
package app.listeners;

import android.view.View;

import app.model.ProductInfo;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.PostActivity;

public class PostShareClick extends DebouncedClickListener {


    public final PostActivity activity;

    public PostShareClick(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {

        int itemPosition = activity.currentIndex;
        // currentIndex counts from 1: index 1 maps to postList.get(0); with 3 posts, index 3 opens
        // the last one, while 0 or 4 shows the snackbar.
        if (itemPosition - 1 >= 0 && itemPosition - 1 < activity.postList.size()) {
            ProductInfo item = activity.postList.get(itemPosition - 1);
            AppUtils.openProductPage(activity.hostActivity, activity.appDataStore, activity.localDb, activity.views.rootLayout, item, 1, AppUtils.toJson(activity.postList));
            activity.finish();
        } else {
            AppUtils.showSnackbar(activity.themeConfig, activity.hostActivity, activity.views.rootLayout, "no post found");
        }
    }

}
