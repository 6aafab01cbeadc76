/*
 * Turns seek bar movement into a line spacing for the post screen. Unlike font size, the raw
 * progress is stored with no offset, under "user_selected_font_line_space", and the preview card
 * and localized label are updated.
 */
package app.listeners;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.AppUtils;
import ir.almelix.mpapp.activities.PostActivity;
import app.style.StyleUtils;

public class PostLineSpaceSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PostActivity activity;
    public final int initialSpace;
    public final CardView preview;
    public final TextView label;

    public PostLineSpaceSeekListener(PostActivity activity, int initialSpace, CardView preview, TextView label) {
        this.activity = activity;
        this.initialSpace = initialSpace;
        this.preview = preview;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: with initialSpace 5, progress 5 is skipped, while progress 7 stores "7" and
        // shows 7 in localized digits.
        if (progress != initialSpace) {
            StyleUtils.putString(activity.preferences.preferences, "user_selected_font_line_space", String.valueOf(progress));
            preview.setVisibility(View.VISIBLE);
            label.setText(AppUtils.localizeDigits(activity.themeConfig, progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
