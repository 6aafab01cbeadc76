/*
 * Tracks the settings toggle switch. Each change re-tints it with the app's main element colour
 * and stores the checked state through setToggleEnabled, true when checked and false otherwise.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.util.AppUtils;
import ir.almelix.mpapp.activities.SettingsActivity;

public class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtils.tintSwitch(activity.context, activity.views.toggleSwitch, isChecked, activity.settings.getMainAppElementsColor());
        if (!isChecked) {
            activity.prefs.setToggleEnabled(false);
        } else {
            activity.prefs.setToggleEnabled(true);
        }
    }
}
