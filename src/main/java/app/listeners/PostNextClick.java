/*
 * Moves the in-post search to the next match. stepSize is the 1-based current match and
 * scrollOffset the match count set by the search watcher; the counter label is rewritten and the
 * view scrolls to that match.
 */
package app.listeners;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

public class PostNextClick implements View.OnClickListener {


    public final PostActivity activity;

    public PostNextClick(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stepSize += 1;
        // Wraps past the last match back to the first; e.g. with 3 matches, 3 goes to 4 and is
        // reset to 1.
        if (activity.stepSize > activity.scrollOffset) {
            activity.stepSize = 1;
        }

        activity.views.searchCounter.setText(activity.stepSize + "/" + activity.scrollOffset);
        PostActivity.scrollToSearchMatch(activity, activity.stepSize, activity.searchText);
    }

}
