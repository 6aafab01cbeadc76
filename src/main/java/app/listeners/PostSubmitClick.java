/*
 * Shows the rewarded ad for the post screen when submit is clicked, through the debounced base
 * class's onDebouncedClick.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PostActivity;

public class PostSubmitClick extends DebouncedClickListener {


    public final PostActivity activity;

    public PostSubmitClick(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        PostActivity.showRewardedAd(activity);
    }

}
