/*
 * Applies the post screen's dark-theme switch. It always retints the switch for its new state.
 * Unless the OS already drives dark mode, it hides the card, stores the chosen theme, marks the
 * choice as made by the user, dismisses the dialog and runs the delayed step. The two branches
 * differ only in the stored value.
 */
package app.listeners;

import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import app.util.AppUtils;
import ir.almelix.mpapp.activities.PostActivity;

public class PostCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PostActivity activity;
    public final SwitchCompat switchView;
    public final CardView cardView;

    public PostCheckedChangeListener(PostActivity activity, SwitchCompat switchView, CardView cardView) {
        this.activity = activity;
        this.switchView = switchView;
        this.cardView = cardView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView2, boolean isChecked2) {
        // Tinting runs in every case, including when the OS-theme rule below skips everything
        // else.
        AppUtils.tintSwitch(activity.appContext, switchView, isChecked2, activity.themeConfig.getMainAppElementsColor());

        // Example: on API 30 with isDarkThemeByOS true, the stored theme is left unchanged; on API
        // 28 the choice is saved whatever that preference says.
        if (!(Build.VERSION.SDK_INT >= 29 && activity.preferences.isDarkThemeByOS())) {
            cardView.setVisibility(View.GONE);
            if (!isChecked2) {
                activity.preferences.setDarkTheme(false);
                activity.preferences.setDarkThemeChangedByUser();
                PostActivity.dismissDialog(activity);
                PostActivity.runDelayed(activity);
            } else {
                activity.preferences.setDarkTheme(true);
                activity.preferences.setDarkThemeChangedByUser();
                PostActivity.dismissDialog(activity);
                PostActivity.runDelayed(activity);
            }
        }
    }
}
