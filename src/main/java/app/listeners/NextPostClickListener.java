/*
 * Moves a post screen to the next entry of its post list: a debounced click opens the product at
 * currentIndex + 1 and closes this screen, or shows a snackbar when no next entry exists.
 */
package app.listeners;

import app.util.AppUtils;
import android.view.View;

import app.model.ProductInfo;
import app.quiz.view.click.DebouncedClickListener;

import ir.almelix.mpapp.activities.PostActivity;

public class NextPostClickListener extends DebouncedClickListener {
    public final PostActivity activity;

    public NextPostClickListener(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public void onDebouncedClick(View v) {
        int allPostsSize = activity.postList.size();

        int nextPos = activity.currentIndex + 1;

        // Bounds check on the next index: with 5 posts and currentIndex 4, nextPos is 5 and fails,
        // so the snackbar path runs.
        if (nextPos >= 0 && nextPos < allPostsSize) {
            ProductInfo product = activity.postList.get(nextPos);

            AppUtils.openProductPage(activity.hostActivity, activity.appDataStore, activity.localDb, activity.views.rootLayout,
                    product, 1,
                    AppUtils.toJson(activity.postList));
            // finish() comes after the new page is requested, so this screen leaves the back
            // stack.
            activity.finish();
        } else {
            AppUtils.showSnackbar(activity.themeConfig, activity.hostActivity, activity.views.rootLayout, "no post found");
        }
    }
}
