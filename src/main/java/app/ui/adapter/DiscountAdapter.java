/*
 * Binds a list of ProductInfo items into cards of a RecyclerView, styled from AppSettings and the
 * dark-mode flag. On each bind, onBindViewHolder first copies layout numbers into the
 * DiscountHolder's fields: radii, margins, meta flags, list type and image height. Which of two
 * settings groups supplies them depends on the kind prefix. The method then uses those fields to
 * set up the tag, the discount countdown, the meta row, the image, sizes, padding, texts and
 * dividers. Each holder keeps one QuizTimer reference that redraws its timer text every second.
 * That timer is cancelled before a rebind and in onViewRecycled, so a reused view stops counting
 * for an item it no longer shows.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemCardBinding2;
import app.model.AppSettings;
import app.model.ProductInfo;
import app.model.StringResources;
import app.style.StyleUtils;
import app.theme.FontManager;
import app.util.AppUtils;

import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.DiscountHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null before the
     * RecyclerView asks for the count; positions index straight into it.
     */
    public List<ProductInfo> items = null;
    public Context context;
    public DiscountCallback listener;
    public boolean darkMode;
    public AppSettings settings;
    public FontManager fontManager;
    public StringResources labels;
    /**
     * Only the prefix matters: a value starting with "amazing_discount" selects the
     * AmazingDiscount settings keys, and anything else selects the OtherTypes keys.
     */
    public String kind;
    /**
     * Divisor for grid divider placement when the list type is 2, so it must be above zero in that
     * mode or the modulo throws ArithmeticException.
     */
    public int columns;

    public DiscountAdapter(List<ProductInfo> items, Context context, String kind, StringResources labels, AppSettings settings , FontManager fontManager, boolean darkMode,
                           int columns) {
        this.items = items;
        this.context = context;
        this.darkMode = darkMode;
        this.settings = settings;
        this.labels = labels;
        this.kind = kind;
        this.fontManager = fontManager;
        this.columns = columns;
    }

    @Override
    public int getItemCount() {
        // Calls size() on items with no null check, and the divider logic in onBindViewHolder also
        // calls it to find the last row.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountHolder viewHolder, int position) {

        // The holder's layout fields are recomputed on every bind from the chosen group, so
        // nothing from an earlier item's bind survives in them. For example, kind
        // "amazing_discount_home" reads the AmazingDiscount keys.
        if (viewHolder.adapter.kind.startsWith("amazing_discount")) {

            // Box radius feeds radiusTop (the outer card), image radius feeds radiusBottom (the
            // image card), ShowDates/ShowLikes/ShowPostViews feed
            // badgeVisible/tagVisible/stampVisible, ImageMargin feeds itemMargin and BoxMargin
            // feeds itemPadding; the second argument of each parseIntOr call is the value paired
            // with that key.
            viewHolder.radiusTop = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageAmazingDiscountBoxRadius() , 10);
            viewHolder.radiusBottom = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageAmazingDiscountImgRadius() , 10);
            viewHolder.badgeVisible = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageAmazingDiscountShowDates() , 0);
            viewHolder.tagVisible = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageAmazingDiscountShowLikes() , 0);
            viewHolder.stampVisible = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageAmazingDiscountShowPostViews() , 0);
            viewHolder.itemMargin = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageAmazingDiscountImageMargin() , 10);
            viewHolder.itemPadding = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageAmazingDiscountBoxMargin() , 10);
            viewHolder.layoutMode = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageAmazingDiscountListType() , 1);
            viewHolder.itemHeight = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageAmazingDiscountListImageHeight() , 100);

        } else {

            // Same field mapping as the branch above, read from the OtherTypes keys with the same
            // second arguments.
            viewHolder.radiusTop = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageOtherTypesBoxRadius() , 10);
            viewHolder.radiusBottom = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageOtherTypesImgRadius() , 10);
            viewHolder.badgeVisible = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageOtherTypesShowDates() , 0);
            viewHolder.tagVisible = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageOtherTypesShowLikes() , 0);
            viewHolder.stampVisible = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageOtherTypesShowPostViews() , 0);
            viewHolder.itemMargin = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageOtherTypesImageMargin() , 10);
            viewHolder.itemPadding = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageOtherTypesBoxMargin() , 10);
            viewHolder.layoutMode = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageOtherTypesListType() , 1);
            viewHolder.itemHeight = AppUtils.parseIntOr(viewHolder.adapter.settings.getListPageOtherTypesListImageHeight() , 100);

        }

        final ProductInfo item = viewHolder.adapter.items.get(position);

        // The pro tag is shown only when AppUtils.isNonEmptyJsonArray accepts the item's subscribe
        // ids.
        if (AppUtils.isNonEmptyJsonArray(item.getSubscribeIds())) {

            viewHolder.binding.proTagLayout.setVisibility(View.VISIBLE);

            viewHolder.binding.proTagLayout.setVisibility(View.VISIBLE);
            viewHolder.binding.proTagIcon.setVisibility(View.VISIBLE);

            viewHolder.binding.proTagIcon.setIcon(AppUtils.iconFromName(viewHolder.adapter.settings.getInlistProTagIconCode()));

            // The GradientDrawable returned here is finished with the shared corner radius and the
            // tag background color before it becomes the layout background.
            GradientDrawable drawable = StyleUtils.tintIconAndCreateBackground(viewHolder.binding.proTagIcon, AppUtils.parseColor(viewHolder.adapter.settings.getInlistProTagIconColor()), PorterDuff.Mode.SRC_IN);

            drawable.setCornerRadius(StyleUtils.cornerRadius(viewHolder.adapter.settings));
            drawable.setColor(AppUtils.parseColor(viewHolder.adapter.settings.getInlistProTagBackgroundColor()));

            viewHolder.binding.proTagLayout.setBackground(drawable);

        } else {

            // Hiding it explicitly matters because holders are reused: a view last bound to a
            // subscribed item would otherwise keep its tag.
            viewHolder.binding.proTagLayout.setVisibility(View.GONE);

        }

        viewHolder.binding.hiddenView.setVisibility(View.GONE);
        viewHolder.binding.hiddenExtraView.setVisibility(View.GONE);

        // Both radii are settings values in dp converted to pixels; the outer card takes radiusTop
        // and the image card takes radiusBottom.
        viewHolder.binding.card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(viewHolder.adapter.settings, viewHolder.adapter.context, viewHolder.adapter.darkMode, viewHolder.adapter.settings.getInlistBoxBackgroundColor(), 5));
        viewHolder.binding.card.setRadius(AppUtils.dpToPx(viewHolder.radiusTop));
        viewHolder.binding.imageCard.setRadius(AppUtils.dpToPx(viewHolder.radiusBottom));

        // A value of 1 shows the discount label without a timer, and a value of 2 shows it with a
        // live countdown to the deadline.
        if (item.getIsAmazingDiscount() != 0) {

            // Any timer left from this holder's previous item is stopped first, so it cannot keep
            // writing into these views after the new one starts.
            if (viewHolder.timer != null)
                viewHolder.timer.cancel();

            viewHolder.binding.discountLayout.setVisibility(View.VISIBLE);
            viewHolder.binding.discountTitle.setText(viewHolder.adapter.labels.getAmazingDiscount());

            TextView txt = viewHolder.binding.discountTimer;

            StyleUtils.applyFont(viewHolder.adapter.settings , viewHolder.adapter.fontManager , false , txt);

            TextView txt1 = viewHolder.binding.discountTitle;

            StyleUtils.applyFont(viewHolder.adapter.settings , viewHolder.adapter.fontManager , true , txt1);

            viewHolder.binding.discountIcon.setIcon(AppUtils.iconFromName(viewHolder.adapter.settings.getAmazingDiscountIconCode()));

            // When darkMode is set, the ...Dark color keys are used for the title, the icon and the
            // timer.
            if (viewHolder.adapter.darkMode) {

                viewHolder.binding.discountTitle.setTextColor(AppUtils.parseColor(viewHolder.adapter.settings.getAmazingDiscountTextColorDark()));
                viewHolder.binding.discountIcon.setColorFilter(AppUtils.parseColor(viewHolder.adapter.settings.getAmazingDiscountTextColorDark()), PorterDuff.Mode.SRC_IN);
                viewHolder.binding.discountTimer.setTextColor(AppUtils.parseColor(viewHolder.adapter.settings.getAmazingDiscountTextColorDark()));

            } else {

                viewHolder.binding.discountTitle.setTextColor(AppUtils.parseColor(viewHolder.adapter.settings.getAmazingDiscountTextColor()));
                viewHolder.binding.discountIcon.setColorFilter(AppUtils.parseColor(viewHolder.adapter.settings.getAmazingDiscountTextColor()), PorterDuff.Mode.SRC_IN);
                viewHolder.binding.discountTimer.setTextColor(AppUtils.parseColor(viewHolder.adapter.settings.getAmazingDiscountTextColor()));

            }

            if (item.getIsAmazingDiscount() == 1) {

                viewHolder.binding.timerLayout.setVisibility(View.GONE);

            } else if (item.getIsAmazingDiscount() == 2) {

                viewHolder.binding.timerLayout.setVisibility(View.VISIBLE);
                // d is the time left in milliseconds. The text is set at once so it is correct
                // before the first tick arrives. For a deadline 90 s away, d is about 90000 and
                // the timer ticks every 1000 ms with a smaller remainder each time. If d is zero
                // or negative, CountDownTimer.start calls onFinish straight away, which hides
                // timerLayout.
                long d = AppUtils.timeUntil(item.getAmazingDiscountDeadline());
                TextView txt5 = viewHolder.binding.discountTimer;
                txt5.setText(AppUtils.formatDuration(viewHolder.adapter.settings, d));
                viewHolder.timer = new DiscountAdapter.QuizTimer(viewHolder, d, 1000);
                viewHolder.timer.start();

            }

        } else {

            // Items without a discount still cancel the holder's old timer and hide both discount
            // views, so a recycled view shows no stale countdown.
            if (viewHolder.timer != null)
                viewHolder.timer.cancel();

            viewHolder.binding.discountLayout.setVisibility(View.GONE);
            viewHolder.binding.timerLayout.setVisibility(View.GONE);

        }

        // Price, old price, discount, status and action views are filled by this shared helper
        // rather than here.
        AppUtils.bindProductView(
                viewHolder.adapter.context, item, viewHolder.adapter.fontManager, viewHolder.adapter.settings,
                viewHolder.adapter.labels, viewHolder.binding.productPriceLayout, viewHolder.binding.productPrice, viewHolder.binding.productOldPrice,
                viewHolder.binding.productDiscount, viewHolder.binding.productStatus, viewHolder.binding.productAction, viewHolder.adapter.darkMode,
                "");

        // The meta row is hidden when all three global post flags are "0"; the next check hides it
        // when all three per-list flags are 0.
        if (viewHolder.adapter.settings.getShowDateOfPost().equals("0") && viewHolder.adapter.settings.getShowLikesOfPost().equals("0") && viewHolder.adapter.settings.getShowViewsOfPost().equals("0")) {

            viewHolder.binding.metaLayout.setVisibility(View.GONE);

        }

        if (viewHolder.badgeVisible == 0 && viewHolder.tagVisible == 0 && viewHolder.stampVisible == 0) {

            viewHolder.binding.metaLayout.setVisibility(View.GONE);

        }

        // Each meta element needs both the global flag "1" and its per-list field equal to 1. For
        // example, ShowDateOfPost "1" with badgeVisible 0 still hides the date.
        if (viewHolder.adapter.settings.getShowDateOfPost().equals("1")) {

            if (viewHolder.badgeVisible == 1) {

                viewHolder.binding.dateText.setVisibility(View.VISIBLE);

                TextView txt7 = viewHolder.binding.dateText;

                StyleUtils.applyFont(viewHolder.adapter.settings , viewHolder.adapter.fontManager , false , txt7);
                viewHolder.binding.dateText.setTextColor(AppUtils.resolveTextColor(viewHolder.adapter.context, viewHolder.adapter.darkMode, viewHolder.adapter.settings.getInlistDateColor(), 3));
                viewHolder.binding.dateText.setText(AppUtils.formatDate(viewHolder.adapter.settings , item.getDate()));

            } else {

                viewHolder.binding.dateText.setVisibility(View.GONE);

            }

        } else
            viewHolder.binding.dateText.setVisibility(View.GONE);

        // Like count follows the same two-level rule as the date, with tagVisible as the per-list
        // flag; icon and count are shown or hidden together.
        if (viewHolder.adapter.settings.getShowLikesOfPost().equals("1")) {

            if (viewHolder.tagVisible == 1) {

                viewHolder.binding.likeIcon.setVisibility(View.VISIBLE);
                viewHolder.binding.likeCount.setVisibility(View.VISIBLE);

                viewHolder.binding.likeIcon.setColorFilter(AppUtils.resolveTextColor(viewHolder.adapter.context, viewHolder.adapter.darkMode, viewHolder.adapter.settings.getLikeCounterIconColor(), 2), PorterDuff.Mode.SRC_IN);
                viewHolder.binding.likeCount.setTextColor(AppUtils.resolveTextColor(viewHolder.adapter.context, viewHolder.adapter.darkMode, viewHolder.adapter.settings.getInlistLikeCounterColor(), 3));

                TextView txt9 = viewHolder.binding.likeCount;

                StyleUtils.applyFont(viewHolder.adapter.settings , viewHolder.adapter.fontManager , false , txt9);
                StyleUtils.setLikeCount(item, viewHolder.adapter.settings, viewHolder.binding.likeCount);

            } else {

                viewHolder.binding.likeIcon.setVisibility(View.GONE);
                viewHolder.binding.likeCount.setVisibility(View.GONE);

            }

        } else {
            viewHolder.binding.likeIcon.setVisibility(View.GONE);
            viewHolder.binding.likeCount.setVisibility(View.GONE);
        }

        // View count follows the same rule with stampVisible; the count text goes through
        // AppUtils.formatNumber.
        if (viewHolder.adapter.settings.getShowViewsOfPost().equals("1")) {

            if (viewHolder.stampVisible == 1) {

                viewHolder.binding.viewIcon.setVisibility(View.VISIBLE);
                viewHolder.binding.viewCount.setVisibility(View.VISIBLE);


                viewHolder.binding.viewIcon.setColorFilter(AppUtils.resolveTextColor(viewHolder.adapter.context, viewHolder.adapter.darkMode, viewHolder.adapter.settings.getViewCounterIconColor(), 2), PorterDuff.Mode.SRC_IN);
                viewHolder.binding.viewCount.setTextColor(AppUtils.resolveTextColor(viewHolder.adapter.context, viewHolder.adapter.darkMode, viewHolder.adapter.settings.getInlistViewCounterColor(), 3));

                TextView txt11 = viewHolder.binding.viewCount;

                StyleUtils.applyFont(viewHolder.adapter.settings , viewHolder.adapter.fontManager , false , txt11);
                viewHolder.binding.viewCount.setText(AppUtils.formatNumber(viewHolder.adapter.settings , item.getViewCounter()));

            } else {

                viewHolder.binding.viewIcon.setVisibility(View.GONE);
                viewHolder.binding.viewCount.setVisibility(View.GONE);

            }

        } else {
            viewHolder.binding.viewIcon.setVisibility(View.GONE);
            viewHolder.binding.viewCount.setVisibility(View.GONE);
        }

        // getImage must not be null. A string shorter than two characters, including an empty one,
        // is treated as no image and hides both the image and its card.
        String image = item.getImage();

        if (image.length() < 2) {

            viewHolder.binding.image.setVisibility(View.GONE);
            viewHolder.binding.imageCard.setVisibility(View.GONE);

        } else {

            viewHolder.binding.image.setVisibility(View.VISIBLE);
            viewHolder.binding.imageCard.setVisibility(View.VISIBLE);

            AppUtils.loadImage(viewHolder.adapter.context , image , viewHolder.binding.image , viewHolder.adapter.settings , viewHolder.adapter.darkMode);

        }

        // itemMargin is in dp; d2 is the pixel value used for the image card margins below.
        int d2 = AppUtils.dpToPx(viewHolder.itemMargin);

        // These casts depend on imageCard sitting in a LinearLayout and imageContainer in a
        // FrameLayout in the inflated item layout; another parent type would throw
        // ClassCastException.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) viewHolder.binding.imageCard.getLayoutParams();
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) viewHolder.binding.imageContainer.getLayoutParams();

        // List type 2 stacks image above text and margins the image on start, end and top; every
        // other value lays them side by side with start, top and bottom margins.
        if (viewHolder.layoutMode == 2) {

            viewHolder.binding.itemLayout.setOrientation(LinearLayout.VERTICAL);

            p.setMarginEnd(d2);
            p.setMarginStart(d2);
            p.topMargin = d2;

        } else {

            viewHolder.binding.itemLayout.setOrientation(LinearLayout.HORIZONTAL);

            p.setMarginStart(d2);
            p.topMargin = d2;
            p.bottomMargin = d2;

        }

        // List type 1 gives the image a fixed height: itemHeight 100 becomes dpToPx(100), and 0
        // falls back to 60 dp. Other list types let the image fill the width and wrap its height.
        if (viewHolder.layoutMode == 1) {

            if (viewHolder.itemHeight == 0)
                p.height = AppUtils.dpToPx(60);
            else
                p.height = AppUtils.dpToPx(viewHolder.itemHeight);

            p.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            containerParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;

        } else {

            p.width = LinearLayout.LayoutParams.MATCH_PARENT;
            containerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

            p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            containerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        }

        // Setting the modified params back is what makes the new sizes and margins take effect on
        // the next layout pass.
        viewHolder.binding.imageCard.setLayoutParams(p);
        viewHolder.binding.imageContainer.setLayoutParams(containerParams);

        // Padding is changed only for values above 1, so 0 or 1 leaves the content layout's
        // existing padding. For itemPadding 10, dd is dpToPx(10) and dd2 half of it. Type 2 gets
        // dd2 on every side, while other types get dd horizontally and dd2 vertically.
        if (viewHolder.itemPadding > 1) {

            int dd = AppUtils.dpToPx(viewHolder.itemPadding);

            int dd2 = dd / 2;

            if (viewHolder.layoutMode == 2)
                viewHolder.binding.contentLayout.setPadding(dd2, dd2, dd2, dd2);
            else
                viewHolder.binding.contentLayout.setPadding(dd, dd2, dd, dd2);

        }

        viewHolder.binding.title.setText(item.getTitle());

        TextView txt17 = viewHolder.binding.title;

        StyleUtils.applyTextColor(viewHolder.adapter.settings, viewHolder.adapter.context, viewHolder.adapter.darkMode, 5, txt17);
        txt17 = viewHolder.binding.title;
        StyleUtils.applyFont(viewHolder.adapter.settings , viewHolder.adapter.fontManager , true , txt17);
        // Max line counts for title and summary come from settings strings, with 1 as the paired
        // second argument.
        viewHolder.binding.title.setMaxLines(AppUtils.parseIntOr(viewHolder.adapter.settings.getInlistTitleMaxLines() , 1));

        String summary = item.getSummary();

        // getSummary must not be null; as with the image, fewer than two characters hides the
        // summary.
        if (summary.length() < 2) {

            viewHolder.binding.summary.setVisibility(View.GONE);

        } else {

            viewHolder.binding.summary.setVisibility(View.VISIBLE);
            viewHolder.binding.summary.setText(summary);

            txt17 = viewHolder.binding.summary;

            txt17.setTextColor(AppUtils.resolveTextColor(viewHolder.adapter.context, viewHolder.adapter.darkMode, viewHolder.adapter.settings.getInlistDescTextColor(), 3));

            txt17 = viewHolder.binding.summary;

            StyleUtils.applyFont(viewHolder.adapter.settings , viewHolder.adapter.fontManager , false , txt17);
            viewHolder.binding.summary.setMaxLines(AppUtils.parseIntOr(viewHolder.adapter.settings.getInlistDescriptionMaxLine(), 1));

        }

        // Dividers are placed only when the global setting is "1". In list type 1, every row but
        // the last gets a bottom divider.
        if (viewHolder.adapter.settings.getListsAndGridsDivider().equals("1")) {

            if (viewHolder.layoutMode == 1) {

                if (position + 1 < viewHolder.adapter.getItemCount())
                    viewHolder.binding.bottomDivider.setVisibility(View.VISIBLE);
                else
                    viewHolder.binding.bottomDivider.setVisibility(View.GONE);

            } else if (viewHolder.layoutMode == 2) {

                // c is the 1-based index. The side divider is hidden on the last column and the
                // last item, and the bottom divider is shown while at least one full row follows.
                // With 2 columns and 5 items, c=3 shows both dividers, c=4 shows neither, and c=5
                // shows neither.
                int c = position + 1;

                if (!(c % viewHolder.adapter.columns == 0))
                    viewHolder.binding.sideDivider.setVisibility(View.VISIBLE);
                else
                    viewHolder.binding.sideDivider.setVisibility(View.GONE);

                if ((viewHolder.adapter.getItemCount() - c) >= viewHolder.adapter.columns)
                    viewHolder.binding.bottomDivider.setVisibility(View.VISIBLE);

                if (viewHolder.adapter.getItemCount() == c)
                    viewHolder.binding.sideDivider.setVisibility(View.GONE);

            }

        }

        // A new listener is built on every bind with the current holder and position.
        viewHolder.binding.card.setOnClickListener(new PostTypeClickListener(viewHolder, position));

    }

    @Override
    public void onBindViewHolder(@NonNull DiscountHolder holder, int position, @NonNull List<Object> payloads) {

        // Payloads are ignored, so a partial update performs a full rebind.
        onBindViewHolder((DiscountHolder) holder, position);

    }

    @NonNull
    @Override
    public DiscountHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView attaches item views itself.
        ItemCardBinding2 itemBinding = ItemCardBinding2.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new DiscountHolder(itemBinding);

    }

    @Override
    public void onViewRecycled(@NonNull DiscountHolder holder) {

        // Stops the countdown when the view leaves the screen, so a detached view is not updated
        // every second.
        super.onViewRecycled(holder);

        if (holder.timer != null)
            holder.timer.cancel();

    }

    public interface DiscountCallback {



    }

    /**
     * Inner, non-static class, so adapter always refers to the adapter that created it. The int
     * fields are overwritten at the start of each bind.
     */
    public class DiscountHolder extends RecyclerView.ViewHolder {

        // the adapter that created this holder
        public final DiscountAdapter adapter = DiscountAdapter.this;
        /**
         * The countdown for the item currently bound; it is null until a discount item of type 2
         * is first bound.
         */
        public CountDownTimer timer;
        public int radiusTop = 0;
        public int radiusBottom = 0;
        public int badgeVisible = 0;
        public int tagVisible = 0;
        public int stampVisible = 0;
        public int itemMargin = 0;
        public int itemPadding = 0;
        public int layoutMode = 1;
        public int itemHeight = 100;
        public ItemCardBinding2 binding = null;

        public DiscountHolder(ItemCardBinding2 binding) {

            super(binding.root);
            this.binding = binding;

        }

    }

    /**
     * Countdown bound to one holder. It writes the remaining time into that holder's timer text
     * each tick and hides the timer row when the count ends.
     */
    public class QuizTimer extends CountDownTimer {

        private ItemCardBinding2 binding = null;

        DiscountHolder viewHolder;

        public QuizTimer(DiscountHolder viewHolder, long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
            this.viewHolder = viewHolder;
            // The binding is captured once here; onTick and onFinish always write to this captured
            // binding.
            this.binding = this.viewHolder.binding;

        }

        @Override
        public void onTick(long millisUntilFinished) {

            // millisUntilFinished is formatted with the same helper used for the initial text in
            // onBindViewHolder, so the display stays consistent.
            binding.discountTimer.setText(AppUtils.formatDuration(this.viewHolder.adapter.settings , millisUntilFinished));

        }

        @Override
        public void onFinish() {

            this.cancel();
            binding.timerLayout.setVisibility(View.GONE);

        }
    }

}
