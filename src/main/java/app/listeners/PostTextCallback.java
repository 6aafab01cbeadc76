/*
 * Shows one entry of a prepared list in the post's info text once a background task reports which
 * index to use, or a fixed error message if the task fails.
 */
package app.listeners;

import app.theme.ExecutorHelper;
import ir.almelix.mpapp.activities.PostActivity;

import java.util.ArrayList;

public class PostTextCallback implements ExecutorHelper.ResultCallback {

    public final PostActivity activity;
    public final ArrayList items;

    public PostTextCallback(PostActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onResult(Object result) {
        // result must be an Integer index within items, and that element a CharSequence, or the
        // casts or get() throw.
        Integer position = (Integer) result;
        activity.views.infoText.setText((CharSequence) this.items.get(position.intValue()));
    }

    @Override
    public void onError(String message) {
        activity.views.infoText.setText("Error Reading Data From Server");
    }
}
