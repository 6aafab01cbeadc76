/*
 * Binds a list of HomeSection entries into vertical card rows styled from AppSettings and from the
 * HomepageItem's own layout values. onCreateViewHolder inflates one ItemCardBinding2 per holder.
 * onBindViewHolder reapplies every visibility, color, font, radius and size on each bind, then
 * attaches a CardClickListener holding that holder and position. A click reaches the listener set
 * through setListener by way of the holder's link back to its adapter, and the fields are public
 * so that the click listener can read them.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemCardBinding2;
import app.model.AppSettings;
import app.model.HomeSection;
import app.model.HomepageItem;
import app.model.StringResources;
import app.theme.FontManager;
import app.util.AppUtils;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    /**
     * Stays null until setListener is called; CardClickListener reads it on each click and does
     * nothing while it is null.
     */
    public OnCardClickListener listener = null;
    /**
     * Backs getItemCount and every per-position lookup in onBindViewHolder, so it must be non-null
     * before the RecyclerView first asks for a count.
     */
    public List<HomeSection> items = null;
    public Context context = null;
    /**
     * Passed unchanged to each AppUtils color and image helper used during binding.
     */
    public boolean showImages;
    public AppSettings cardSettings = null;
    public FontManager fontProvider = null;
    /**
     * Supplies per-section values: background color override, grid width, spacing between cards
     * and the divider switch.
     */
    public HomepageItem userSession;


    /**
     * Stores six of its arguments; the click listener is not among them and is supplied later
     * through setListener.
     */
    public CardAdapter(int section_type, HomeSection emptyItem4, List<HomeSection> items, Context context, StringResources stringResources, AppSettings cardSettings, HomepageItem userSession, FontManager fontProvider, boolean showImages) {

        this.items = items;
        this.context = context;
        this.showImages = showImages;
        this.cardSettings = cardSettings;
        this.fontProvider = fontProvider;
        this.userSession = userSession;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {

        // Hide optional elements initially
        holder.binding.iconView.setVisibility(View.GONE);
        // Holders are recycled, so both views are reset on every bind; the icon branch below then
        // sets iconView again either way.
        holder.binding.badgeView.setVisibility(View.GONE);

        // Apply background color from settings
        if (!userSession.getBackgroundColor().equals("")) {
            // A non-empty background color on userSession takes precedence; otherwise the
            // settings' in-list box color is resolved the same way.
            holder.binding.cardView.setCardBackgroundColor(AppUtils.resolveBackgroundColor(cardSettings, context, showImages, userSession.getBackgroundColor(), 5));
        } else {
            holder.binding.cardView.setCardBackgroundColor(AppUtils.resolveBackgroundColor(cardSettings, context, showImages, cardSettings.getInlistBoxBackgroundColor(), 5));
        }

        // Apply corner radius to card
        holder.binding.cardView.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(cardSettings.getLinePostsBoxCornerRadius(), 10)));

        // Apply corner radius to image
        holder.binding.imageCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(cardSettings.getLinePostsImgCornerRadius(), 10)));

        // Hide unused elements
        holder.binding.discountView.setVisibility(View.GONE);
        holder.binding.oldPriceView.setVisibility(View.GONE);
        holder.binding.guaranteeView.setVisibility(View.GONE);
        holder.binding.likeView.setVisibility(View.GONE);
        holder.binding.commentView.setVisibility(View.GONE);
        holder.binding.viewsView.setVisibility(View.GONE);
        holder.binding.dateView.setVisibility(View.GONE);
        holder.binding.shareView.setVisibility(View.GONE);
        holder.binding.favoriteView.setVisibility(View.GONE);

        // Setup icon if enabled
        if (cardSettings.getInlistCategoryArrowActive().equals("1")) {
            holder.binding.iconView.setVisibility(View.VISIBLE);
            holder.binding.iconView.setIcon(AppUtils.iconFromName(cardSettings.getInlistCategoryArrowIconCode()));
            holder.binding.iconView.setColorFilter(AppUtils.resolveTextColor(context, showImages, cardSettings.getInlistCategoryArrowColor(), 4), PorterDuff.Mode.SRC_IN);
        } else {
            holder.binding.iconView.setVisibility(View.GONE);
        }


        // Load and configure image
        String imageUrl = items.get(position).getImage();

        // A URL shorter than two characters, such as an empty or one-character value, hides both
        // the image and its rounded card so no blank frame remains.
        if (imageUrl.length() < 2) {
            holder.binding.imageView.setVisibility(View.GONE);
            holder.binding.imageCard.setVisibility(View.GONE);
        } else {
            holder.binding.imageView.setVisibility(View.VISIBLE);
            holder.binding.imageCard.setVisibility(View.VISIBLE);
            AppUtils.loadImage(context, imageUrl, holder.binding.imageView, cardSettings, showImages);
        }

        // Apply image margin from settings
        int margin = AppUtils.dpToPx(AppUtils.parseIntOr(cardSettings.getLinePostsImgMargin(), 10));

        // Get layout parameters
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.binding.imageCard.getLayoutParams();
        // Both casts require imageCard's parent to be a LinearLayout and imageFrame's a
        // FrameLayout; any other parent throws ClassCastException here.
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) holder.binding.imageFrame.getLayoutParams();

        // Setup layout orientation
        holder.binding.contentLayout.setOrientation(LinearLayout.VERTICAL);

        // Set margins
        params.setMarginEnd(margin);
        params.setMarginStart(margin);
        // The bottom margin is left untouched, so only start, end and top receive the configured
        // gap.
        params.topMargin = margin;

        // Set full width
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params2.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Set wrap_content height
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Apply updated layout parameters
        holder.binding.imageCard.setLayoutParams(params);
        // Reassigning the params is what applies the modified margins and sizes on the next layout
        // pass.
        holder.binding.imageFrame.setLayoutParams(params2);

        // Configure content container
        ViewGroup.LayoutParams paramsX = holder.binding.contentContainer.getLayoutParams();
        // Grid width comes from userSession in dp and is converted to pixels, giving every card in
        // the list the same fixed width.
        paramsX.width = AppUtils.dpToPx(userSession.getGridWidth());
        holder.binding.contentContainer.setLayoutParams(paramsX);

        // A spacing of 0 or 1 leaves padding as it is; for spaceBetween 8, 8 dp is converted to
        // pixels and halved on each side, so two neighbouring cards together show the full gap.
        if (userSession.getSpaceBetween() > 1) {
            int padding = AppUtils.dpToPx(userSession.getSpaceBetween()) / 2;
            holder.binding.contentContainer.setPadding(padding, padding, padding, padding);
        }




        // Set title
        holder.binding.titleView.setText(items.get(position).getTitle());

        // Apply title styling
        holder.binding.titleView.setTextColor(AppUtils.resolveTextColor(context, showImages, cardSettings.getInlistTitleTextColor(), 5));
        // The title passes true and the summary below passes false to getTypeface, so both use the
        // app-environment font in two variants.
        holder.binding.titleView.setTypeface(fontProvider.getTypeface(cardSettings.getFontOfAppEnvironment(), true));
        holder.binding.titleView.setMaxLines(AppUtils.parseIntOr(cardSettings.getInlistTitleMaxLines(), 1));

        String summary = items.get(position).getSummary();

        // Summaries shorter than two characters hide the view; text, color, font and line limit
        // are applied only when it is shown.
        if  (summary.length() < 2)  {
            holder.binding.summaryView.setVisibility(View.GONE);
        } else {
            holder.binding.summaryView.setVisibility(View.VISIBLE);
            // Set description text
            holder.binding.summaryView.setText(summary);

            // Apply description styling
            holder.binding.summaryView.setTextColor(AppUtils.resolveTextColor(context, showImages, cardSettings.getInlistDescTextColor(), 3));
            holder.binding.summaryView.setTypeface(fontProvider.getTypeface(cardSettings.getFontOfAppEnvironment(), false));
            holder.binding.summaryView.setMaxLines(AppUtils.parseIntOr(cardSettings.getInlistDescriptionMaxLine(), 1));
        }

        // Setup divider
        if (userSession.getListDivider() == 1 && ((position+1) < getItemCount())) {
            holder.binding.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.dividerView.setVisibility(View.GONE);
        }

        // Setup click listener
        holder.binding.cardView.setOnClickListener(new CardClickListener(holder, position));
    }

    /**
     * Any notifyItemChanged carrying a payload therefore restyles the whole card.
     */
    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored; performs a full bind
        onBindViewHolder(holder, position);
    }


    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        ItemCardBinding2 binding = ItemCardBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false
        );
        return new CardViewHolder(binding);

    }


    // ========================================
    // INNER CLASSES
    // ========================================
    public class CardViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can reach each view by id without findViewById.
         */
        public ItemCardBinding2 binding;

        /**
         * As a non-static inner class, each holder keeps a reference to the adapter that created
         * it, which getCardAdapter hands to click listeners.
         */
        public CardViewHolder(ItemCardBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // Adapter that owns this holder
        public CardAdapter getCardAdapter() {
            return CardAdapter.this;
        }
    }

    /**
     * Declares no methods; CardClickListener only tests it for null and casts it to
     * HomeItemRenderer.SectionClickHandler.
     */
    public interface OnCardClickListener {
    }

    /**
     * Can be called after binding, since clicks read the field when they fire rather than
     * capturing it at bind time.
     */
    public void setListener(OnCardClickListener listener) {
        this.listener = listener;
    }


}
