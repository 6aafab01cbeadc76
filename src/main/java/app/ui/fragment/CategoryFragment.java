/*
 * Builds one level of the category tree from the bootstrap config held by CategoriesActivity.
 * onCreateView picks the current section and its visible children and lays them out in a list or
 * grid. For any level below the root it starts an OnlineDAO that first completes its own setup and
 * then fetches the level's posts. Every server answer is dropped once the fragment is no longer
 * added, and the "nothing found" text shows only when the level has neither children nor posts.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.data.CacheDao;
import app.listeners.CategoryClick;
import app.model.AppBootstrap;
import app.model.ErrorResponse;
import app.model.HomeSection;
import app.model.ProductInfo;
import app.theme.FontManager;
import app.ui.adapter.CardAdapter2;
import app.ui.adapter.ItemListAdapter2;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.CategoriesActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of category browsing: the subcategories of categoryId as cards, then the posts of
 * that category (Post/get_list_by_cat). A card opens the next level through CardClickHandler; a
 * post opens its page. The level's title goes on the action bar and into the breadcrumb row.
 */
public class CategoryFragment extends Fragment {
    /** 0 is the root: all top-level categories and no posts. */
    public int categoryId = 0;
    public CategoriesActivity activity;
    /**
     * Children of this level, filled once in onCreateView; the post callbacks read it to decide
     * whether the level is empty.
     */
    public List<HomeSection> categories = new ArrayList<>();
    /**
     * Replaced by the server's list in showPosts; item clicks index into it.
     */
    public List<ProductInfo> posts = new ArrayList<>();
    public OnlineDAO onlineDao;

    public RecyclerView categoriesList;
    public RecyclerView postsList;
    public AVLoadingIndicatorView loading;
    public TextView nothingFound;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (CategoriesActivity) getActivity();
        View root = inflater.inflate(R.layout.fragment_category, container, false);
        categoriesList = root.findViewById(R.id.categories_list);
        postsList = root.findViewById(R.id.posts_list);
        loading = root.findViewById(R.id.loading);
        nothingFound = root.findViewById(R.id.nothing_found_text);
        nothingFound.setText(activity.labels.getNothingFound());
        loading.setIndicator(activity.settings.getLoadingIndicator());
        loading.setIndicatorColor(AppUtils.parseColor(activity.settings.getLoadingIndicatorColor()));

        AppBootstrap bootstrap = activity.appComponent;
        HomeSection current = new HomeSection();
        // One pass over all sections finds both the current section (id equal to categoryId) and
        // its visible children (parentId equal to categoryId and visibleInList 1). When no id
        // matches, current stays the empty HomeSection made above.
        for (HomeSection section : bootstrap.getCategories()) {
            if (section.getId() == categoryId) current = section;
            if (section.getParentId() == categoryId && section.getVisibleInList() == 1) categories.add(section);
        }
        // At the root nothing is pushed to the action bar or the breadcrumb.
        if (categoryId != 0) {
            bindTitle(current);
        }

        // List type 2 means a grid whose column count comes from the section's grid width; any
        // other list type gives a single column. The same count is used for the cards here and for
        // the posts later.
        int columns = current.getListType() == 2 ? AppUtils.calculateColumnCount(current.getGridWidth(), activity) : 1;
        CardAdapter2 cardAdapter = new CardAdapter2(categories, activity, activity.settings, activity.fontManager, activity.darkTheme, current, columns);
        // Card taps go through a HomeFragment that holds this fragment.
        cardAdapter.clickListener = new HomeFragment(this);
        categoriesList.setLayoutManager(columns > 1 ? new GridLayoutManager(activity, columns) : new LinearLayoutManager(activity));
        categoriesList.setAdapter(cardAdapter);

