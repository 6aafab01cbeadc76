/*
 * Handles a tap on the main screen's action-bar option by hiding the bubble and handing the
 * configured action type and data to IntentRouter.
 */
package app.listeners;

import android.view.View;

import app.theme.IntentRouter;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.MainActivity;

public class MainClickListener extends DebouncedClickListener {

    public final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The bubble is hidden before routing, so it is gone whatever the action opens.
        activity.binding.contentBinding.bubble.setVisibility(View.GONE);
        new IntentRouter(activity.repository, activity.session, activity.activity, activity.binding.drawerLayout).handleAction(activity.appSettings.getActionBarOptionIntentType(), activity.appSettings.getActionBarOptionIntentData());
    }
}
