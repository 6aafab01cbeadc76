package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.SettingsActivity;

public class SettingsToggleClick extends DebouncedClickListener {


    public final SettingsActivity activity;

    public SettingsToggleClick(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Sets the follow-OS switch to the opposite of the follow-OS flag. setChecked fires the
        // switch's change listener only when the state actually changes.
        if (activity.prefs.isDarkThemeByOS()) {
            activity.views.darkThemeByOsSwitch.setChecked(false);
        } else {
            activity.views.darkThemeByOsSwitch.setChecked(true);
        }
    }

}
