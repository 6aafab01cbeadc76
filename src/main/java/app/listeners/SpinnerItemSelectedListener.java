/*
 * Reacts to a choice in a post screen spinner. Choosing the entry equal to selectedValue hides the
 * given card. Any other entry shows the card and saves that entry under the "user_selected_font"
 * key of the activity's shared preferences.
 */
package app.listeners;

import android.view.View;

import androidx.cardview.widget.CardView;

import app.data.ThemePreferences;
import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

import java.util.List;

public class SpinnerItemSelectedListener implements AlmelixSpinner.OnItemSelectedListener {
    public final PostActivity activity;
    public final CardView container;
    public final List items;
    public final String selectedValue;

    public SpinnerItemSelectedListener(PostActivity activity, String selectedValue, List items, CardView container) {
        this.activity = activity;
        this.selectedValue = selectedValue;
        this.items = items;
        this.container = container;
    }

    @Override
    public void onItemSelected(int position, String value) {
        // The test uses items.get(position), not the value argument, so position must be a valid
        // index into items.
        if (selectedValue.equals(items.get(position)) ) {
            container.setVisibility(View.GONE);
        }
        else {
            container.setVisibility(View.VISIBLE);
            ThemePreferences themePreferences = activity.preferences;
            // apply queues the write asynchronously instead of blocking the calling thread.
            themePreferences.preferences.edit().putString("user_selected_font", ((String)items.get(position))).apply();
        }
    }
}
