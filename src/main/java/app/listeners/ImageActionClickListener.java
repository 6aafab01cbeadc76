/*
 * Passes the currently shown gallery image to an IntentRouter built from the activity's
 * components, using action code "120" with that image's path as the argument.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.theme.IntentRouter;
import ir.almelix.mpapp.activities.GalleryShowActivity;

public class ImageActionClickListener extends DebouncedClickListener {
    public final GalleryShowActivity activity;

    public ImageActionClickListener(GalleryShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        IntentRouter router = new IntentRouter(
                activity.appComponent,
                activity.database,
                activity.activity,
                activity.binding.rootLayout
        );
        // startPosition must be a valid index into imagePaths, or get() throws.
        router.handleAction("120", activity.imagePaths.get(activity.startPosition));
    }
}
