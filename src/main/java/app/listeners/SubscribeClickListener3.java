/*
 * Click handler on the active subscriptions screen. It routes action "137" with this row's
 * subscription id through a newly built IntentRouter.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.theme.IntentRouter;
import ir.almelix.mpapp.activities.ActiveSubscribesActivity;

public class SubscribeClickListener3 extends DebouncedClickListener {

    public final ActiveSubscribesActivity activity;
    public final int subscribeId;
    public SubscribeClickListener3(ActiveSubscribesActivity activity, int subscribeId) {
        this.activity = activity;
        this.subscribeId = subscribeId;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The router is built from the activity's data store, cache dao, host activity and root
        // view.
        IntentRouter router = new IntentRouter(activity.dataStore, activity.cacheDao, activity.activity, activity.viewHolder.root);
        // The id is passed as its decimal string, so an id of 42 is sent as "42".
        router.handleAction("137", String.valueOf(subscribeId));
    }
}
