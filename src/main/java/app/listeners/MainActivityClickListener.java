/*
 * Sends a debounced click on the main screen through the intent router with a fixed action code
 * and empty data.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.theme.IntentRouter;
import ir.almelix.mpapp.activities.MainActivity;

/** Click listener that runs router action "105" */
public class MainActivityClickListener extends DebouncedClickListener {
    public final MainActivity activity;
    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /** Runs router action "105" */
    @Override public void onDebouncedClick(View v) {
        // A new router is built on each click from the activity's current fields instead of being
        // kept between clicks.
        IntentRouter router = new IntentRouter(activity.repository, activity.session, activity.activity, activity.binding.appContainer);
        router.handleAction("105", "");
    }
}
