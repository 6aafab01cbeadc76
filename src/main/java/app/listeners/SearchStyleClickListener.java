/*
 * Click handler for the primary tab on the search screen. While no search has started, it
 * highlights the primary tab with a rounded filled background and the button text colour. It
 * clears the secondary tab's background and sets the initialized flag to true. It then reruns the
 * search in that mode.
 */
package app.listeners;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.SearchActivity;

public class SearchStyleClickListener extends DebouncedClickListener {
    public final SearchActivity activity;

    public SearchStyleClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {

        // Clicks are ignored while a search is already running, so the tabs cannot be switched in
        // the middle of a search.
        if (!activity.searchStarted) {
            // The corner radius is the card radius setting in dp, converted to pixels. The fill
            // uses the main elements colour.
            GradientDrawable shapeDrawableActive = new GradientDrawable();
            shapeDrawableActive.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(activity.settings.getAppEnvironmentCardRadius())));
            shapeDrawableActive.setColor(AppUtils.parseColor(activity.settings.getMainAppElementsColor()));
            activity.binding.primaryTab.setBackground(shapeDrawableActive);
            // This flag records which tab is selected. It is true for the primary tab, and the
            // search below reads it.
            activity.initialized = true;
            activity.binding.primaryTab.setTextColor(AppUtils.parseColor(activity.settings.getAppOnButtonTextColor()));
            activity.binding.secondaryTab.setTextColor(AppUtils.resolveTextColor(activity.context,activity.nightMode,activity.settings.getAppEnvironmentTextColor(),3));
            activity.binding.secondaryTab.setBackground(null);
            // The current flag value is passed to runSearch, together with true.
            SearchActivity.runSearch(activity, activity.initialized,true);
        }
    }
}
