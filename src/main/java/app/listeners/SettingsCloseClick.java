/*
 * Closes the settings screen when its close control gets a debounced click.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.SettingsActivity;

public class SettingsCloseClick extends DebouncedClickListener {
    public final SettingsActivity activity;

    public SettingsCloseClick(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.finish();
    }
}
