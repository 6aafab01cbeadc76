/*
 * Passes the bound menu item's action type and data to MainActivity.fetchRemoteString when tapped.
 * The item cannot change after construction, so each entry needs its own instance.
 */
package app.listeners;

import android.view.View;

import app.model.ActionItem;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.MainActivity;

public class MainMenuClickListener2 extends DebouncedClickListener {
    public final MainActivity activity;
    public final ActionItem item;

    public MainMenuClickListener2(MainActivity activity, ActionItem action) {
        this.activity = activity;
        this.item = action;
    }

    @Override
    public void onDebouncedClick(View v) {
        MainActivity.fetchRemoteString(activity, item.getIntentType(), item.getIntentData());
    }
}