        // Only levels below the root load posts. At the root the empty text shows at once when
        // there are no top-level children.
        if (categoryId != 0) {
            loadPosts(current, columns);
        } else if (categories.isEmpty()) {
            nothingFound.setVisibility(View.VISIBLE);
        }
        return root;
    }

    /** Action bar title and icon of this level, and its row in the breadcrumb. */
    private void bindTitle(HomeSection section) {
        activity.binding.actionbarTitle.setText(section.getTitle());
        // Records this level's section under its id in the activity's map.
        activity.categoryViews.put(section.getId(), section);
        // A null icon code, or one of one character or less, hides the icon. INVISIBLE keeps the
        // icon's space in the layout.
        if (section.getActionbarIconCode() != null && section.getActionbarIconCode().length() > 1) {
            activity.binding.actionbarIcon.setVisibility(View.VISIBLE);
            activity.binding.actionbarIcon.setIcon(AppUtils.iconFromName(section.getActionbarIconCode()));
            activity.binding.actionbarIcon.setOnClickListener(new CategoryClick(activity, section));
        } else {
            activity.binding.actionbarIcon.setVisibility(View.INVISIBLE);
        }
        // Inflated without attaching and then added at the end of the breadcrumb, so each deeper
        // level appends one row that carries its title and id.
        LinearLayout row = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.category_breadcrumb_item, activity.binding.breadcrumb, false);
        ((TextView) row.findViewById(R.id.text)).setText(section.getTitle());
        ((TextView) row.findViewById(R.id.id)).setText(String.valueOf(section.getId()));
        activity.binding.breadcrumb.addView(row);
    }

    private void loadPosts(final HomeSection section, final int columns) {
        loading.setVisibility(View.VISIBLE);
        // The DAO must finish its setup before any request. The post fetch is therefore made in
        // onComplete, on the same onlineDao field assigned here.
        onlineDao = new OnlineDAO(activity.labels, activity.settings, activity, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // Fetched by this fragment's categoryId, with the section's own subitem order and
                // an empty third argument.
                onlineDao.getPostsByCategory(String.valueOf(categoryId), section.getSubitemsOrder(), "", new OnlineDAO.PostListListener() {
                    @Override
                    public void onSuccess(List<ProductInfo> postsList) {
                        // The answer can arrive after the fragment was removed, so isAdded guards
                        // every view access.
                        if (!isAdded()) return;
                        loading.setVisibility(View.GONE);
                        showPosts(postsList, section, columns);
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        if (!isAdded()) return;
                        loading.setVisibility(View.GONE);
                        // Error code 26404 takes the empty-state path instead of the snackbar. The
                        // empty text shows only if there are no child cards either.
                        if (errorResponse.getErrorCode() == 26404) {
                            if (categories.isEmpty()) nothingFound.setVisibility(View.VISIBLE);
                        } else {
                            AppUtils.showSnackbar(activity.settings, activity, activity.binding.categoriesRoot, errorResponse.getErrorMessage());
                        }
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                if (!isAdded()) return;
                loading.setVisibility(View.GONE);
                AppUtils.showSnackbar(activity.settings, activity, activity.binding.categoriesRoot, errorMessage);
            }
        });
    }

    private void showPosts(List<ProductInfo> list, HomeSection section, int columns) {
        posts = list;
        // Posts and children both empty means an empty level. With children but no posts, an empty
        // post adapter is still set below.
        if (posts.isEmpty() && categories.isEmpty()) {
            nothingFound.setVisibility(View.VISIBLE);
            return;
        }
        ItemListAdapter2 adapter = new ItemListAdapter2(posts, activity, activity.labels, activity.settings, activity.fontManager, activity.darkTheme, section, columns);
        adapter.listener = new ItemListAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The whole list goes along as JSON, together with the tapped post.
                AppUtils.openProductPage(activity, activity.appComponent, activity.database, activity.binding.categoriesRoot, posts.get(position), 1, AppUtils.toJson(posts));
            }
        };
        postsList.setLayoutManager(columns > 1 ? new GridLayoutManager(activity, columns) : new LinearLayoutManager(activity));
        postsList.setAdapter(adapter);
    }
}
