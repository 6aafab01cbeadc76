/*
 * Closes the favorites screen when the back control is clicked; the debounced base class hands the
 * click to onDebouncedClick, which finishes the held activity.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.FavoriteActivity;

public class FavoriteBackClick extends DebouncedClickListener {


    public final FavoriteActivity activity;

    public FavoriteBackClick(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }

}
