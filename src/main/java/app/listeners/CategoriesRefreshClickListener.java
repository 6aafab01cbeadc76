/*
 * Click handler that answers a click on its view by calling goBack on the categories activity it
 * was built with.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.CategoriesActivity;

public class CategoriesRefreshClickListener extends DebouncedClickListener {

    public final CategoriesActivity activity;

    public CategoriesRefreshClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.goBack();
    }
}
