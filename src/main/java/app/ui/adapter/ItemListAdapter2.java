/*
 * Renders ProductInfo entries as cards in a RecyclerView. Each card is styled from app-wide
 * AppSettings, per-section HomeSection flags and the light or dark theme. onCreateViewHolder
 * inflates an ItemCardBinding2 into an ItemViewHolder. Both onBindViewHolder overloads end in the
 * full bind, which sets up the pro badge, deal countdown, price block, stats row, image, layout
 * geometry, title, summary, dividers and click handler in turn. A deal with a deadline gets a
 * RemainingTimer stored on the holder, and every rebind cancels it so a recycled card does not
 * keep counting for its previous product. Taps reach the public listener field through
 * PositionClickListener.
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

import app.databinding.ItemCardBinding2;
import app.model.AppSettings;
import app.model.HomeSection;
import app.model.ProductInfo;
import app.model.StringResources;
import app.theme.FontManager;
import app.util.AppUtils;

import java.util.List;
import app.style.StyleUtils;

public class ItemListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // ---------------------------------------------------------------------
    //  Fields
    // ---------------------------------------------------------------------

    public List<ProductInfo> items = null;      // source data
    public Context           context;            // activity context
    public StringResources   labels;             // localised strings
    public AppSettings       settings;           // app-wide configuration
    public FontManager       fonts;              // typeface manager
    public boolean           darkMode;           // current UI theme
    public HomeSection       layoutConfig;       // per-section layout flags
    /**
     * The constructor does not set this, so callers assign it directly. PositionClickListener
     * reads it at tap time, so a listener set after binding still receives clicks, and while it is
     * null taps do nothing.
     */
    public OnItemClickListener listener;         // click callback (may be null)
    /**
     * The grid divider logic uses this as a modulus, so grid sections (list type 2) need it to be
     * at least 1.
     */
    public int                spanCount;         // grid span (columns)

    // ---------------------------------------------------------------------
    //  Click listener contract
    // ---------------------------------------------------------------------

    public interface OnItemClickListener {
        /** Fired when the user taps the card. */
        void onItemClick(int position);
    }

    // ---------------------------------------------------------------------
    //  ViewHolder
    // ---------------------------------------------------------------------

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemListAdapter2 adapter = ItemListAdapter2.this; // enclosing adapter, read by the click listener and timer
        public ItemCardBinding2 binding;    // cached view references
        public CountDownTimer   countdownTimer; // live countdown for amazing deals

        public ItemViewHolder(ItemCardBinding2 binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    // ---------------------------------------------------------------------
    //  Constructor
    // ---------------------------------------------------------------------

    /**
     * @param items        product list to display
     * @param context      activity context
     * @param labels       localised string bundle
     * @param settings     app-wide configuration
     * @param fonts        typeface manager
     * @param darkMode     current UI theme
     * @param layoutConfig per-section layout flags
     * @param spanCount    grid column count
     */
    public ItemListAdapter2(
        List<ProductInfo> items,
        Context context,
        StringResources labels,
        AppSettings settings,
        FontManager fonts,
        boolean darkMode,
        HomeSection layoutConfig,
        int spanCount
    ) {
        // Only references are stored; the adapter shows whatever the caller's list holds when
        // RecyclerView next asks for items.
        this.items        = items;
        this.context      = context;
        this.darkMode     = darkMode;
        this.settings     = settings;
        this.labels       = labels;
        this.layoutConfig = layoutConfig;
        this.fonts        = fonts;
        this.spanCount    = spanCount;
    }

    // ---------------------------------------------------------------------
    //  RecyclerView plumbing
    // ---------------------------------------------------------------------

    @Override
    public int getItemCount() {
        // The divider logic in the full bind also calls this to find the last item and the last
        // grid row.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card to the parent itself.
        ItemCardBinding2 binding = ItemCardBinding2.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        );
        return new ItemViewHolder(binding);
    }

    /** Payload-aware bind — delegates to full bind. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Payloads are ignored, so every partial update redraws the whole card, including
        // restarting any deal countdown.
        onBindViewHolder((ItemViewHolder) holder, position);
    }

    // ---------------------------------------------------------------------
    //  Full bind — called for every card render
    // ---------------------------------------------------------------------

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {

        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        ItemViewHolder holder  = (ItemViewHolder) genericHolder;
        ProductInfo    product = items.get(position);

        // ── Pro badge ─────────────────────────────────────────────────────
        if (AppUtils.isNonEmptyJsonArray(product.getSubscribeIds())) {
            // Product has subscription ids: show the badge.
            holder.binding.proBadge.setVisibility(View.VISIBLE);
            holder.binding.proBadge.setVisibility(View.VISIBLE);
            holder.binding.proBadgeIcon.setVisibility(View.VISIBLE);

            holder.binding.proBadgeIcon.setIcon(
                AppUtils.iconFromName(settings.getInlistProTagIconCode())
            );

            // The tinted drawable is built around the badge icon and then given the configured
            // corner radius and fill colour. It becomes the badge's background, so the badge
            // colour comes from settings rather than from the layout.
            GradientDrawable drawable = StyleUtils.createTintedDrawable(
                holder.binding.proBadgeIcon,
                AppUtils.parseColor(settings.getInlistProTagIconColor()),
                PorterDuff.Mode.SRC_IN
            );

            drawable.setCornerRadius(StyleUtils.getCornerRadius(settings));
            drawable.setColor(AppUtils.parseColor(settings.getInlistProTagBackgroundColor()));
            holder.binding.proBadge.setBackground(drawable);

        } else {
            holder.binding.proBadge.setVisibility(View.GONE);
        }

        // ── Widgets not used in this list ─────────────────────────────────
        holder.binding.hiddenTag.setVisibility(View.GONE);
        holder.binding.hiddenLabel.setVisibility(View.GONE);

        // ── Apply corner radius and card background ───────────────────────
        holder.binding.card.setCardBackgroundColor(
            AppUtils.resolveBackgroundColor(
                settings, context, darkMode, settings.getInlistBoxBackgroundColor(), 5
            )
        );
        // Both radii are kept in dp in the section config and converted to pixels before reaching
        // the CardViews.
        holder.binding.card.setRadius(AppUtils.dpToPx(layoutConfig.getBoxCornerRadius()));
        holder.binding.imageCard.setRadius(AppUtils.dpToPx(layoutConfig.getImgCornerRadius()));

        // ── Amazing-deal countdown ────────────────────────────────────────
        if (product.getIsAmazingDiscount() != 0) {

            // Holders are recycled, so a timer started for an earlier product may still be running
            // here. Cancelling it stops it from writing that product's remaining time into this
            // card.
            if (holder.countdownTimer != null) {
                holder.countdownTimer.cancel();
            }

            holder.binding.amazingLayout.setVisibility(View.VISIBLE);

            // Title line
            holder.binding.amazingTitle.setText(labels.getAmazingDiscount());
            StyleUtils.applyFont(settings, fonts, true,  holder.binding.amazingTitle);
            StyleUtils.applyFont(settings, fonts, false, holder.binding.amazingTimer);

            // Deal icon
            holder.binding.amazingIcon.setIcon(
                AppUtils.iconFromName(settings.getAmazingDiscountIconCode())
            );

            // Colours differ between light and dark mode
            if (darkMode) {
                // In dark mode the title, icon tint and timer all take the same dark text colour;
                // the light branch below mirrors this with the light colour.
                holder.binding.amazingTitle.setTextColor(
                    AppUtils.parseColor(this.settings.getAmazingDiscountTextColorDark())
                );
                holder.binding.amazingIcon.setColorFilter(
                    AppUtils.parseColor(settings.getAmazingDiscountTextColorDark()),
                    PorterDuff.Mode.SRC_IN
                );
                holder.binding.amazingTimer.setTextColor(
                    AppUtils.parseColor(settings.getAmazingDiscountTextColorDark())
                );
            } else {
                holder.binding.amazingTitle.setTextColor(
                    AppUtils.parseColor(settings.getAmazingDiscountTextColor())
                );
                holder.binding.amazingIcon.setColorFilter(
                    AppUtils.parseColor(settings.getAmazingDiscountTextColor()),
                    PorterDuff.Mode.SRC_IN
                );
                holder.binding.amazingTimer.setTextColor(
                    AppUtils.parseColor(settings.getAmazingDiscountTextColor())
                );
            }

            // Deal type 1 shows only the title and icon. Type 2 also shows a ticking timer toward
            // the product's deadline.
            if (product.getIsAmazingDiscount() == 1) {
                // No timer for this deal type.
                holder.binding.amazingTimerLayout.setVisibility(View.GONE);

            } else if (product.getIsAmazingDiscount() == 2) {
                // Deal with a deadline: start live countdown.
                holder.binding.amazingTimerLayout.setVisibility(View.VISIBLE);

                // The text is set here as well as on each tick, so the card shows the remaining
                // time as soon as it is bound.
                long remaining = AppUtils.timeUntil(product.getAmazingDiscountDeadline());
                holder.binding.amazingTimer.setText(AppUtils.formatDuration(settings, remaining));

                // The timer ticks every 1000 ms for the remaining milliseconds. It is kept on the
                // holder so the next bind of this holder can cancel it.
                holder.countdownTimer = new RemainingTimer(holder, remaining, 1000L);
                holder.countdownTimer.start();
            }

        } else {
            // No amazing deal — hide both sections.
            if (holder.countdownTimer != null) {
                holder.countdownTimer.cancel();
                // The field is cleared so later binds see no timer to cancel.
                holder.countdownTimer = null;
            }
            holder.binding.amazingLayout.setVisibility(View.GONE);
            holder.binding.amazingTimerLayout.setVisibility(View.GONE);
        }

        // ── Shared price / add-to-cart block ─────────────────────────────
        AppUtils.bindProductView(
            context, product, fonts, settings, labels,
            holder.binding.oldPrice,
            holder.binding.price,
            holder.binding.priceUnit,
            holder.binding.currency,
            holder.binding.addToCartLayout,
            holder.binding.rating,
            darkMode, ""
        );

        // ── Date / likes / views metadata row ────────────────────────────
        if (settings.getShowDateOfPost().equals("0")
            && settings.getShowLikesOfPost().equals("0")
            && settings.getShowViewsOfPost().equals("0")) {

            // When all three global flags are "0", the whole metadata row is hidden.
            holder.binding.statsRow.setVisibility(View.GONE);
        }

        if (layoutConfig.getShowDates() == 0
            && layoutConfig.getShowLikes() == 0
            && layoutConfig.getShowPostviews() == 0) {
            // The row is also hidden when the section turns off all three counters, even if the
            // global flags allow them.
            holder.binding.statsRow.setVisibility(View.GONE);
        }

        // Publish date
        if (settings.getShowDateOfPost().equals("1")
            && layoutConfig.getShowDates() == 1) {

            // Each piece of metadata needs both switches on: the global flag must be "1" and the
            // section flag must be 1. Either one off hides just that piece.
            holder.binding.date.setVisibility(View.VISIBLE);
            StyleUtils.applyFont(settings, fonts, false, holder.binding.date);
            holder.binding.date.setTextColor(
                AppUtils.resolveTextColor(
                    context, darkMode,
                    settings.getInlistDateColor(),
                    3
                )
            );
            holder.binding.date.setText(AppUtils.formatDate(settings, product.getDate()));

        } else {
            holder.binding.date.setVisibility(View.GONE);
        }

        // Like count
        if (settings.getShowLikesOfPost().equals("1")
            && layoutConfig.getShowLikes() == 1) {

            holder.binding.likeIcon.setVisibility(View.VISIBLE);
            holder.binding.likeCount.setVisibility(View.VISIBLE);

            holder.binding.likeIcon.setColorFilter(
                AppUtils.resolveTextColor(
                    context, darkMode,
                    settings.getLikeCounterIconColor(),
                    2
                ),
                PorterDuff.Mode.SRC_IN
            );
            holder.binding.likeCount.setTextColor(
                AppUtils.resolveTextColor(
                    context, darkMode,
                    settings.getInlistLikeCounterColor(),
                    3
                )
            );
            StyleUtils.applyFont(settings, fonts, false, holder.binding.likeCount);
            // StyleUtils fills in the like count text from the product, after the colour and font
            // are applied.
            StyleUtils.bindLikeCount(product, settings, holder.binding.likeCount);

        } else {
            holder.binding.likeIcon.setVisibility(View.GONE);
            holder.binding.likeCount.setVisibility(View.GONE);
        }

        // View count
        if (settings.getShowViewsOfPost().equals("1")
            && layoutConfig.getShowPostviews() == 1) {

            holder.binding.viewIcon.setVisibility(View.VISIBLE);
            holder.binding.viewCount.setVisibility(View.VISIBLE);

            holder.binding.viewIcon.setColorFilter(
                AppUtils.resolveTextColor(
                    context, darkMode,
                    settings.getViewCounterIconColor(),
                    2
                ),
                PorterDuff.Mode.SRC_IN
            );
            holder.binding.viewCount.setTextColor(
                AppUtils.resolveTextColor(
                    context, darkMode,
                    settings.getInlistViewCounterColor(),
                    3
                )
            );
            StyleUtils.applyFont(settings, fonts, false, holder.binding.viewCount);
            // The view counter goes through AppUtils.formatNumber with the app settings rather
            // than being shown as a raw number.
            holder.binding.viewCount.setText(AppUtils.formatNumber(settings, product.getViewCounter()));

        } else {
            holder.binding.viewIcon.setVisibility(View.GONE);
            holder.binding.viewCount.setVisibility(View.GONE);
        }

        // ── Product image ─────────────────────────────────────────────────
        String imageUrl = product.getImage();

        // Any URL shorter than two characters counts as no image. For example, "" or "x" hides
        // both the image and its card, while anything longer is loaded.
        if (imageUrl.length() < 2) {
            // No image — hide the image and its card entirely.
            holder.binding.image.setVisibility(View.GONE);
            holder.binding.imageCard.setVisibility(View.GONE);

        } else {
            holder.binding.image.setVisibility(View.VISIBLE);
            holder.binding.imageCard.setVisibility(View.VISIBLE);

            AppUtils.loadImage(context, imageUrl, holder.binding.image, settings, darkMode);
        }

        // ── Layout orientation, margins, and image sizing ─────────────────
        int imgMargin = AppUtils.dpToPx(layoutConfig.getImageMargin());

        // These casts require imageCard to sit in a LinearLayout and imageContainer in a
        // FrameLayout in the card layout; otherwise they throw ClassCastException.
        LinearLayout.LayoutParams imgParams =
            (LinearLayout.LayoutParams) holder.binding.imageCard.getLayoutParams();

        FrameLayout.LayoutParams progressParams =
            (FrameLayout.LayoutParams) holder.binding.imageContainer.getLayoutParams();

        // List type 2 (grid) stacks the image above the text, with margins on the start, end and
        // top.
        if (layoutConfig.getListType() == 2) {
            // Grid: vertical orientation.
            holder.binding.contentLayout.setOrientation(LinearLayout.VERTICAL);
            imgParams.setMarginEnd(imgMargin);
            imgParams.setMarginStart(imgMargin);
            imgParams.topMargin = imgMargin;

        } else {
            // Linear / horizontal: side-by-side layout.
            holder.binding.contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Every other type puts the image beside the text. There is no end margin here, so the
            // text sits directly after the image.
            imgParams.setMarginStart(imgMargin);
            imgParams.topMargin    = imgMargin;
            imgParams.bottomMargin = imgMargin;
        }

        // List type 1 gives the image a fixed height. A configured height of 0 falls back to 60
        // dp, and any other value is used in dp.
        if (layoutConfig.getListType() == 1) {
            // Linear: fixed-height image, wrap-content width.
            if (layoutConfig.getListImgHeight() == 0) {
                imgParams.height = AppUtils.dpToPx(60);
            } else {
                imgParams.height = AppUtils.dpToPx(layoutConfig.getListImgHeight());
            }
            imgParams.width           = LinearLayout.LayoutParams.WRAP_CONTENT;
            progressParams.width      = LinearLayout.LayoutParams.WRAP_CONTENT;

        } else {
            // Grid or default: full-width image.
            imgParams.width      = LinearLayout.LayoutParams.MATCH_PARENT;
            // The grid and any other type use a full-width image whose height follows its content.
            progressParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            imgParams.height        = LinearLayout.LayoutParams.WRAP_CONTENT;
            progressParams.height   = LinearLayout.LayoutParams.WRAP_CONTENT;
        }

        // The edited params are set back on the views so that the changes take effect in layout.
        holder.binding.imageCard.setLayoutParams(imgParams);
        holder.binding.imageContainer.setLayoutParams(progressParams);

        // ── Card outer padding ────────────────────────────────────────────
        if (layoutConfig.getBoxMargin() > 1) {
            // The margin is applied only above 1 dp. Example: a margin that converts to 20 px
            // gives half = 10, so a grid card gets 10 px on every side and a list card gets 20 px
            // left and right and 10 px top and bottom.
            int boxMargin  = AppUtils.dpToPx(layoutConfig.getBoxMargin());
            int half   = boxMargin / 2;

            if (layoutConfig.getListType() == 2) {
                holder.binding.cardContainer.setPadding(half, half, half, half);
            } else {
                holder.binding.cardContainer.setPadding(boxMargin, half, boxMargin, half);
            }
        }

        // ── Title ─────────────────────────────────────────────────────────
        holder.binding.title.setText(product.getTitle());

        // Colour and font for the title come from the shared StyleUtils helpers, the same path
        // used for the deal title.
        StyleUtils.applyColor(settings, context, darkMode, 5, holder.binding.title);
        StyleUtils.applyFont(settings, fonts, true, holder.binding.title);

        // The line limit is parsed from the settings string, with 1 passed to parseIntOr as the
        // fallback.
        holder.binding.title.setMaxLines(
            AppUtils.parseIntOr(settings.getInlistTitleMaxLines(), 1)
        );

        // ── Summary / description ─────────────────────────────────────────
        String summary = product.getSummary();

        // The same two-character threshold as the image applies: an empty or one-character summary
        // hides the view.
        if (summary.length() < 2) {
            holder.binding.summary.setVisibility(View.GONE);

        } else {
            holder.binding.summary.setVisibility(View.VISIBLE);
            holder.binding.summary.setText(summary);
            holder.binding.summary.setTextColor(
                AppUtils.resolveTextColor(
                    context, darkMode,
                    settings.getInlistDescTextColor(),
                    3
                )
            );
            StyleUtils.applyFont(settings, fonts, false, holder.binding.summary);
            // The description line limit is parsed like the title limit, also with 1 as the
            // fallback.
            holder.binding.summary.setMaxLines(
                AppUtils.parseIntOr(settings.getInlistDescriptionMaxLine(), 1)
            );
        }

        // ── Optional separator lines ──────────────────────────────────────
        if (settings.getListsAndGridsDivider().equals("1")) {

            // In a linear list, every card except the last shows a divider below it. With 3 items,
            // positions 0 and 1 show it and position 2 hides it.
            if (layoutConfig.getListType() == 1) {
                int next = position + 1;
                holder.binding.horizontalDivider.setVisibility(next < getItemCount() ? View.VISIBLE : View.GONE);

            } else if (layoutConfig.getListType() == 2) {
                int next = position + 1;

                // The vertical divider is hidden on the last column. With spanCount 2 and 5 items,
                // positions 0, 2 and 4 give next = 1, 3 and 5, which are not multiples of 2, so
                // they show it; positions 1 and 3 hide it.
                if (next % spanCount != 0) {
                    holder.binding.verticalDivider.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.verticalDivider.setVisibility(View.GONE);
                }

                // A horizontal divider appears only if at least one full row follows. With 5 items
                // and 2 columns, positions 0 to 2 show it, while positions 3 and 4 (next = 4 and
                // 5, leaving fewer than 2 items) hide it.
                if (getItemCount() - next >= spanCount) {
                    holder.binding.horizontalDivider.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.horizontalDivider.setVisibility(View.GONE);
                }

                // The very last item never draws a vertical divider, even when it is not in the
                // last column, as with position 4 of 5 above.
                if (getItemCount() == next) {
                    holder.binding.verticalDivider.setVisibility(View.GONE);
                }
            }
        }

        // ── Card click ────────────────────────────────────────────────────
        holder.binding.card.setOnClickListener(new PositionClickListener(holder, position));
    }
}
