/*
 * Moves the in-post search to the previous match, using the same 1-based stepSize and match count
 * scrollOffset as the next handler, then updates the counter and scrolls.
 */
package app.listeners;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

public class PostPrevClick implements View.OnClickListener {


    public final PostActivity activity;

    public PostPrevClick(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stepSize -= 1;
        // Wraps before the first match to the last; e.g. with 3 matches, 1 goes to 0 and is set to
        // 3.
        if (activity.stepSize < 1) {
            activity.stepSize = activity.scrollOffset;
        }
        activity.views.searchCounter.setText(activity.stepSize + "/" + activity.scrollOffset);
        PostActivity.scrollToSearchMatch(activity, activity.stepSize, activity.searchText);
    }

}
