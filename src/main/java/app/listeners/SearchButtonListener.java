/*
 * Search button handler: it hides the soft keyboard, then runs the activity's search with its
 * initialized flag and false. This is the same path the Enter key listener takes.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.SearchActivity;

public class SearchButtonListener extends DebouncedClickListener {
    public final SearchActivity activity;

    public SearchButtonListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        AppUtils.hideKeyboard(activity.activity);
        SearchActivity.runSearch(activity, activity.initialized, false);
    }
}
