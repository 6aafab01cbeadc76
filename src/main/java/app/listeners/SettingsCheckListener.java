/*
 * Reacts to the dark theme switch. The switch is always retinted; unless the theme follows the OS
 * on API 29 or later, the choice is saved as made by the user, and the activity is recreated when
 * the saved theme differs from nightMode.
 */
package app.listeners;

import android.os.Build;
import android.widget.CompoundButton;

import app.util.AppUtils;
import ir.almelix.mpapp.activities.SettingsActivity;

public class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {


    public final SettingsActivity activity;

    public SettingsCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppUtils.tintSwitch(activity.context, activity.views.darkThemeIndicator, isChecked, activity.settings.getMainAppElementsColor());
        // On API 29 and later with follow-OS enabled, only the tint changes and no preference is
        // written.
        if (Build.VERSION.SDK_INT < 29 || !activity.prefs.isDarkThemeByOS()) {
            if (!isChecked) {
                activity.prefs.setDarkTheme(false);
                activity.prefs.setDarkThemeChangedByUser();
            } else {
                activity.prefs.setDarkTheme(true);
                activity.prefs.setDarkThemeChangedByUser();
            }
            // recreate only runs when nightMode differs from the saved value; the recreate flag is
            // stored first so it is already set when the activity restarts.
            if (activity.nightMode != activity.prefs.isDarkTheme()) {
                activity.prefs.setRecreateJustForThemeSwitch(true);
                activity.activity.recreate();
            }
        }
    }

}
