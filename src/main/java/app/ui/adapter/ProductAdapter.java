/*
 * Binds ProductInfo records to product cards in a RecyclerView, styling every part of the card
 * from the AppSettings passed in. Both onBindViewHolder overloads end in initUi. It sets
 * visibility, colors, fonts, sizes and text for the pro tag, price block, date, like and view
 * counters, header image, title, summary and divider, then attaches a FavoriteClickListener that
 * reports the position to listener. Most visibility switches depend on pairs of "0"/"1" string
 * flags, one global and one for the search screen.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProductItemBinding;
import app.model.AppSettings;
import app.model.ProductInfo;
import app.model.StringResources;
import app.style.StyleUtils;
import app.theme.FontManager;
import app.util.AppUtils;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {
    public List<ProductInfo> products = null;
    public Context context;
    /**
     * Passed to the AppUtils and StyleUtils color and image helpers on every bind.
     */
    public boolean showDetails = false;
    /**
     * Null until set from outside; FavoriteClickListener ignores taps while it is null.
     */
    public OnProductClickListener listener;
    public AppSettings settings;
    public StringResources styles;
    public FontManager fontManager;

    /**
     * The argument names differ from the fields they fill: stringResource goes to styles,
     * colorsModel to settings and appFonts to fontManager. products must not be null, because
     * getItemCount calls size() on it.
     */
    public ProductAdapter(List<ProductInfo> products, Context context, StringResources stringResource, AppSettings colorsModel, FontManager appFonts, boolean showDetails) {
        this.products = products;
        this.context = context;
        this.showDetails = showDetails;
        this.settings = colorsModel;
        this.styles = stringResource;
        this.fontManager = appFonts;
    }

    /**
     * Holder for one card's views; it exposes the adapter so FavoriteClickListener can reach
     * listener.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ProductItemBinding binding;
        // Enclosing adapter, reached by the click listener
        public final ProductAdapter adapter = ProductAdapter.this;

        public ProductViewHolder(ProductItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Payloads are ignored and the whole card is rebound.
        onBindViewHolder((ProductViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        initUi(holder, position);
    }

    private void initUi(ProductViewHolder holderView, final int position) {
        // itemList is the product at position; later steps fetch the same element again with
        // products.get(position).
        ProductInfo itemList = this.products.get(position);
        Object tagColor;

        // The pro tag shows when the subscribe IDs pass isNonEmptyJsonArray or when singleBuy
        // equals 1. A value the helper rejects, combined with singleBuy 0, hides the whole
        // container.
        boolean isProItem = AppUtils.isNonEmptyJsonArray(itemList.getSubscribeIds());
        if ((!isProItem) && itemList.getSingleBuy() != 1) {
            holderView.binding.iconContainer.setVisibility(View.GONE);
        } else {
            holderView.binding.iconContainer.setVisibility(View.VISIBLE);
            holderView.binding.iconButton.setVisibility(View.VISIBLE);
            holderView.binding.iconButton.setIcon(AppUtils.iconFromName(settings.getInlistProTagIconCode()));
            // createRoundedDrawable must return a GradientDrawable, because it is cast below to
            // set the corner radius and fill color before becoming the container background.
            tagColor = StyleUtils.createRoundedDrawable(
                    holderView.binding.iconButton,
                    AppUtils.parseColor(settings.getInlistProTagIconColor()),
                    PorterDuff.Mode.SRC_IN
            );

            ((GradientDrawable) tagColor).setCornerRadius(StyleUtils.getCornerRadius(settings));
            ((GradientDrawable) tagColor).setColor(AppUtils.parseColor(settings.getInlistProTagBackgroundColor()));
            holderView.binding.iconContainer.setBackground((Drawable) tagColor);
        }

        // The four extra views are hidden on every bind.
        holderView.binding.extraOne.setVisibility(View.GONE);
        holderView.binding.extraTwo.setVisibility(View.GONE);
        holderView.binding.extraThree.setVisibility(View.GONE);
        holderView.binding.extraFour.setVisibility(View.GONE);

        CardView cardView = holderView.binding.cardView;
        // The card background comes from resolveBackgroundColor, given the configured list box
        // color, the showDetails flag and the fixed argument 5.
        int bgColor = AppUtils.resolveBackgroundColor(
                settings,
                context,
                showDetails,
                settings.getInlistBoxBackgroundColor(),
                5
        );
        cardView.setCardBackgroundColor(bgColor);

        // Both corner radii are dp values from the search-screen settings, with 10 as the fallback
        // handed to parseIntOr, converted to pixels.
        holderView.binding.cardView.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(settings.getSearchActivityBoxCornerRadius(), 10)));
        holderView.binding.imageCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(settings.getSearchActivityImgCornerRadius(), 10)));

        // getSearchActivityShowPrice must not return null. Only the exact string "1" binds price,
        // title and image through bindProductView; any other value hides the price container.
        if (settings.getSearchActivityShowPrice().equals("1")) {
            AppUtils.bindProductView(context, this.products.get(position), fontManager, settings, styles, holderView.binding.priceContainer, holderView.binding.priceView, holderView.binding.oldPriceView, holderView.binding.guaranteeView, holderView.binding.titleView, holderView.binding.productImage,showDetails,"");
        } else {
            holderView.binding.priceContainer.setVisibility(View.GONE);
        }

        // The comment row is hidden when all three global flags are "0", or when all three
        // search-screen flags are "0". Every settings getter used in these checks must return
        // non-null strings.
        if (settings.getShowDateOfPost().equals("0") && settings.getShowLikesOfPost().equals("0") && settings.getShowViewsOfPost().equals("0")) {
            holderView.binding.commentRow.setVisibility(View.GONE);
        }
        if (settings.getSearchActivityShowDates().equals("0") && settings.getSearchActivityShowLikes().equals("0") && settings.getSearchActivityShowPostViews().equals("0")) {
            holderView.binding.commentRow.setVisibility(View.GONE);
        }

        // The date shows only when both the global and the search-screen date flags are "1"; a "1"
        // paired with a "0" hides it. Its text is the product date formatted by
        // AppUtils.formatDate with the settings.
        if (settings.getShowDateOfPost().equals("1") && settings.getSearchActivityShowDates().equals("1")) {
            holderView.binding.dateView.setVisibility(View.VISIBLE);

            // 1. Apply Font
            StyleUtils.applyFont(settings, fontManager, false, holderView.binding.dateView);

            // 2. Apply Theme (Text Color)
            int textColor = AppUtils.resolveTextColor(
                    context,
                    showDetails,
                    settings.getInlistDateColor(),
                    3
            );
            holderView.binding.dateView.setTextColor(textColor);

            String productDate = this.products.get(position).getDate();
            String formattedDate = AppUtils.formatDate(settings, productDate);
            holderView.binding.dateView.setText(formattedDate);

        } else {
            holderView.binding.dateView.setVisibility(View.GONE);
        }

        // The like counter follows the same two-flag rule. The icon is tinted with SRC_IN so only
        // its shape takes the resolved color, and StyleUtils.bindLikeCount writes the count.
        if (settings.getShowLikesOfPost().equals("1") && settings.getSearchActivityShowLikes().equals("1")) {
            holderView.binding.heartIcon.setVisibility(View.VISIBLE);
            holderView.binding.heartCount.setVisibility(View.VISIBLE);
            int iconColor = AppUtils.resolveTextColor(
                    context,
                    showDetails,
                    settings.getLikeCounterIconColor(),
                    2
            );

            holderView.binding.heartIcon.setColorFilter(
                    iconColor,
                    PorterDuff.Mode.SRC_IN
            );
            int textColor = AppUtils.resolveTextColor(
                    context,
                    showDetails,
                    settings.getInlistLikeCounterColor(),
                    3
            );

                holderView.binding.heartCount.setTextColor(textColor);

            StyleUtils.applyFont(settings, fontManager, false, holderView.binding.heartCount);

            StyleUtils.bindLikeCount(this.products.get(position), settings, holderView.binding.heartCount);
        } else {
            holderView.binding.heartIcon.setVisibility(View.GONE);
            holderView.binding.heartCount.setVisibility(View.GONE);
        }

        // The view counter follows the same two-flag rule as likes. Its text is the product's view
        // counter formatted by AppUtils.formatNumber.
        if (settings.getShowViewsOfPost().equals("1") && settings.getSearchActivityShowPostViews().equals("1")) {
            holderView.binding.commentIcon.setVisibility(View.VISIBLE);
            holderView.binding.commentCount.setVisibility(View.VISIBLE);

            int iconColor = AppUtils.resolveTextColor(
                    context,
                    showDetails,
                    settings.getViewCounterIconColor(),
                    2
            );

            holderView.binding.commentIcon.setColorFilter(
                    iconColor,
                    PorterDuff.Mode.SRC_IN
            );

            int textColor = AppUtils.resolveTextColor(
                    context,
                    showDetails,
                    settings.getInlistViewCounterColor(),
                    3
            );

                holderView.binding.commentCount.setTextColor(textColor);

            StyleUtils.applyFont(settings, fontManager, false, holderView.binding.commentCount);

            String formattedViews = AppUtils.formatNumber(settings, this.products.get(position).getViewCounter());
            holderView.binding.commentCount.setText(formattedViews);
        } else {
            holderView.binding.commentIcon.setVisibility(View.GONE);
            holderView.binding.commentCount.setVisibility(View.GONE);
        }

        // getImage must not return null. Values shorter than two characters, such as "" or "x",
        // hide the header image. Otherwise the image is made visible again before loading, since
        // the holder may be recycled.
        String image = this.products.get(position).getImage();

        if (image.length() < 2) {
            holderView.binding.headerImage.setVisibility(View.GONE);
        } else {
            holderView.binding.headerImage.setVisibility(View.VISIBLE);

            AppUtils.loadImage(
                    context,
                    image,
                    holderView.binding.headerImage,
                    settings,
                    showDetails
            );

        }

        // Margins are set on the start side, which follows layout direction, and on the top and
        // bottom. The height uses 60 as the fallback passed to parseIntOr. The cast requires
        // imageCard to sit in a LinearLayout.
        int imgMargin = AppUtils.dpToPx(AppUtils.parseIntOr(settings.getSearchActivityImgMargin(), 10));
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) holderView.binding.imageCard.getLayoutParams();
        imgParams.setMarginStart(imgMargin);
        imgParams.topMargin = imgMargin;
        imgParams.bottomMargin = imgMargin;
        imgParams.height = AppUtils.dpToPx(AppUtils.parseIntOr(settings.getSearchActivityListImgHeight(), 60));
        holderView.binding.imageCard.setLayoutParams(imgParams);

        // Padding is applied only for a box margin above 1. With a value of 8, horizontal padding
        // is dpToPx(8) and vertical padding is half of that, rounded down by integer division (21
        // px gives 10 px). Values of 0 or 1 leave the current padding untouched.
        if (AppUtils.parseIntOrZero(settings.getSearchActivityBoxMargin()) > 1) {
            int fullPadding = AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getSearchActivityBoxMargin()));
            int halfPadding = fullPadding / 2;

            holderView.binding.paddingContainer.setPadding(
                    fullPadding,
                    halfPadding,
                    fullPadding,
                    halfPadding
            );
        }

        // The title is the only text here passed to StyleUtils.applyFont with true; the date,
        // counters and summary pass false. Its max line count uses 1 as the fallback.
        holderView.binding.titleLabel.setText(this.products.get(position).getTitle());

        StyleUtils.applyTheme(
                settings,
                context,
                showDetails,
                5,
                holderView.binding.titleLabel
        );
        StyleUtils.applyFont(settings, fontManager, true, holderView.binding.titleLabel);
        holderView.binding.titleLabel.setMaxLines(AppUtils.parseIntOr(settings.getInlistTitleMaxLines(), 1));

        // getSummary must not return null. Summaries under two characters hide the subtitle;
        // longer ones get text, color, font and a max line count with fallback 1.
        String desc = products.get(position).getSummary();
        if (desc.length() < 2) {
            holderView.binding.subtitleView.setVisibility(View.GONE);
        } else {
            holderView.binding.subtitleView.setVisibility(View.VISIBLE);
            holderView.binding.subtitleView.setText(desc);

            int textColor2 = AppUtils.resolveTextColor(
                    context,
                    showDetails,
                    settings.getInlistDescTextColor(),
                    3
            );
            holderView.binding.subtitleView.setTextColor(textColor2);
            StyleUtils.applyFont(settings, fontManager, false, holderView.binding.subtitleView);
            holderView.binding.subtitleView.setMaxLines(AppUtils.parseIntOr(settings.getInlistDescriptionMaxLine(), 1));
        }

        // With the divider setting "1", newBadge shows under every row but the last: for 5
        // products, positions 0 to 3 show it and position 4 hides it. Any other setting leaves its
        // visibility unchanged.
        if (settings.getListsAndGridsDivider().equals("1")) {
            if (position + 1 < getItemCount()) {
                holderView.binding.newBadge.setVisibility(View.VISIBLE);

            } else {
                holderView.binding.newBadge.setVisibility(View.GONE);
            }
        }

        // The listener keeps this bound position and reports it to listener when the card is
        // tapped.
        holderView.binding.cardView.setOnClickListener(new FavoriteClickListener(holderView, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Use ViewBinding to inflate
        ProductItemBinding binding = ProductItemBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ProductViewHolder(binding);
    }

    /**
     * Receives the position captured when the tapped card was bound.
     */
    public interface OnProductClickListener {
        void onItemClick(int position);
    }
}
