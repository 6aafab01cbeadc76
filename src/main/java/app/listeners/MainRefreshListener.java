package app.listeners;

import android.view.View;

import app.theme.IntentRouter;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.MainActivity;

/** Hides the view and routes to the action bar's second configured action. */
public class MainRefreshListener extends DebouncedClickListener {
    public final MainActivity activity;

    public MainRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // This hides the second option's badge, where MainShowListener hides the third's, and
        // then routes with the second option's pair from app settings.
        activity.binding.navBinding.bubble2.setVisibility(View.GONE);
        new IntentRouter(activity.repository, activity.session,
                activity.activity, activity.binding.drawerLayout)
                .handleAction(activity.appSettings.getActionBarOption2IntentType(),
                        activity.appSettings.getActionBarOption2IntentData());
    }
}
