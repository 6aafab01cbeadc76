/*
 * Routes a tap on a home section to the action that section carries. Each debounced click builds a
 * fresh router from the categories screen's component, database, host activity and container, then
 * hands it the section's action-bar icon type and data.
 */
package app.listeners;

import android.view.View;

import app.model.HomeSection;
import app.quiz.view.click.DebouncedClickListener;
import app.theme.IntentRouter;
import ir.almelix.mpapp.activities.CategoriesActivity;

public class CategoryClick extends DebouncedClickListener {
    public final CategoriesActivity activity;
    public final HomeSection item;

    public CategoryClick(CategoriesActivity categoriesActivity, HomeSection item) {
        this.activity = categoriesActivity;
        this.item = item;
    }

    @Override
    public void onDebouncedClick(View v) {
        IntentRouter router = new IntentRouter(activity.appComponent, activity.database, activity.activity, activity.binding.appContainer);
        router.handleAction(item.getActionbarIconIntentType(), item.getActionbarIconIntentData());
    }
}
