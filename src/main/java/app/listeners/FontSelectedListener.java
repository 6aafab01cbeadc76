/*
 * Saves the font a user picks in the settings spinner under the "user_selected_font" preference
 * key.
 */
package app.listeners;

import app.data.ThemePreferences;
import ir.almelix.mpapp.activities.SettingsActivity;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

import java.util.List;

public class FontSelectedListener implements AlmelixSpinner.OnItemSelectedListener {

    public final SettingsActivity activity;
    public final List items;

    public FontSelectedListener(SettingsActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemSelected(int position, String value) {
        ThemePreferences prefs = activity.prefs;
        // The position indexes the list given at construction, which must follow the spinner's
        // item order and hold strings, or the cast fails.
        String item = (String) items.get(position);
        // apply writes asynchronously, so the value may not be on disk when this method returns.
        prefs.preferences.edit().putString("user_selected_font", item).apply();
    }
}
