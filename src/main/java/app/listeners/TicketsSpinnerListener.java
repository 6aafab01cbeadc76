/*
 * Keeps TicketsActivity.currentPage in step with the spinner: positions start at zero and pages at
 * one, so position 0 sets page 1 and position 4 sets page 5. Nothing is reloaded here.
 */
package app.listeners;

import ir.almelix.mpapp.activities.TicketsActivity;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

public class TicketsSpinnerListener implements AlmelixSpinner.OnItemSelectedListener {
    public final TicketsActivity activity;

    public TicketsSpinnerListener(TicketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, String item) {
        activity.currentPage = position + 1;
    }
}
