package app.listeners;

import android.widget.SeekBar;

import app.style.StyleUtils;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.SettingsActivity;

/**
 * Saves the seek bar value as the user's line space. lineSpace is the value at the time the
 * listener was built.
 */
public class FontLineSpaceSeekListener implements SeekBar.OnSeekBarChangeListener {



    public final SettingsActivity activity;
    public final int lineSpace;
    private int lastLineSpace;

    public FontLineSpaceSeekListener(SettingsActivity activity, int lineSpace) {
        this.activity = activity;
        this.lineSpace = lineSpace;
        this.lastLineSpace = lineSpace;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // No write happens while the value equals the last saved one. The value is stored as a
        // string, so 4 is saved as "4". User and programmatic changes are treated alike.
        if (i != lastLineSpace) {
            lastLineSpace = i;
            StyleUtils.putString(activity.prefs.preferences, "user_selected_font_line_space", String.valueOf(i));
            activity.views.lineSpaceValue.setText(AppUtils.localizeDigits(activity.settings,i));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
