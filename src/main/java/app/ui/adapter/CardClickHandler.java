/*
 * Handles a card click by opening the tapped category in a new CategoryFragment, reaching the host
 * through the adapter's clickListener, which it casts to HomeFragment; nothing happens while that
 * listener is null.
 */
package app.ui.adapter;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.ui.fragment.CategoryFragment;
import app.ui.fragment.HomeFragment;
import ir.almelix.mpapp.activities.CategoriesActivity;

public class CardClickHandler extends DebouncedClickListener {

    public final CardAdapter2.CardHolder holder;
    public final int position;

    public CardClickHandler(CardAdapter2.CardHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        CardAdapter2.CardClickListener listener = holder.adapter.clickListener;
        if (listener != null) {
            // The position captured at bind time indexes the category fragment's categories list,
            // so that list must be in the same order as the adapter's items.
            int index = position;
            HomeFragment homeFragment = (HomeFragment) listener;
            // When breadcrumbs are on ("1"), the breadcrumb app bar is expanded before the new
            // fragment is shown.
            if (homeFragment.categoryFragment.activity.settings.getCategoryBreadcrumbActive().equals("1")) {
                homeFragment.categoryFragment.activity.binding.breadcrumbRootAppbar.setExpanded(true);
            }
            // open the clicked category in a new fragment
            CategoryFragment fragment = new CategoryFragment();
            fragment.categoryId = homeFragment.categoryFragment.categories.get(index).getId();
            CategoryFragment current = homeFragment.categoryFragment;
            CategoriesActivity.showFragment(current.activity.settings, current.activity, fragment, "catfrag");
        }
    }
}
