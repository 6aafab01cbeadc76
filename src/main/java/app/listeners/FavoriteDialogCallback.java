/*
 * Dialog callback for the favorites screen: OK routes action "105" through an IntentRouter built
 * from the activity's caches and root layout, cancel finishes the activity, and neutral does
 * nothing.
 */
package app.listeners;

import app.theme.DialogBuilder;
import app.theme.IntentRouter;
import ir.almelix.mpapp.activities.FavoriteActivity;

public class FavoriteDialogCallback implements DialogBuilder.DialogCallback {

    public final FavoriteActivity activity;

    public FavoriteDialogCallback(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNeutral() {

    }

    @Override
    public void onOk() {
        new IntentRouter(activity.rootCache, activity.appCache, activity.activity, activity.views.rootLayout).handleAction("105", "");
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
