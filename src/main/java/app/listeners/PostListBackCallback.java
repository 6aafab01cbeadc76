/*
 * Dialog callback for the post list screen in which only OK acts, running the host activity's back
 * handling; Cancel and neutral do nothing.
 */
package app.listeners;

import app.theme.DialogBuilder;
import ir.almelix.mpapp.activities.PostListByTypeActivity;

public class PostListBackCallback implements DialogBuilder.DialogCallback {
    public final PostListByTypeActivity activity;

    public PostListBackCallback(PostListByTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        activity.activity.onBackPressed();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onNeutral() {

    }
}
