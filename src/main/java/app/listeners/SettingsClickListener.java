/*
 * Click handler that opens the dropdown of the settings screen's selector view when its own view
 * is clicked.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.SettingsActivity;

public class SettingsClickListener extends DebouncedClickListener {

    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.views.settingsSelector.showDropdown();
    }
}
