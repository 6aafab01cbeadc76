/*
 * Shows one scrolling list built from two sources: all products first, then the HomeSection
 * entries appended after them. getItemCount sums both list sizes, and getItemViewType splits
 * positions at items.size() into type 2 or type 3. onCreateViewHolder inflates the same card
 * layout for both types and wraps it in the matching holder class. onBindViewHolder then styles
 * that shared layout from AppSettings strings, picks labels from StringResources and highlights
 * the search query in titles. Both lists are read on every count and bind, so neither may be null.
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
import app.model.HomeSection;
import app.model.ProductInfo;
import app.model.StringResources;
import app.theme.FontManager;
import app.util.AppUtils;
import app.style.StyleUtils;

import java.util.List;

/**
 * RecyclerView adapter whose positions are the products followed by the secondary entries; the
 * index into secondaryItems is the adapter position minus items.size().
 */
public class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // لیست محصولات اصلی
    public List<ProductInfo> items = null;


    // لیست آیتم های دوم که بعد از محصولات نمایش داده میشن
    public List<HomeSection> secondaryItems = null;


    /**
     * Used for color resolution and image loading during binding.
     */
    public Context context;
    /**
     * Search text matched against titles; String.contains is called with it, so it must be
     * non-null.
     */
    public String query;
    public boolean nightMode;
    /**
     * Most layout and color choices come from its string getters, compared against "1" or "0" or
     * parsed as dp numbers with fallbacks.
     */
    public AppSettings settings;
    public StringResources labels;
    public FontManager fontManager;
    /**
     * Not assigned by the constructor; it stays null until set directly on this public field.
     */
    public Callback callback;


    /**
     * Stores every argument by reference; the lists are not copied, so changes made to them
     * outside the adapter show up in later counts and binds.
     */
    public CardListAdapter(List<ProductInfo> items, List<HomeSection> secondaryItems, Context context,
                           StringResources labels, AppSettings settings, FontManager fontManager, boolean nightMode, String query) {


        this.context = context;
        this.nightMode = nightMode;
        this.settings = settings;
        this.labels = labels;
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.fontManager = fontManager;
        this.query = query;

    }

    /**
     * Contract for the object held in the callback field, with item click, category click and
     * end-of-list notifications.
     */
    public interface Callback {
        void onItemClicked(int itemId);

        void onCategoryClick(int position);

        void reachEnd(boolean smooth);
    }


    /**
     * Products come first and secondary entries after them; for example, 5 products and 3 sections
     * give 8 rows, where positions 0–4 are products and 5–7 are sections.
     */
    @Override
    public int getItemCount() {

        int itemCount = items.size() + secondaryItems.size();
        return itemCount;

    }

    // هولدر آیتم های اصلی لیست
    public class PrimaryViewHolder extends RecyclerView.ViewHolder {
        public ItemCardBinding2 binding;

        /**
         * Reference to the owning adapter instance, so code holding only the holder can reach its
         * settings and lists.
         */
        public final CardListAdapter adapter = CardListAdapter.this;

        public PrimaryViewHolder(ItemCardBinding2 b) {
            super(b.getRoot());
            binding = b;


        }
    }

    // هولدر آیتم های دوم لیست
    public class SecondaryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Same generated card binding as the primary holder; only the bind logic differs.
         */
        public ItemCardBinding2 binding;

        public final CardListAdapter adapter = CardListAdapter.this;

        public SecondaryViewHolder(ItemCardBinding2 b) {
            super(b.getRoot());
            binding = b;

        }
    }


    /**
     * Type 2 marks a product row and 3 a secondary row, and these values must match
     * onCreateViewHolder. With 5 products, position 4 gives 2 and position 5 gives 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            return 2;
        } else {
            return 3;
        }
    }

    // تابع پر کردن داخل لیست کارت جستجو با نام و تصویر و محصولی که بایند باید بشه
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class, which onCreateViewHolder chose from the view type, so the
        // two branches line up with the position split.
        if (holder instanceof PrimaryViewHolder) {

            // The subscription tag appears only when the product's subscribe ids form a non-empty
            // JSON array.
            PrimaryViewHolder gv = (PrimaryViewHolder) holder;

            // اگر محصول شناسه اشتراک داشت تگ نمایش داده میشه

            if (AppUtils.isNonEmptyJsonArray(items.get(position).getSubscribeIds())) {

                gv.binding.proTagLayout.setVisibility(View.VISIBLE);
                gv.binding.proTagLayout.setVisibility(View.VISIBLE);
                gv.binding.proTagIcon.setVisibility(View.VISIBLE);

                // tintIcon returns a GradientDrawable that is then given a corner radius and fill
                // color and reused as the tag container background.
                gv.binding.proTagIcon.setIcon(AppUtils.iconFromName(settings.getInlistProTagIconCode()));
                GradientDrawable tagDrawable = StyleUtils.tintIcon(gv.binding.proTagIcon, AppUtils.parseColor(settings.getInlistProTagIconColor()), PorterDuff.Mode.SRC_IN);
                tagDrawable.setCornerRadius(StyleUtils.getCornerRadius(settings));
                tagDrawable.setColor(AppUtils.parseColor(settings.getInlistProTagBackgroundColor()));
                gv.binding.proTagLayout.setBackground(tagDrawable);

            } else {
                // Holders are recycled, so the tag is hidden explicitly; otherwise a layout
                // previously bound to a subscribed product would keep showing it.
                gv.binding.proTagLayout.setVisibility(View.GONE);
            }
            // The arrow belongs to secondary rows only, and it is hidden because the layout is
            // shared.
            gv.binding.arrowIcon.setVisibility(View.GONE);


            // A fresh drawable per bind, so corner and color changes never leak between rows.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(StyleUtils.getCornerRadius(settings));
            gradientDrawable.setColor(AppUtils.resolveBackgroundColor(settings, context, nightMode, settings.getSearchLabelBgColor(), 1));
            gv.binding.labelText.setBackground(gradientDrawable);

            StyleUtils.applyFont(settings, fontManager, false, gv.binding.labelText);
            gv.binding.labelText.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getSearchLabelTxtColor(), 4));

            // Label precedence: intentOpenerOnly == 1 wins. Otherwise singleBuy 0 picks page when
            // catId is -1, else post. singleBuy 1 picks digital. Any other value falls to ppType:
            // "object" gives product, "duty" gives service, anything else gives virtual. Example:
            // intentOpenerOnly 0, singleBuy 2, ppType "duty" gives the service label.
            ProductInfo product = items.get(position);
            int ppIntentOpenerOnly = product.getIntentOpenerOnly();
            int subscribe = product.getSingleBuy();
            int catId = product.getCatId();
            String ppType = product.getPpType();

            if (ppIntentOpenerOnly == 1) {
                gv.binding.labelText.setText(labels.getLabelIntentOpener());
            } else if (subscribe == 0) {

                // اگر دارای شناسه باشه یه حالت، و بدون شناسه یه حالت دیگه
                if (catId == -1) {
                    gv.binding.labelText.setText(labels.getLabelPage());
                } else {
                    gv.binding.labelText.setText(labels.getLabelPost());
                }
            } else if (subscribe == 1) {
                gv.binding.labelText.setText(labels.getLabelProductDigital());

            } else {
                if (ppType.equals("object")) {
                    gv.binding.labelText.setText(labels.getLabelProduct());
                } else if (ppType.equals("duty")) {
                    gv.binding.labelText.setText(labels.getLabelProductService());
                } else {
                    gv.binding.labelText.setText(labels.getLabelProductVirtual());
                }

            }

            gv.binding.cardView.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, nightMode, settings.getInlistBoxBackgroundColor(), 5));
            // Corner radii are read as dp, with 10 used when the setting doesn't parse, and then
            // converted to pixels.
            gv.binding.cardView.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(settings.getSearchActivityBoxCornerRadius(), 10)));
            gv.binding.imageCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(settings.getSearchActivityImgCornerRadius(), 10)));

            // عنوان قیمت
            if (settings.getSearchActivityShowPrice().equals("1")) {
                // Price is shown only when the setting equals "1"; the helper fills the price,
                // unit, old price and discount views.
                AppUtils.bindProductView(context, items.get(position), fontManager, settings, labels, gv.binding.priceLayout, gv.binding.priceText, gv.binding.priceUnitText, gv.binding.oldPriceText, gv.binding.discountText, gv.binding.discountLayout, nightMode, "");
            } else {
                gv.binding.priceLayout.setVisibility(View.GONE);
            }

            // The stats row is hidden when all three global post stats are off, or, in the next
            // check, when all three search-screen stats are off.
            if (settings.getShowDateOfPost().equals("0") && settings.getShowLikesOfPost().equals("0") && settings.getShowViewsOfPost().equals("0")) {
                gv.binding.statsLayout.setVisibility(View.GONE);
            }

            if (settings.getSearchActivityShowDates().equals("0") && settings.getSearchActivityShowLikes().equals("0") && settings.getSearchActivityShowPostViews().equals("0")) {
                gv.binding.statsLayout.setVisibility(View.GONE);
            }

            // Each stat needs both the global flag and the search-screen flag at "1". For example,
            // a global "1" with a search "0" hides the date.
            if (settings.getShowDateOfPost().equals("1") && settings.getSearchActivityShowDates().equals("1")) {
                gv.binding.dateText.setVisibility(View.VISIBLE);
                StyleUtils.applyFont(settings, fontManager, false, gv.binding.dateText);
                gv.binding.dateText.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getInlistDateColor(), 3));
                gv.binding.dateText.setText(AppUtils.formatDate(settings, items.get(position).getDate()));
            } else {
                gv.binding.dateText.setVisibility(View.GONE);
            }

            if (settings.getShowLikesOfPost().equals("1") && settings.getSearchActivityShowLikes().equals("1")) {
                gv.binding.likeIcon.setVisibility(View.VISIBLE);
                gv.binding.likeCountText.setVisibility(View.VISIBLE);

                gv.binding.likeIcon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getLikeCounterIconColor(), 2), PorterDuff.Mode.SRC_IN);

                gv.binding.likeCountText.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getInlistLikeCounterColor(), 3));
                StyleUtils.applyFont(settings, fontManager, false, gv.binding.likeCountText);

                // The like count text is filled by StyleUtils.applyViewCount from the product.
                StyleUtils.applyViewCount(items.get(position), settings, gv.binding.likeCountText);

            } else {
                gv.binding.likeIcon.setVisibility(View.GONE);
                gv.binding.likeCountText.setVisibility(View.GONE);
            }

            if (settings.getShowViewsOfPost().equals("1") && settings.getSearchActivityShowPostViews().equals("1")) {
                gv.binding.viewCountIcon.setVisibility(View.VISIBLE);
                gv.binding.viewCountText.setVisibility(View.VISIBLE);
                gv.binding.viewCountIcon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getViewCounterIconColor(), 2), PorterDuff.Mode.SRC_IN);

                gv.binding.viewCountText.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getInlistViewCounterColor(), 3));
                StyleUtils.applyFont(settings, fontManager, false, gv.binding.viewCountText);
                // The view counter is formatted through settings before display.
                gv.binding.viewCountText.setText(AppUtils.formatNumber(settings, items.get(position).getViewCounter()));

            } else {
                gv.binding.viewCountIcon.setVisibility(View.GONE);
                gv.binding.viewCountText.setVisibility(View.GONE);
            }

            // لینک تصویر
            String image = items.get(position).getImage();
            // Fewer than two characters counts as no image, so an empty or one-character URL hides
            // the thumbnail. Both branches set visibility so that recycled rows stay correct.
            if (image.length() < 2) {
                gv.binding.thumbnailImage.setVisibility(View.GONE);

            } else {
                gv.binding.thumbnailImage.setVisibility(View.VISIBLE);
                AppUtils.loadImage(context, image, gv.binding.thumbnailImage, settings, nightMode);

            }

            // از چپ فاصله تصویر
            int marginStartDp = AppUtils.parseIntOr(settings.getSearchActivityImgMargin(), 10);
            // For products the image margin falls back to 10 dp when unparsable; the same value is
            // used for the start, top and bottom margins.
            int marginStartPx = AppUtils.dpToPx(marginStartDp);

            // هایت
            int heightDp = AppUtils.parseIntOr(settings.getSearchActivityListImgHeight(), 60);
            int heightPx = AppUtils.dpToPx(heightDp);

            // The cast requires imageCard to sit inside a LinearLayout; any other parent type
            // throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gv.binding.imageCard.getLayoutParams();
            params.setMarginStart(marginStartPx);
            params.topMargin = marginStartPx;
            params.bottomMargin = marginStartPx;

            // ارتفاع تصویر هم از بالا تنظیم شده بعد اینجا ست میشه
            params.height = heightPx;
            gv.binding.imageCard.setLayoutParams(params);

            // فاصله داخلی باکس اگر بیشتر از یک بود
            int boxMargin = AppUtils.parseIntOrZero(settings.getSearchActivityBoxMargin());
            // Padding applies only for values above 1. Horizontal padding is the full amount and
            // vertical padding is half, by integer division; for example, 21 px gives 21 left and
            // right and 10 top and bottom.
            if (boxMargin > 1) {

                int paddingDp = AppUtils.parseIntOrZero(settings.getSearchActivityBoxMargin());
                int paddingPx = AppUtils.dpToPx(paddingDp);

                gv.binding.contentLayout.setPadding(paddingPx, paddingPx / 2, paddingPx, paddingPx / 2);

            }

            // تنظیمات عنوان
            String title = items.get(position).getTitle();
            gv.binding.titleText.setText(title);

            // The title style is applied before the font and max lines (default 1), and
            // highlighting below then works on the text set here.
            StyleUtils.applyTextStyle(settings, context, nightMode, 5, gv.binding.titleText);

            StyleUtils.applyFont(settings, fontManager, true, gv.binding.titleText);
            gv.binding.titleText.setMaxLines(AppUtils.parseIntOr(settings.getInlistTitleMaxLines(), 1));

            if (title.contains(query)) {
                // هایلایت کلمه جستجو شده روی عنوان
                AppUtils.highlightText(settings.getSearchActivityHighlightColor(), gv.binding.titleText, query);
            } else if (query.contains(" ")) {
                // گاهی میشه که چندین کلمه با فاصله جستجو میشه

                String querySplit = query;
                // Reached only when the whole query is not in the title; contains is
                // case-sensitive. The split on single spaces can yield empty strings for repeated
                // spaces, and the length > 1 check skips those and single letters. Example: query
                // "red shoe" with title "shoe rack red" highlights "red" and "shoe" separately.
                String[] words = querySplit.split(" ");
                for (int i = 0; i < words.length; i++) {
                    if (words[i].length() > 1) {
                        AppUtils.highlightText(settings.getSearchActivityHighlightColor(), gv.binding.titleText, words[i]);
                    }

                }
            }

            // تنظیمات توضیحات
            String summary = items.get(position).getSummary();
            // Same under-two-characters rule as images; the color, font and max lines (default 1)
            // are applied only when the summary is shown.
            if (summary.length() < 2) {
                gv.binding.summaryText.setVisibility(View.GONE);
            } else {
                gv.binding.summaryText.setVisibility(View.VISIBLE);
                gv.binding.summaryText.setText(summary);
                gv.binding.summaryText.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getInlistDescTextColor(), 3));
                StyleUtils.applyFont(settings, fontManager, false, gv.binding.summaryText);
                gv.binding.summaryText.setMaxLines(AppUtils.parseIntOr(settings.getInlistDescriptionMaxLine(), 1));
            }

            // نمایش جداکنده بین آیتم ها
            String showDivider = settings.getListsAndGridsDivider();
            if (showDivider.equals("1")) {
                // getItemCount spans both lists, so the last product still gets a divider when
                // secondary rows follow. With 5 + 3 rows, position 4 gives 5 < 8, which is
                // visible, while position 7 is hidden.
                if (position + 1 < getItemCount()) {
                    gv.binding.divider.setVisibility(View.VISIBLE);
                } else {
                    gv.binding.divider.setVisibility(View.GONE);
                }

            }

            // کلیک کارت
            gv.binding.cardView.setOnClickListener(new SearchItemClickListener(gv, position));


        } else if (holder instanceof SecondaryViewHolder) {


            // جایگاه در لیست دوم بعد از کم کردن تعداد محصولات
            int positionOfSecondary = position - items.size();

            // ست شدن کارت های دوم در لیست جستجو

            SecondaryViewHolder gv = (SecondaryViewHolder) holder;
            // positionOfSecondary = position - items.size(); for example, position 6 with 5
            // products is index 1 in secondaryItems. That index, not the adapter position, goes to
            // the click listener.
            gv.binding.proTagLayout.setVisibility(View.GONE);


            gv.binding.cardView.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, nightMode, settings.getInlistBoxBackgroundColor(), 5));

            gv.binding.cardView.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(settings.getSearchActivityBoxCornerRadius(), 10)));
            gv.binding.imageCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(settings.getSearchActivityImgCornerRadius(), 10)));


            // Secondary rows carry no price or stats, so every such view is hidden explicitly on
            // the shared layout.
            gv.binding.priceLayout.setVisibility(View.GONE);
            gv.binding.viewCountIcon.setVisibility(View.GONE);
            gv.binding.viewCountText.setVisibility(View.GONE);
            gv.binding.likeIcon.setVisibility(View.GONE);
            gv.binding.likeCountText.setVisibility(View.GONE);
            gv.binding.dateText.setVisibility(View.GONE);

            // آیکن فلش کنار آیتم
            if (settings.getInlistCategoryArrowActive().equals("1")) {
                // The arrow is shown only when its setting is "1", with the icon taken from a
                // settings icon code and tinted through a color filter.
                gv.binding.arrowIcon.setVisibility(View.VISIBLE);
                gv.binding.arrowIcon.setIcon(AppUtils.iconFromName(settings.getInlistCategoryArrowIconCode()));
                gv.binding.arrowIcon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getInlistCategoryArrowColor(), 4), PorterDuff.Mode.SRC_IN);
            } else {
                gv.binding.arrowIcon.setVisibility(View.GONE);
            }

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(StyleUtils.getCornerRadius(settings));
            // Unlike products, the label chip starts from the fixed color string "#eeeeee" rather
            // than a settings value, and the label is always the category text.
            gradientDrawable.setColor(AppUtils.resolveBackgroundColor(settings, context, nightMode, "#eeeeee", 1));
            gv.binding.labelText.setBackground(gradientDrawable);

            StyleUtils.applyFont(settings, fontManager, false, gv.binding.labelText);
            gv.binding.labelText.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getInlistDescTextColor(), 4));
            gv.binding.labelText.setText(labels.getCategory());

            // لینک تصویر
            String image = secondaryItems.get(positionOfSecondary).getImage();
            // The same under-two-characters image rule as for products.
            if (image.length() < 2) {
                gv.binding.thumbnailImage.setVisibility(View.GONE);

            } else {
                gv.binding.thumbnailImage.setVisibility(View.VISIBLE);
                AppUtils.loadImage(context, image, gv.binding.thumbnailImage, settings, nightMode);

            }

            // تنظیمات فاصله تصویر
            // از چپ فاصله تصویر

            int marginStartDp = AppUtils.parseIntOrZero(settings.getSearchActivityImgMargin());
            // Unlike the product branch, an unparsable margin falls back to 0 here rather than 10.
            int marginStartPx = AppUtils.dpToPx(marginStartDp);

            // هایت
            int heightDp = AppUtils.parseIntOr(settings.getSearchActivityListImgHeight(), 60);
            int heightPx = AppUtils.dpToPx(heightDp);

            // The same LinearLayout cast and margin and height handling as for products, with a
            // height default of 60 dp.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gv.binding.imageCard.getLayoutParams();
            params.setMarginStart(marginStartPx);
            params.topMargin = marginStartPx;
            params.bottomMargin = marginStartPx;

            // ارتفاع تصویر هم از بالا تنظیم شده بعد اینجا ست میشه
            params.height = heightPx;
            gv.binding.imageCard.setLayoutParams(params);

            // فاصله داخلی باکس اگر بیشتر از یک بود
            int boxMargin = AppUtils.parseIntOrZero(settings.getSearchActivityBoxMargin());
            if (boxMargin > 1) {
                // The same full-horizontal, half-vertical padding split as in the product branch.
                int paddingDp = AppUtils.parseIntOrZero(settings.getSearchActivityBoxMargin());
                int paddingPx = AppUtils.dpToPx(paddingDp);
                gv.binding.contentLayout.setPadding(paddingPx, paddingPx / 2, paddingPx, paddingPx / 2);
            }

            // تنظیمات عنوان
            String title = secondaryItems.get(positionOfSecondary).getTitle();
            gv.binding.titleText.setText(title);

            // The title is styled exactly like a product title, with the style, then the
            // bold-capable font, then max lines.
            StyleUtils.applyTextStyle(settings, context, nightMode, 5, gv.binding.titleText);

            StyleUtils.applyFont(settings, fontManager, true, gv.binding.titleText);
            gv.binding.titleText.setMaxLines(AppUtils.parseIntOr(settings.getInlistTitleMaxLines(), 1));

            if (title.contains(query)) {
                // هایلایت کلمه جستجو شده روی عنوان
                AppUtils.highlightText(settings.getSearchActivityHighlightColor(), gv.binding.titleText, query);
            } else if (query.contains(" ")) {
                // گاهی میشه که چندین کلمه با فاصله جستجو میشه
                String querySplit = query;
                // The same word-by-word fallback highlight as for products, used only when the
                // full query is absent from the title.
                String[] words = querySplit.split(" ");
                for (int i = 0; i < words.length; i++) {
                    if (words[i].length() > 1) {
                        AppUtils.highlightText(settings.getSearchActivityHighlightColor(), gv.binding.titleText, words[i]);
                    }

                }
            }

            // تنظیمات توضیحات
            String summary = secondaryItems.get(positionOfSecondary).getSummary();
            // The summary is hidden below two characters, as for products.
            if (summary.length() < 2) {
                gv.binding.summaryText.setVisibility(View.GONE);
            } else {
                gv.binding.summaryText.setVisibility(View.VISIBLE);
                gv.binding.summaryText.setText(summary);
                gv.binding.summaryText.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getInlistDescTextColor(), 3));
                StyleUtils.applyFont(settings, fontManager, false, gv.binding.summaryText);
                gv.binding.summaryText.setMaxLines(AppUtils.parseIntOr(settings.getInlistDescriptionMaxLine(), 1));
            }

            // نمایش جداکنده بین آیتم ها
            String showDivider = settings.getListsAndGridsDivider();
            if (showDivider.equals("1")) {
                // Only the very last adapter row hides the divider; when the setting isn't "1",
                // divider visibility is left as it was.
                if ((position + 1) < getItemCount()) {
                    gv.binding.divider.setVisibility(View.VISIBLE);
                } else {
                    gv.binding.divider.setVisibility(View.GONE);
                }

            }

            // کلیک کارت
            gv.binding.cardView.setOnClickListener(new SearchResultClickListener(gv, positionOfSecondary));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches item views itself.
        ItemCardBinding2 itemBinding = ItemCardBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // Only 2 and 3 come from getItemViewType; any other type throws a RuntimeException whose
        // message StyleUtils.buildMessage assembles.
        if (viewType == 2) {
            return new PrimaryViewHolder(itemBinding);
        } else if (viewType == 3) {
            return new SecondaryViewHolder(itemBinding);
        } else {
            throw new RuntimeException(StyleUtils.buildMessage("there is no type that matches the type ", viewType, " + make sure your using types correctly"));
        }
    }
}
