/*
 * Toggles the dark-theme switch in PostActivity. On Android 10 and later, when the OS controls
 * dark theme, it only shows an explanation in a snackbar; otherwise it sets the switch to the
 * opposite of activity.darkMode.
 */
package app.listeners;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.PostActivity;

public class SwitchClickListener extends DebouncedClickListener {

    private final PostActivity activity;
    private final LinearLayout layout;
    private final SwitchCompat switchView;

    public SwitchClickListener(PostActivity activity, LinearLayout layout, SwitchCompat switchView) {
        this.activity = activity;
        this.layout = layout;
        this.switchView = switchView;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Both conditions must hold; below API 29 the preference is never read and the switch
        // always toggles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity.preferences.isDarkThemeByOS()) {
            AppUtils.showSnackbar(activity.themeConfig, activity.hostActivity, layout, activity.stringProvider.getDarkThemeIsControllingByOsYouCantChangeIt());
        } else {
            // For example, when darkMode is true the switch is turned off.
            if (activity.darkMode) {
                switchView.setChecked(false);
            } else {
                switchView.setChecked(true);
            }
        }
    }
}
