/*
 * Binds a list of ProductInfo entries into product cards, styled from AppSettings and a
 * HomepageItem theme. When the theme's first-item image is non-empty, adapter position 0 becomes a
 * header image and every product moves down one position; getItemCount matches this by adding one.
 * Each bind cancels the holder's previous countdown and then sets the visibility, colors, fonts
 * and sizes of the card's sections, possibly starting a new HolderCountdownTimer that is stored on
 * the holder. Taps go to the ItemListener set through setListener: the header calls onButtonClick,
 * and a product card calls onItemClick with its index in items.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.style.StyleUtils;
import app.databinding.ItemCardBinding2;
import app.model.AppSettings;
import app.model.HomepageItem;
import app.model.ProductInfo;
import app.model.StringResources;
import app.theme.FontManager;
import app.util.AppUtils;

import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {
    /**
     * Whenever a header image is shown, the index into this list is the adapter position minus
     * one.
     */
    public List<ProductInfo> items = null;
    public Context context;
    public AppSettings settings;
    public FontManager fontLoader;
    public boolean darkMode;
    public StringResources info;
    /**
     * Null until setListener is called; the click listeners check for null before calling it.
     */
    public ItemListener listener;
    /**
     * Only the value 1 changes behavior here, by selecting the true style flag for the title.
     */
    public int layoutType;
    public HomepageItem theme;

    public ItemListAdapter(int layoutType, List<ProductInfo> list, Context context, StringResources StringResources, AppSettings appSettings, HomepageItem theme, FontManager FontManager, boolean darkMode) {
        this.items = list;
        this.context = context;
        this.darkMode = darkMode;
        this.settings = appSettings;
        this.info = StringResources;
        this.fontLoader = FontManager;
        this.theme = theme;
        this.layoutType = layoutType;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCardBinding2 binding = ItemCardBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int index) {
        // A recycled holder may still own the timer from its last item. That timer must
        // stop before this item's state is set, or it keeps writing into this view.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // A non-empty first-item image occupies position 0 as a header
        if (!theme.getLinePostFirstItemAsImage().equals("")){
            // Example: with a header, adapter position 0 becomes -1 and shows the header, and
            // position 3 binds items.get(2).
            index = index - 1;
        }

        // The header branch starts no timer, so any old timer on a recycled holder stays stopped
        // by the cancel above.
        if(index==-1) {
            holder.binding.itemCard.setVisibility(View.GONE);
            holder.binding.headerImage.setVisibility(View.VISIBLE);

            AppUtils.loadImage(context, theme.getLinePostFirstItemAsImage(), holder.binding.headerImage, settings, darkMode);

            ViewGroup.LayoutParams layoutParams = holder.binding.itemContainer.getLayoutParams();
            // The header takes the same grid width as the product cards, so both kinds of cell
            // line up in the list.
            layoutParams.width = AppUtils.dpToPx(theme.getGridWidth());
            holder.binding.itemContainer.setLayoutParams(layoutParams);

            holder.binding.headerImage.setOnClickListener(new ButtonClickListener(holder));

        }else{
            ProductInfo product = this.items.get(index);
            holder.binding.itemCard.setVisibility(View.VISIBLE);
            holder.binding.headerImage.setVisibility(View.GONE);

            // The pro tag shows when the product's subscribe ids form a non-empty JSON array. Its
            // icon is tinted, and its background shape gets the corner radius from settings and
            // the tag background color.
            if (AppUtils.isNonEmptyJsonArray(product.getSubscribeIds())) {
                holder.binding.proTagLayout.setVisibility(View.VISIBLE);
                holder.binding.proTagLayout.setVisibility(View.VISIBLE);
                holder.binding.proTagIcon.setVisibility(View.VISIBLE);
                holder.binding.proTagIcon.setIcon(AppUtils.iconFromName(settings.getInlistProTagIconCode()));
                GradientDrawable shape = StyleUtils.createTintedDrawable(holder.binding.proTagIcon, AppUtils.parseColor(settings.getInlistProTagIconColor()), PorterDuff.Mode.SRC_IN);
                shape.setCornerRadius(StyleUtils.getCornerRadius(settings));
                shape.setColor(AppUtils.parseColor(settings.getInlistProTagBackgroundColor()));
                holder.binding.proTagLayout.setBackground(shape);
            } else {
                holder.binding.proTagLayout.setVisibility(View.GONE);
            }

            // The extra label and icon are hidden on every product bind.
            holder.binding.extraLabel.setVisibility(View.GONE);
            holder.binding.extraIcon.setVisibility(View.GONE);

            // Card background precedence is the theme's extreme-card color if non-empty, else the
            // theme background, else the settings' in-list box color; the last two go through
            // resolveBackgroundColor with darkMode. Example: an empty extreme color with a theme
            // background set uses the theme background.
            if (!theme.getLinePostExtremeCardBgColor().equals("")){
                holder.binding.itemCard.setCardBackgroundColor(AppUtils.parseColor(theme.getLinePostExtremeCardBgColor()));
            } else if (!theme.getBackgroundColor().equals("")) {
                holder.binding.itemCard.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, darkMode, theme.getBackgroundColor(), 5));
            } else {
                holder.binding.itemCard.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, darkMode, settings.getInlistBoxBackgroundColor(), 5));
            }

            // Both corner radii fall back to 10 through parseIntOr before the conversion from dp
            // to pixels.
            holder.binding.itemCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(settings.getLinePostsBoxCornerRadius(), 10)));
            holder.binding.imageCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(settings.getLinePostsImgCornerRadius(), 10)));

            // A non-empty extreme-card text color overrides the per-mode colors of the discount,
            // date, like, view, title and summary views below; price binding receives it too.
            String linePostExtremeCardTxtColor = theme.getLinePostExtremeCardTxtColor();

            // Discount mode 0 hides the banner and the countdown, 1 shows only the banner, and 2
            // also shows a live countdown. Any other non-zero value shows the banner and leaves
            // the countdown layout's visibility as it was before.
            if (product.getIsAmazingDiscount() != 0){
                holder.binding.discountLayout.setVisibility(View.VISIBLE);

                if (!linePostExtremeCardTxtColor.equals("")){
                    holder.binding.discountTitle.setTextColor(AppUtils.parseColor(linePostExtremeCardTxtColor));
                    holder.binding.discountIcon.setColorFilter(AppUtils.parseColor(linePostExtremeCardTxtColor), PorterDuff.Mode.SRC_IN);
                    holder.binding.countdownText.setTextColor(AppUtils.parseColor(linePostExtremeCardTxtColor));
                } else {
                    // Without the override, dark mode picks the dark discount color and light mode
                    // the normal one, applied the same way to title, icon and countdown.
                    if (this.darkMode) {
                        holder.binding.discountTitle.setTextColor(AppUtils.parseColor(this.settings.getAmazingDiscountTextColorDark()));
                        holder.binding.discountIcon.setColorFilter(AppUtils.parseColor(this.settings.getAmazingDiscountTextColorDark()), PorterDuff.Mode.SRC_IN);
                        holder.binding.countdownText.setTextColor(AppUtils.parseColor(this.settings.getAmazingDiscountTextColorDark()));
                    } else {
                        holder.binding.discountTitle.setTextColor(AppUtils.parseColor(this.settings.getAmazingDiscountTextColor()));
                        holder.binding.discountIcon.setColorFilter(AppUtils.parseColor(this.settings.getAmazingDiscountTextColor()), PorterDuff.Mode.SRC_IN);
                        holder.binding.countdownText.setTextColor(AppUtils.parseColor(this.settings.getAmazingDiscountTextColor()));
                    }
                }

                holder.binding.discountTitle.setText(this.info.getAmazingDiscount());
                StyleUtils.applyTextStyle(settings,this.fontLoader, true , holder.binding.discountTitle);

                holder.binding.discountIcon.setIcon(AppUtils.iconFromName("mdi-ticket-percent"));

                holder.binding.countdownText.setTypeface(this.fontLoader.getTypeface(settings.getFontOfAppEnvironment(), false));

                if (product.getIsAmazingDiscount() == 1){
                    holder.binding.countdownLayout.setVisibility(View.GONE);
                } else {
                    if (product.getIsAmazingDiscount() == 2){
                        holder.binding.countdownLayout.setVisibility(View.VISIBLE);

                        // until is the time left before the deadline. It serves both as the first
                        // text and as the timer length, and the timer replaces the text every 1000
                        // ms.
                        long until = AppUtils.timeUntil(product.getAmazingDiscountDeadline());

                        holder.binding.countdownText.setText(AppUtils.formatDuration(this.settings, until));

                        // The reference is kept on the holder, and HolderCountdownTimer also reads
                        // it in onFinish to cancel itself.
                        holder.countDownTimer = new HolderCountdownTimer(holder, until, 1000);
                        holder.countDownTimer.start();
                    }
                }

            } else {
                holder.binding.discountLayout.setVisibility(View.GONE);
                holder.binding.countdownLayout.setVisibility(View.GONE);
            }

            // Prices show only when this setting equals exactly "1"; otherwise the whole price
            // layout is hidden.
            if(settings.getLinePostsShowPrice().equals("1")){
                AppUtils.bindProductView(context,
                                        product,
                                        fontLoader,
                                        settings,
                                        info,
                                        holder.binding.priceLayout,
                                        holder.binding.priceText,
                                        holder.binding.oldPriceText,
                                        holder.binding.discountPercentText,
                                        holder.binding.currencyText,
                                        holder.binding.priceNoteText,
                                        darkMode,
                                        this.theme.getLinePostExtremeCardTxtColor());
            }else{
                holder.binding.priceLayout.setVisibility(View.GONE);
            }

            // The stats row is hidden when all three global post flags are "0", and also when all
            // three list flags are "0".
            if(settings.getShowDateOfPost().equals("0") && settings.getShowLikesOfPost().equals("0") && settings.getShowViewsOfPost().equals("0")){
                holder.binding.statsLayout.setVisibility(View.GONE);
            }

            if(settings.getLinePostsShowDates().equals("0") && settings.getLinePostsShowLikes().equals("0") && settings.getLinePostsShowPostViews().equals("0")){
                holder.binding.statsLayout.setVisibility(View.GONE);
            }


            // Each stat needs both its global flag and its list flag equal to "1". Example:
            // ShowDateOfPost "1" with LinePostsShowDates "0" hides the date.
            if (settings.getShowDateOfPost().equals("1") && settings.getLinePostsShowDates().equals("1")) {

                holder.binding.dateText.setVisibility(View.VISIBLE);
                StyleUtils.applyTextStyle(settings,fontLoader, false,holder.binding.dateText);

                if (!theme.getLinePostExtremeCardTxtColor().equals("")){
                    holder.binding.dateText.setTextColor(AppUtils.parseColor(theme.getLinePostExtremeCardTxtColor()));
                } else {
                    // Without the override, the settings' date color passes through
                    // resolveTextColor with the context and darkMode.
                    holder.binding.dateText.setTextColor(AppUtils.resolveTextColor(context, darkMode, settings.getInlistDateColor(), 3));
                }

                holder.binding.dateText.setText(AppUtils.formatDate(settings, product.getDate()));

            } else {
                holder.binding.dateText.setVisibility(View.GONE);
            }

            if (settings.getShowLikesOfPost().equals("1") && settings.getLinePostsShowLikes().equals("1")) {
                holder.binding.likeIcon.setVisibility(View.VISIBLE);
                holder.binding.likeCountText.setVisibility(View.VISIBLE);

                if (!theme.getLinePostExtremeCardTxtColor().equals("")){
                    holder.binding.likeIcon.setColorFilter(AppUtils.parseColor(theme.getLinePostExtremeCardTxtColor()), PorterDuff.Mode.SRC_IN);
                    holder.binding.likeCountText.setTextColor(AppUtils.parseColor(theme.getLinePostExtremeCardTxtColor()));
                } else {
                    holder.binding.likeIcon.setColorFilter(AppUtils.resolveTextColor(context, darkMode, settings.getLikeCounterIconColor(),2), PorterDuff.Mode.SRC_IN);
                    holder.binding.likeCountText.setTextColor(AppUtils.resolveTextColor(context, darkMode, settings.getInlistLikeCounterColor(), 3));
                }

                StyleUtils.applyTextStyle(this.settings,this.fontLoader, false, holder.binding.likeCountText);
                // Like-count styling ends with applyProductStyle, which receives the whole
                // product; no like-count text is set directly here.
                StyleUtils.applyProductStyle(product, settings, holder.binding.likeCountText);
            } else {
                holder.binding.likeIcon.setVisibility(View.GONE);
                holder.binding.likeCountText.setVisibility(View.GONE);
            }

            if (settings.getShowViewsOfPost().equals("1") && settings.getLinePostsShowPostViews().equals("1")) {
                holder.binding.viewIcon.setVisibility(View.VISIBLE);
                holder.binding.viewCountText.setVisibility(View.VISIBLE);

                if (!theme.getLinePostExtremeCardTxtColor().equals("")){
                    holder.binding.viewIcon.setColorFilter(AppUtils.parseColor(theme.getLinePostExtremeCardTxtColor()), PorterDuff.Mode.SRC_IN);
                    holder.binding.viewCountText.setTextColor(AppUtils.parseColor(theme.getLinePostExtremeCardTxtColor()));
                } else {
                    holder.binding.viewIcon.setColorFilter(AppUtils.resolveTextColor(context, darkMode, settings.getViewCounterIconColor(), 2), PorterDuff.Mode.SRC_IN);
                    holder.binding.viewCountText.setTextColor(AppUtils.resolveTextColor(context, darkMode, settings.getInlistViewCounterColor(), 3));
                }

                StyleUtils.applyTextStyle(settings,fontLoader, false,holder.binding.viewCountText);
                holder.binding.viewCountText.setText(AppUtils.formatNumber(settings, product.getViewCounter()));
            } else {
                holder.binding.viewIcon.setVisibility(View.GONE);
                holder.binding.viewCountText.setVisibility(View.GONE);
            }

            String image = product.getImage();
            // Images shorter than two characters, empty strings included, count as missing and
            // hide the image view.
            if(image.length() < 2){
                holder.binding.productImage.setVisibility(View.GONE);
            }else{
                holder.binding.productImage.setVisibility(View.VISIBLE);
                AppUtils.loadImage(context, image, holder.binding.productImage, settings, darkMode);
            }

            // One margin value, with 10 as the fallback, is used for the image's start, end and
            // top margins.
            int margin = AppUtils.dpToPx(AppUtils.parseIntOr(settings.getLinePostsImgMargin(), 10));

            // The casts require the image card to have LinearLayout params and the image container
            // to have FrameLayout params.
            LinearLayout.LayoutParams inImg = (LinearLayout.LayoutParams) holder.binding.imageCard.getLayoutParams();
            FrameLayout.LayoutParams g_inImg = (FrameLayout.LayoutParams) holder.binding.imageContainer.getLayoutParams();

            // Every bind resets the orientation and image sizes to a vertical, full-width
            // arrangement.
            holder.binding.contentLayout.setOrientation(LinearLayout.VERTICAL);
            inImg.setMarginEnd(margin);
            inImg.setMarginStart(margin);
            inImg.topMargin = margin;
            inImg.width = ViewGroup.LayoutParams.MATCH_PARENT;
            g_inImg.width = ViewGroup.LayoutParams.MATCH_PARENT;
            inImg.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            g_inImg.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.binding.imageCard.setLayoutParams(inImg);
            holder.binding.imageContainer.setLayoutParams(g_inImg);

            ViewGroup.LayoutParams layoutParams = holder.binding.itemContainer.getLayoutParams();
            layoutParams.width = AppUtils.dpToPx(theme.getGridWidth());
            holder.binding.itemContainer.setLayoutParams(layoutParams);

            // Half the spacing goes on each side, so two neighboring cells sit the full spacing
            // apart. Example: spaceBetween 8 gives dpToPx(8) / 2 per side. Values of 1 or less
            // skip the padding and leave any earlier padding in place.
            if(theme.getSpaceBetween() > 1){
                int padding = AppUtils.dpToPx(theme.getSpaceBetween()) / 2;
                holder.binding.itemContainer.setPadding(padding, padding, padding, padding);
            }

            holder.binding.titleText.setText(product.getTitle());

            // layoutType 1 passes true to applyTextStyle for the title, the same flag the discount
            // title uses; any other value passes false.
            if(this.layoutType == 1){
                StyleUtils.applyTextStyle(this.settings,this.fontLoader, true, holder.binding.titleText);
            }else{
                StyleUtils.applyTextStyle(this.settings,this.fontLoader, false, holder.binding.titleText);
            }

            if (!theme.getLinePostExtremeCardTxtColor().equals("")){
                holder.binding.titleText.setTextColor(AppUtils.parseColor(theme.getLinePostExtremeCardTxtColor()));
            } else {
                StyleUtils.applyColor(this.settings, this.context, this.darkMode, 5, holder.binding.titleText);
            }

            // The title's line limit falls back to 1 through parseIntOr.
            holder.binding.titleText.setMaxLines(AppUtils.parseIntOr(settings.getInlistTitleMaxLines(), 1));


            String summary = product.getSummary();
            // Summaries shorter than two characters hide the view; otherwise the text, color,
            // style and a line limit with fallback 1 are set.
            if(summary.length() < 2){
                holder.binding.summaryText.setVisibility(View.GONE);
            }else{
                holder.binding.summaryText.setVisibility(View.VISIBLE);
                holder.binding.summaryText.setText(summary);

                if (!theme.getLinePostExtremeCardTxtColor().equals("")){
                    holder.binding.summaryText.setTextColor(AppUtils.parseColor(theme.getLinePostExtremeCardTxtColor()));
                } else {
                    holder.binding.summaryText.setTextColor(AppUtils.resolveTextColor(context, darkMode, settings.getInlistDescTextColor(), 3));
                }

                StyleUtils.applyTextStyle(this.settings,this.fontLoader, false, holder.binding.summaryText);
                holder.binding.summaryText.setMaxLines(AppUtils.parseIntOr(settings.getInlistDescriptionMaxLine(), 1));
            }



            // The divider shows only with listDivider 1 and not under the last product. Because
            // the index is already shifted, the last adapter position still gets no divider when a
            // header is shown.
            if (theme.getListDivider() == 1 && index + 1 < items.size()) {
                holder.binding.divider.setVisibility(View.VISIBLE);
            } else {
                holder.binding.divider.setVisibility(View.GONE);
            }


            // The shifted index is captured, so onItemClick receives an index into items, not an
            // adapter position.
            holder.binding.itemCard.setOnClickListener(new ItemPositionClickListener(holder, index));
        }
    }

    @Override
    public int getItemCount() {
        // Must agree with the header check in onBindViewHolder; the extra slot is the header at
        // position 0.
        if (!theme.getLinePostFirstItemAsImage().equals("")){
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives the click listeners and the timer access to the adapter's listener and settings.
         */
        public final ItemListAdapter adapter = ItemListAdapter.this;
        public ItemCardBinding2 binding;
        /**
         * The discount timer for this holder, or null if none has been started; a canceled timer
         * may stay referenced.
         */
        public CountDownTimer countDownTimer;


        public ItemViewHolder(ItemCardBinding2 view) {
            super(view.rootView);
            this.binding = view;

        }
    }


    /**
     * onItemClick receives an index into items, and onButtonClick serves the header image.
     */
    public interface ItemListener {
        void onItemClick(int position);
        void onButtonClick();
    }

    public void setListener(ItemListener listener) { this.listener = listener; }
}
