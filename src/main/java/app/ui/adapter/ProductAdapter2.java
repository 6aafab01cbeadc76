/*
 * Binds a RecyclerView list of products, posts and pages, each drawn as a card whose colors,
 * fonts, sizes and visible parts are read from AppSettings strings and whose labels come from
 * StringResources. onCreateViewHolder inflates ItemCardBinding2, and onBindViewHolder restyles the
 * whole card on each bind. That covers a pro tag when the item has subscription ids, a type label
 * picked from the item's flags, price fields through AppUtils.bindProductView, the date, like and
 * view counters, image, title, summary and divider. Because holders are reused, most optional
 * parts are set visible or gone in both branches. The payload overload calls the full bind, so
 * partial updates also redraw the entire card.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemCardBinding2;
import app.model.AppSettings;
import app.model.ProductInfo;
import app.model.StringResources;
import app.style.StyleUtils;
import app.theme.FontManager;
import app.util.AppUtils;

import java.util.List;

public class ProductAdapter2 extends RecyclerView.Adapter<ProductAdapter2.ProductViewHolder> {
    /**
     * Passed to every color resolver below, so the same settings can yield a different color per
     * mode.
     */
    public boolean nightMode;

    public Callback callback;
    public List<ProductInfo> items = null;
    public Context context;
    public AppSettings settings;
    public FontManager fontProvider;
    public StringResources strings;

    public ProductAdapter2(List<ProductInfo> data, Context context, StringResources strings, AppSettings settings, FontManager fontProvider, boolean theme) {
        items = data;
        this.context = context;

        nightMode = theme;

        this.settings = settings;
        this.strings = strings;
        this.fontProvider = fontProvider;
    }


    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored, so any change notification that carries a payload rebinds the
        // entire item.
        onBindViewHolder(holder, position);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCardBinding2 binding = ItemCardBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ProductViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // The pro tag shows only when getSubscribeIds holds a non-empty JSON array. A drawable
        // built from the tag icon and tinted with the icon color then gets the shared corner
        // radius and the tag background color, and becomes the tag box background.
        if (AppUtils.isNonEmptyJsonArray(items.get(position).getSubscribeIds())) {
            holder.binding.proTagBox.setVisibility(View.VISIBLE);
            holder.binding.proTagIcon.setVisibility(View.VISIBLE);
            holder.binding.proTagIcon.setIcon(AppUtils.iconFromName(settings.getInlistProTagIconCode()));

            GradientDrawable layerIcon = StyleUtils.createTintedDrawable(holder.binding.proTagIcon, AppUtils.parseColor(settings.getInlistProTagIconColor()), PorterDuff.Mode.SRC_IN);
            layerIcon.setCornerRadius(StyleUtils.getCornerRadius(settings));
            layerIcon.setColor(AppUtils.parseColor(settings.getInlistProTagBackgroundColor()));

            holder.binding.proTagBox.setBackground(layerIcon);
        } else {
            // Only the box is hidden; the icon inside keeps its last visibility, which has no
            // effect while its parent is gone.
            holder.binding.proTagBox.setVisibility(View.GONE);
        }

        holder.binding.hiddenBox.setVisibility(View.GONE);

        // A new drawable is made on every bind, so reused holders do not share one mutable
        // background.
        GradientDrawable buttonDrawable = new GradientDrawable();
        buttonDrawable.setCornerRadius(StyleUtils.getCornerRadius(settings));
        buttonDrawable.setColor(AppUtils.resolveBackgroundColor(settings, context, nightMode, settings.getSearchLabelBgColor(), 1));
        holder.binding.typeLabel.setBackground(buttonDrawable);

        StyleUtils.applyFont(settings, fontProvider, false, holder.binding.typeLabel);

        holder.binding.typeLabel.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getSearchLabelTxtColor(), 4));


        ProductInfo item = items.get(position);

        int overWrite = item.getIntentOpenerOnly();
        int intentForHomeScreen = item.getSingleBuy();
        int status = item.getCatId();
        String type = item.getPpType();

        // Label choice, checked in order: intentOpenerOnly of 1 gives the intent-opener label. A
        // singleBuy of 0 gives the page label when catId is -1 and the post label otherwise. A
        // singleBuy of 1 gives the digital-product label. Any other singleBuy picks by ppType:
        // "object" gives product, "duty" gives service, anything else gives virtual. E.g.
        // singleBuy 2 with ppType "duty" shows the service label.
        if (overWrite == 1) {
            holder.binding.typeLabel.setText(strings.getLabelIntentOpener());
        } else {
            if (intentForHomeScreen == 0) {
                if (status == -1) {
                    holder.binding.typeLabel.setText(strings.getLabelPage());
                } else {
                    holder.binding.typeLabel.setText(strings.getLabelPost());
                }
            } else {
                if (intentForHomeScreen == 1) {
                    holder.binding.typeLabel.setText(strings.getLabelProductDigital());
                } else if (type.equals("object")) {
                    holder.binding.typeLabel.setText(strings.getLabelProduct());
                } else if (type.equals("duty")) {
                    holder.binding.typeLabel.setText(strings.getLabelProductService());
                } else {
                    holder.binding.typeLabel.setText(strings.getLabelProductVirtual());
                }
            }
        }

        holder.binding.card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, nightMode, settings.getInlistBoxBackgroundColor(), 5));
        // Both corner radii fall back to 10 dp when their setting is not a number.
        holder.binding.card.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(settings.getSearchActivityBoxCornerRadius(), 10)));
        holder.binding.imageCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(settings.getSearchActivityImgCornerRadius(), 10)));

        AppUtils.bindProductView(context, items.get(position), fontProvider, settings, strings, holder.binding.priceSection, holder.binding.priceLabel, holder.binding.oldPriceLabel, holder.binding.discountLabel, holder.binding.currencyLabel, holder.binding.stateLabel, nightMode, "");

        // The stats box is hidden when all three global switches are "0", and also when all three
        // search-screen switches are "0".
        if (settings.getShowDateOfPost().equals("0") && settings.getShowLikesOfPost().equals("0") && settings.getShowViewsOfPost().equals("0")) {
            holder.binding.statsBox.setVisibility(View.GONE);
        }

        if (settings.getSearchActivityShowDates().equals("0") && settings.getSearchActivityShowLikes().equals("0") && settings.getSearchActivityShowPostViews().equals("0")) {
            holder.binding.statsBox.setVisibility(View.GONE);
        }

        // Each stat needs both its global switch and its search-screen switch equal to "1"; any
        // other value, including "0" or empty, hides it.
        if (settings.getShowDateOfPost().equals("1") && settings.getSearchActivityShowDates().equals("1")) {
            holder.binding.dateText.setVisibility(View.VISIBLE);

            StyleUtils.applyFont(settings, fontProvider, false, holder.binding.dateText);
            holder.binding.dateText.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getInlistDateColor(), 3));
            holder.binding.dateText.setText(AppUtils.formatDate(settings, items.get(position).getDate()));
        } else {
            holder.binding.dateText.setVisibility(View.GONE);
        }

        if (settings.getShowLikesOfPost().equals("1") && settings.getSearchActivityShowLikes().equals("1")) {
            holder.binding.likeIcon.setVisibility(View.VISIBLE);
            holder.binding.likeCounter.setVisibility(View.VISIBLE);

            holder.binding.likeIcon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getLikeCounterIconColor(), 2), PorterDuff.Mode.SRC_IN);
            holder.binding.likeCounter.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getInlistLikeCounterColor(), 3));

            StyleUtils.applyFont(settings, fontProvider, false, holder.binding.likeCounter);
            // Unlike the view counter, the like counter gets no text here; it is passed with the
            // item to StyleUtils.applyTextStyle.
            StyleUtils.applyTextStyle(items.get(position), settings, holder.binding.likeCounter);
        } else {
            holder.binding.likeIcon.setVisibility(View.GONE);
            holder.binding.likeCounter.setVisibility(View.GONE);
        }

        if (settings.getShowViewsOfPost().equals("1") && settings.getSearchActivityShowPostViews().equals("1")) {
            holder.binding.viewIcon.setVisibility(View.VISIBLE);
            holder.binding.viewCounter.setVisibility(View.VISIBLE);

            holder.binding.viewIcon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getViewCounterIconColor(), 2), PorterDuff.Mode.SRC_IN);
            holder.binding.viewCounter.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getInlistViewCounterColor(), 3));

            StyleUtils.applyFont(settings, fontProvider, false, holder.binding.viewCounter);
            holder.binding.viewCounter.setText(AppUtils.formatNumber(settings, items.get(position).getViewCounter()));
        } else {
            holder.binding.viewIcon.setVisibility(View.GONE);
            holder.binding.viewCounter.setVisibility(View.GONE);
        }

        String productImage = items.get(position).getImage();

        // Image paths shorter than two characters hide the image instead of loading it.
        if (productImage.length() < 2) {
            holder.binding.productImage.setVisibility(View.GONE);
        } else {
            holder.binding.productImage.setVisibility(View.VISIBLE);
            AppUtils.loadImage(context, productImage, holder.binding.productImage, settings, nightMode);
        }

        // One margin, 10 dp by default, goes on the image's start, top and bottom; the end margin
        // is left as the layout set it.
        int sub = AppUtils.dpToPx(AppUtils.parseIntOr(settings.getSearchActivityImgMargin(), 10));
        LinearLayout.LayoutParams imgLayoutParam = (LinearLayout.LayoutParams) holder.binding.imageCard.getLayoutParams();
        imgLayoutParam.setMarginStart(sub);
        imgLayoutParam.topMargin = sub;
        imgLayoutParam.bottomMargin = sub;

        // Image height defaults to 60 dp when the setting is not a number.
        imgLayoutParam.height = AppUtils.dpToPx(AppUtils.parseIntOr(settings.getSearchActivityListImgHeight(), 60));
        holder.binding.imageCard.setLayoutParams(imgLayoutParam);

        // Padding is applied only for settings above 1. The full value goes on the sides and half
        // of the pixel value on top and bottom: e.g. a setting of 8 pads 8 dp left and right and
        // half that many pixels above and below.
        if (AppUtils.parseIntOrZero(settings.getSearchActivityBoxMargin()) > 1) {
            int pad = AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getSearchActivityBoxMargin()));
            holder.binding.contentBox.setPadding(pad, pad / 2, pad, pad / 2);
        }

        holder.binding.titleText.setText(items.get(position).getTitle());
        StyleUtils.applyTextLayout(settings, context, nightMode, 5, holder.binding.titleText);
        StyleUtils.applyFont(settings, fontProvider, true, holder.binding.titleText);

        // Title and description line limits default to 1.
        holder.binding.titleText.setMaxLines(AppUtils.parseIntOr(settings.getInlistTitleMaxLines(), 1));

        String des = items.get(position).getSummary();

        if (des.length() < 2) {
            holder.binding.descriptionText.setVisibility(View.GONE);
        } else {
            holder.binding.descriptionText.setVisibility(View.VISIBLE);
            holder.binding.descriptionText.setText(des);
            holder.binding.descriptionText.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getInlistDescTextColor(), 3));
            StyleUtils.applyFont(settings, fontProvider, false, holder.binding.descriptionText);
            holder.binding.descriptionText.setMaxLines(AppUtils.parseIntOr(settings.getInlistDescriptionMaxLine(), 1));
        }

        // The divider appears only between items, so the last position, where position + 1 equals
        // getItemCount(), never shows it; with 3 items, positions 0 and 1 show it and 2 does not.
        if (settings.getListsAndGridsDivider().equals("1") && position + 1 < getItemCount()) {
            holder.binding.divider.setVisibility(View.VISIBLE);
        } else {
            holder.binding.divider.setVisibility(View.GONE);
        }

        // A new SearchClickListener is attached on every bind, carrying this holder and the
        // position just bound.
        holder.binding.card.setOnClickListener(new SearchClickListener(holder, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ItemCardBinding2 binding;

        /**
         * Gives the holder a reference back to the adapter instance that created it.
         */
        public final ProductAdapter2 adapter = ProductAdapter2.this;

        public ProductViewHolder(ItemCardBinding2 binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public interface Callback {
    }
}
