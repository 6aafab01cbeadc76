/*
 * Debounced click handler for a category link button: on each click it builds an IntentRouter from
 * the owning CategoryAdapter's provider, cache DAO, activity and parent, then dispatches the
 * button's intent type and data.
 */
package app.ui.adapter;

import android.view.View;

import app.model.content.style.LinkButton;
import app.quiz.view.click.DebouncedClickListener;
import app.theme.IntentRouter;

public class RouteClickListener extends DebouncedClickListener {
        public final CategoryAdapter.CategoryViewHolder h;
        public final LinkButton it;

        public RouteClickListener(CategoryAdapter.CategoryViewHolder h, LinkButton it) {
            this.h = h;
            this.it = it;
        }

        @Override
        public void onDebouncedClick(View v) {
            new IntentRouter(h.categoryAdapter.provider, h.categoryAdapter.cacheDao, h.categoryAdapter.activity, h.categoryAdapter.parent)
                    .handleAction(it.getIntentType(), it.getIntentData());
        }
    }
