/*
 * Reacts to the "dark theme by OS" switch in settings. On API 29 and above, it stores the choice
 * and fades and disables the manual dark switch while the OS controls the theme. It then syncs
 * that switch to the night_mode string resource and recreates the activity when following the OS
 * changes the theme from the stored one. Below API 29 it only shows a message and stores nothing.
 */
package app.listeners;

import android.os.Build;
import android.widget.CompoundButton;

import com.almelix.tameshk.R;

import app.util.AppUtils;
import ir.almelix.mpapp.activities.SettingsActivity;

public class DarkThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public DarkThemeSwitchListener(SettingsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (Build.VERSION.SDK_INT >= 29) {
            AppUtils.tintSwitch(activity.context, activity.views.darkThemeByOsSwitch, isChecked, activity.settings.getMainAppElementsColor());
            if (!isChecked) {
                activity.prefs.setDarkThemeByOS(false);
                activity.views.darkThemeRow.setAlpha(1.00f);
                activity.views.darkThemeSwitch.setEnabled(true);
            } else {
                activity.prefs.setDarkThemeByOS(true);
                activity.views.darkThemeRow.setAlpha(0.50f);
                activity.views.darkThemeSwitch.setEnabled(false);
            }
            boolean themeChanged = false;
            // A night_mode resource equal to "night" turns the manual switch on; any other value
            // turns it off.
            String nightMode = activity.activity.getResources().getString(R.string.night_mode);
            boolean oldTheme = activity.prefs.isNightMode();

            if (nightMode.equals("night")) {
                activity.views.darkThemeSwitch.setChecked(true);
                themeChanged = true;
            } else {
                activity.views.darkThemeSwitch.setChecked(false);
            }

            // Recreate when the system night mode differs from the stored one
            if (activity.prefs.isDarkThemeByOS()) {
                // Example: stored night mode is false, the resource reads "night" and following
                // the OS is on, so the values differ and the activity is rebuilt. With following
                // off, nothing is recreated.
                if (themeChanged != oldTheme) {
                    activity.prefs.setRecreateJustForThemeSwitch(true);
                    activity.activity.recreate();
                }
            }
        } else {
            AppUtils.showSnackbar(activity.settings, activity.activity, activity.views.rootLayout, "Dark Theme By OS is not available in pre Android 9");
        }
    }
}
