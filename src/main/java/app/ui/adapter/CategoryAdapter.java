/*
 * Shows a list of LinkButton items as styled cards in a RecyclerView. The constructor stores the
 * shared styling inputs (the SliderWidget colors and sizes, the font helper, the text size and the
 * RTL flag) and reads the app settings from the AppBootstrap once. Each CategoryViewHolder then
 * reads those enclosing-adapter fields in bind. There it styles the title, loads the image, sizes
 * the card and attaches a RouteClickListener for the item.
 */
package app.ui.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CategoryBinding;
import app.data.CacheDao;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.content.style.LinkButton;
import app.model.content2.SliderWidget;
import app.theme.FontManager;
import app.util.AppUtils;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    public List<LinkButton> categories;
    public ViewGroup parent;
    public SliderWidget colors;
    public AppCompatActivity activity;
    public boolean rtl;
    public FontManager fontHelper;
    public CacheDao cacheDao;
    public AppBootstrap provider;
    public AppSettings settings;
    public int textSize;

    public CategoryAdapter(CacheDao cacheDao, AppBootstrap provider, ViewGroup parent, int textSize, List<LinkButton> categories, SliderWidget colors, FontManager fontHelper, AppCompatActivity activity, boolean rtl) {
        this.categories = categories;
        this.parent = parent;
        this.colors = colors;
        this.fontHelper = fontHelper;
        this.activity = activity;
        this.rtl = rtl;
        this.textSize = textSize;
        this.cacheDao = cacheDao;
        this.provider = provider;
        // provider must not be null. The settings object it returns here is the one every later
        // bind call reads its font and image options from.
        this.settings = this.provider.getAppConfig();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        categoryHolder.bind(categories.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CategoryBinding binding = CategoryBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new CategoryViewHolder(binding);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryBinding binding;
        /**
         * Exposes the enclosing adapter to objects that hold only the holder.
         */
        public final CategoryAdapter categoryAdapter = CategoryAdapter.this;

        public CategoryViewHolder(@NonNull CategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(LinkButton item) {
            // getText() must not return null. Titles shorter than two characters, such as "" or
            // "A", hide the title view entirely. The else branch sets VISIBLE again because a
            // recycled holder may still carry GONE from an earlier item.
            if (item.getText().length() < 2) {
                binding.title.setVisibility(View.GONE);
            } else {
                binding.title.setVisibility(View.VISIBLE);
                binding.title.setTypeface(fontHelper.getTypeface(settings.getFontOfAppEnvironment(), false));
                binding.title.setText(item.getText());
                binding.title.setTextColor(AppUtils.parseColor(colors.getTextColor()));
                binding.title.setBackgroundColor(AppUtils.parseColor(colors.getTextBackgroundColor()));
                binding.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }

            // The image is loaded for every item, whether or not its title is shown.
            AppUtils.loadImage(activity, item.getImg(), binding.image, settings, rtl);
            binding.card.setRadius(AppUtils.dpToPx(colors.getRadius()));

            // This cast holds only while the card sits inside a LinearLayout. The height is the
            // configured height passed through AppUtils.responsiveSize and then converted from dp
            // to pixels. The same margin value is used on the left and on the right.
            LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) binding.card.getLayoutParams();
            cardParams.height = AppUtils.dpToPx(AppUtils.responsiveSize(activity, colors.getHeight()));
            cardParams.leftMargin = AppUtils.dpToPx(colors.getMargin());
            cardParams.rightMargin = AppUtils.dpToPx(colors.getMargin());
            binding.card.setLayoutParams(cardParams);

            // An intent type of "" or "0" clears the card's foreground drawable. The click
            // listener below is still attached for these items.
            if (item.getIntentType().equals("") || item.getIntentType().equals("0")) {
                binding.card.setForeground(null);
            }

            // RouteClickListener receives both the holder and the item, so the route is fixed to
            // the item bound here.
            binding.card.setOnClickListener(new RouteClickListener(this, item));
        }
    }
}
