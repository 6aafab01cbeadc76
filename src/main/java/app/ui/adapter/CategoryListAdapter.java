/*
 * Fills category cards from a list of MenuItem entries, using the theme's colors, corner radius,
 * margins and image height. onCreateViewHolder inflates a CategoryBinding, and onBindViewHolder
 * styles the title, loads the image, sizes the card and attaches a CategoryClickListener. That
 * listener reads the adapter's public repository, cacheDao, activity and parent fields through the
 * holder's adapter reference, so those fields must be set before a tap arrives.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CacheDao;
import app.databinding.CategoryBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.HomepageItem;
import app.model.menu.MenuItem;
import app.theme.FontManager;
import app.util.AppUtils;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder> {
    public AppBootstrap repository;
    public CacheDao cacheDao;
    public ViewGroup parent;
    public List<MenuItem> items;
    public HomepageItem theme;
    public AppSettings settings;
    public FontManager fontLoader;
    public AppCompatActivity activity;
    public boolean darkMode;

    public CategoryListAdapter(AppBootstrap repository, CacheDao cacheDao, ViewGroup parent, List<MenuItem> items, HomepageItem theme, AppSettings settings, FontManager FontManager,
                               AppCompatActivity activity, boolean darkMode) {
        this.items = items;
        this.theme = theme;
        this.settings = settings;
        this.fontLoader = FontManager;
        this.activity = activity;
        this.repository = repository;
        this.darkMode = darkMode;
        this.parent = parent;
        this.cacheDao = cacheDao;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryBinding binding = CategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int index) {
        MenuItem item = items.get(index);

        // Titles shorter than two characters, empty ones included, hide the title view; the else
        // branch makes it visible again, because the holder may be recycled.
        if(item.getText().length() < 2){
            holder.binding.categoryTitle.setVisibility(View.GONE);
        }else{
            holder.binding.categoryTitle.setVisibility(View.VISIBLE);
            holder.binding.categoryTitle.setTypeface(this.fontLoader.getTypeface(this.settings.getFontOfAppEnvironment(), false));
            holder.binding.categoryTitle.setText(item.getText());
            holder.binding.categoryTitle.setTextColor(AppUtils.parseColor(theme.getTextColor()));
            holder.binding.categoryTitle.setBackgroundColor(AppUtils.parseColor(theme.getBackgroundColor()));
        }

        AppUtils.loadImage(activity, item.getImage(), holder.binding.categoryImage, settings, darkMode);

        holder.binding.categoryCard.setRadius(AppUtils.dpToPx(theme.getRoundCorners()));

        // The cast expects the card's layout params to be LinearLayout.LayoutParams. The height
        // passes through responsiveSize with the activity before the dp conversion, and both side
        // margins use the same theme margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.binding.categoryCard.getLayoutParams();
        layoutParams.height = AppUtils.dpToPx(AppUtils.responsiveSize(activity, theme.getImgHeight()));
        layoutParams.leftMargin = AppUtils.dpToPx(theme.getMargin());
        layoutParams.rightMargin = AppUtils.dpToPx(theme.getMargin());
        holder.binding.categoryCard.setLayoutParams(layoutParams);

        // No click feedback for items without an action
        if (item.getIntentType().equals("") || item.getIntentType().equals("0")) {
            // Clearing the foreground drops the card's original drawable, which is why the holder
            // keeps its own copy for later binds.
            holder.binding.categoryCard.setForeground(null);
        } else {
            holder.binding.categoryCard.setForeground(holder.cardForeground);
        }

        // The listener is attached even to items with no action. It captures this bind's item, so
        // a recycled holder routes its newest item.
        holder.binding.categoryCard.setOnClickListener(new CategoryClickListener(holder, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final CategoryListAdapter adapter = CategoryListAdapter.this;
        public CategoryBinding binding;
        private final Drawable cardForeground;

        public CategoryViewHolder(CategoryBinding view) {
            super(view.rootView);
            this.binding = view;
            // Saved once from the inflated layout, so that a card whose foreground was cleared for
            // an item with no action gets it back when rebound.
            this.cardForeground = view.categoryCard.getForeground();
        }
    }
}
