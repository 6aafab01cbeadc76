/*
 * Turns seek bar movement into a font size for the post screen. It stores the size as text under
 * "user_selected_font_size", shows the preview card, and writes the size in localized digits to
 * the label. Only progress changes do anything; touch start and stop are ignored.
 */
package app.listeners;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.AppUtils;
import ir.almelix.mpapp.activities.PostActivity;
import app.style.StyleUtils;

public class PostFontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PostActivity activity;
    public final int initialSize;
    public final CardView preview;
    public final TextView label;

    public PostFontSizeSeekListener(PostActivity activity, int initialSize, CardView preview, TextView label) {
        this.activity = activity;
        this.initialSize = initialSize;
        this.preview = preview;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar starts at font size 12
        int newSize = progress + 12;
        // Example: progress 4 gives 16. If the screen opened at size 16 this branch is skipped, so
        // returning to the starting size does not overwrite the value already stored and leaves
        // the preview as it is.
        if (newSize != initialSize) {
            StyleUtils.putString(activity.preferences.preferences, "user_selected_font_size", String.valueOf(newSize));
            preview.setVisibility(View.VISIBLE);
            label.setText(AppUtils.localizeDigits(activity.themeConfig, newSize));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
