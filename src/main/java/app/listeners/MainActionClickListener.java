/*
 * Click handler for an action item on the main screen. It forwards the item's intent type and
 * intent data to the main activity's static fetchRemoteString. The item is read at click time, not
 * at construction.
 */
package app.listeners;

import android.view.View;

import app.model.ActionItem;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.MainActivity;

public class MainActionClickListener extends DebouncedClickListener {
    public final MainActivity activity;
    public final ActionItem item;

    public MainActionClickListener(MainActivity activity, ActionItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Both values are read from the item on every click, so later changes to the item take
        // effect.
        MainActivity.fetchRemoteString(activity, item.getIntentType(),item.getIntentData());
    }
}
