/*
 * Click handler that ends the gallery activity by calling finish() on it.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.GalleryActivity;

public class FinishClickListener extends DebouncedClickListener {
    public final GalleryActivity activity;

    public FinishClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.finish();
    }
}
