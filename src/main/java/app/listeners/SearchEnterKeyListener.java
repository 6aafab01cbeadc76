/*
 * Key listener that makes the Enter key trigger search in the same way as the search button.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import app.util.AppUtils;
import ir.almelix.mpapp.activities.SearchActivity;

public class SearchEnterKeyListener implements View.OnKeyListener {
    public final SearchActivity activity;

    public SearchEnterKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Enter's key-down is handled and consumed by returning true, so the matching key-up
        // does not search again. Every other key returns false and keeps its default behavior.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            AppUtils.hideKeyboard(activity.activity);
            SearchActivity.runSearch(activity, activity.initialized, false);
            return true;
        }
        return false;
    }
}
