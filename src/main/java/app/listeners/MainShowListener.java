package app.listeners;

import android.view.View;

import app.theme.IntentRouter;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.MainActivity;

/** Hides the view and routes to the action bar's third configured action. */
public class MainShowListener extends DebouncedClickListener {
    public final MainActivity activity;

    public MainShowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.binding.navBinding.bubble3.setVisibility(View.GONE);
        // This uses the third option's pair from app settings, while MainRefreshListener uses the
        // second option's pair.
        new IntentRouter(activity.repository, activity.session,
                activity.activity, activity.binding.drawerLayout)
                .handleAction(activity.appSettings.getActionBarOption3IntentType(),
                        activity.appSettings.getActionBarOption3IntentData());
    }
}
