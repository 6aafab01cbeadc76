/*
 * Flips the settings toggle from a row click. It reads isKeepLight and sets both the switch and
 * the stored toggle flag to the opposite state.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.SettingsActivity;

public class ToggleSettingClickListener extends DebouncedClickListener {
    public final SettingsActivity activity;

    public ToggleSettingClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (activity.prefs.isKeepLight()) {
            // setChecked notifies the switch's checked-change listener when the state changes, so
            // an attached listener also runs.
            activity.views.toggleSwitch.setChecked(false);
            activity.prefs.setToggleEnabled(false);
        } else {
            activity.views.toggleSwitch.setChecked(true);
            activity.prefs.setToggleEnabled(true);
        }
    }
}
