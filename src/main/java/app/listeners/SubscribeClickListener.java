/*
 * Click handler for one subscription plan. It builds an IntentRouter from the activity's
 * repository, database helper, activity and root view. The router then handles the plan's own
 * intent type and data, so each plan's target comes from that plan's data.
 */
package app.listeners;

import android.view.View;

import app.model.Subscription;
import app.theme.IntentRouter;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.SubscribesActivity;

/** Routes to the action configured for a subscription plan. */
public class SubscribeClickListener extends DebouncedClickListener {
    public final SubscribesActivity activity;
    public final Subscription plan;

    public SubscribeClickListener(SubscribesActivity activity, Subscription plan) {
        this.activity = activity;
        this.plan = plan;
    }

    @Override
    public void onDebouncedClick(View v) {
        new IntentRouter(activity.repository, activity.dbHelper,
                activity.activity, activity.views.rootView)
                .handleAction(plan.getIntentType(), plan.getIntentData());
    }
}
