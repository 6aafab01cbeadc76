/*
 * Closes the PhysicalProductActivity when its back control is tapped, by calling finish() from the
 * onDebouncedClick hook of DebouncedClickListener.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PhysicalProductActivity;

public class BackButtonListener extends DebouncedClickListener {

    private final PhysicalProductActivity activity;

    public BackButtonListener(PhysicalProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.finish();
    }
}
