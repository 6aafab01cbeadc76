/*
 * Handles a tap on a category card by building an IntentRouter from the owning adapter's
 * repository, cache DAO, activity and parent, then passing the bound item's intent type and data
 * to handleAction.
 */
package app.ui.adapter;

import android.view.View;

import app.model.menu.MenuItem;
import app.quiz.view.click.DebouncedClickListener;
import app.theme.IntentRouter;

public class CategoryClickListener extends DebouncedClickListener {

    private final CategoryListAdapter.CategoryViewHolder holder;
    private final MenuItem item;

    public CategoryClickListener(CategoryListAdapter.CategoryViewHolder holder, MenuItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onDebouncedClick(View v) {
        CategoryListAdapter adapter = holder.adapter;

        // A new router is built on each tap, so it reads the adapter's field values as they are at
        // tap time.
        IntentRouter router = new IntentRouter(adapter.repository, adapter.cacheDao, adapter.activity, adapter.parent);
        router.handleAction(item.getIntentType(), item.getIntentData());
    }
}
