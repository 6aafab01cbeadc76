/*
 * Toggles the app's stored night-mode flag from the main screen and rebuilds the activity to apply
 * it. On API 29 and above the toggle is refused while the theme follows the OS. Each toggle also
 * records that the user changed the theme and sets the recreate-for-theme flag before calling
 * recreate().
 */
package app.listeners;

import android.os.Build;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.MainActivity;

public class NightModeClickListener extends DebouncedClickListener {
    public final MainActivity activity;

    public NightModeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Manual switching is blocked while the theme follows the system
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity.prefs.isDarkThemeByOS()) {
            AppUtils.showSnackbar(activity.appSettings, activity.activity, activity.binding.content.rootLayout, activity.strings.getDarkThemeIsControllingByOsYouCantChangeIt());
            return;
        }
        if (activity.prefs.isNightMode()) {
            activity.prefs.setNightMode(false);
            activity.prefs.setDarkThemeChangedByUser();
            // The activity's nightMode field mirrors the new stored value in both branches.
            activity.nightMode = false;
        } else {
            activity.prefs.setNightMode(true);
            activity.prefs.setDarkThemeChangedByUser();
            activity.nightMode = true;
        }
        activity.prefs.setRecreateJustForThemeSwitch(true);
        activity.activity.recreate();
    }
}
