/*
 * Keeps the chosen font size in step with a settings seek bar: each progress change is mapped to a
 * size, saved to preferences under a fixed key and shown with localized digits in the activity's
 * label.
 */
package app.listeners;

import app.util.AppUtils;
import android.widget.SeekBar;

import ir.almelix.mpapp.activities.SettingsActivity;
import app.style.StyleUtils;

/** Saves and shows the font size chosen on the seek bar */
public class FontSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsActivity activity;
    public final int initialFontSize;

    public FontSizeSeekBarListener(SettingsActivity activity, int initialFontSize) {
        this.activity = activity;
        this.initialFontSize = initialFontSize;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is offset by 12, so progress 0 gives size 12 and progress 8 gives 20.
        int newFontSize = progress + 12;
        // Skips only changes not made by the user that land on the starting size.
        if (fromUser || newFontSize != initialFontSize) {
            String fontSize = String.valueOf(newFontSize);
            StyleUtils.putString(activity.prefs.preferences, "user_selected_font_size", fontSize);
            activity.views.fontSizeText.setText(AppUtils.localizeDigits(activity.settings, newFontSize));
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) { }
    @Override public void onStopTrackingTouch(SeekBar seekBar) { }
}
