/*
 * Click handler that finishes the DonateActivity it was built with, acting only when the debounced
 * base class passes a click through.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.DonateActivity;

/** Finishes activity. */
public class DonateCloseListener extends DebouncedClickListener {
    public final DonateActivity activity;

    public DonateCloseListener(DonateActivity act) { this.activity = act; }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
