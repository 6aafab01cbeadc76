/*
 * Toggles the app's dark theme on a debounced settings click. On API 29 and later, when the OS
 * controls the theme, it only shows a snackbar saying so. Otherwise it flips the switch and the
 * stored preference together and marks the change as made by the user.
 */
package app.listeners;

import android.os.Build;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;

import ir.almelix.mpapp.activities.SettingsActivity;

public class SettingsClickListener2 extends DebouncedClickListener {
    public final SettingsActivity activity;

    public SettingsClickListener2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The SDK check comes first, so isDarkThemeByOS is only consulted on API 29 or newer.
        if (Build.VERSION.SDK_INT >= 29 && activity.prefs.isDarkThemeByOS()) {
            AppUtils.showSnackbar(activity.settings, activity.activity, activity.views.rootLayout, activity.strings.getDarkThemeIsControllingByOsYouCantChangeIt());
        } else {
            // Each branch sets the switch and the stored value to the same new state, so the UI
            // and preferences stay in step.
            if (activity.prefs.isDarkTheme()) {
                activity.views.darkThemeSwitch.setChecked(false);
                activity.prefs.setDarkTheme(false);
                activity.prefs.setDarkThemeChangedByUser();
            } else {
                activity.views.darkThemeSwitch.setChecked(true);
                activity.prefs.setDarkTheme(true);
                activity.prefs.setDarkThemeChangedByUser();
            }
        }
    }
}
