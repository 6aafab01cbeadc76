package app.ui.fragment;

import app.ui.adapter.CardAdapter2;

/**
 * Click target of the category cards of one CategoryFragment; CardClickHandler reaches the
 * fragment through it.
 */
public class HomeFragment implements CardAdapter2.CardClickListener {
    public final CategoryFragment categoryFragment;

    public HomeFragment(CategoryFragment categoryFragment) {
        this.categoryFragment = categoryFragment;
    }
}
