/*
 * Binds a list of HomeSection entries into cards inside a RecyclerView, styling each card from the
 * shared AppSettings and from one HomeSection that serves as the style for every row. Each bind
 * first hides the card's optional parts. It then shows the arrow, image and summary only when
 * settings or data call for them, and lays out image and padding by the style's list type, where 1
 * gives a fixed image height and 2 is a grid. Dividers depend on the position, the item count and
 * the columns field. Clicks go through a CardClickHandler that reads the clickListener field,
 * which the constructor leaves null, so callers must assign it for clicks to do anything.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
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
import app.theme.FontManager;
import app.util.AppUtils;

import java.util.List;

public class CardAdapter2 extends RecyclerView.Adapter<CardAdapter2.CardHolder> {
    /**
     * The list passed to the constructor, kept by reference rather than copied; getItemCount and
     * every bind read it directly, so it must be non-null before the first layout.
     */
    public List<HomeSection> items = null;
    public Context context;
    public AppSettings settings;
    public boolean darkTheme;
    /**
     * One style object applied to every card: corner radii, image margin, list type, image height
     * and box margin all come from it.
     */
    public HomeSection style;
    public FontManager fontProvider;
    /**
     * Number of grid columns; only the divider logic reads it, and in grid mode it is used as a
     * modulus, so it must be nonzero there or binding throws ArithmeticException.
     */
    public int columns;
    /**
     * Not set by the constructor; CardClickHandler does nothing while this is null and otherwise
     * casts it to HomeFragment.
     */
    public CardClickListener clickListener;

    public CardAdapter2(List<HomeSection> newsList, Context context, AppSettings settings, FontManager fontProvider, boolean darkTheme,
                        HomeSection homeStyle, int columns) {
        this.items = newsList;
        this.context = context;
        this.darkTheme = darkTheme;
        this.settings = settings;
        this.style = homeStyle;
        this.fontProvider = fontProvider;
        this.columns= columns;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so every partial update becomes a full rebind.
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, @SuppressLint("RecyclerView") int position) {
        // Optional parts are hidden first because holders are reused, so nothing shown by an
        // earlier binding of the same holder carries over to this position.
        holder.binding.badgeLayout.setVisibility(View.GONE);

        // card color and corner radius
        holder.binding.cardView.setCardBackgroundColor(
                AppUtils.resolveBackgroundColor(
                        holder.adapter.settings,
                        holder.adapter.context,
                        holder.adapter.darkTheme,
                        holder.adapter.settings.getInlistBoxBackgroundColor(),
                        5));

        holder.binding.cardView.setRadius(AppUtils.dpToPx(holder.adapter.style.getBoxCornerRadius()));
        holder.binding.imageCard.setRadius(AppUtils.dpToPx(holder.adapter.style.getImgCornerRadius()));

        holder.binding.dateLayout.setVisibility(View.GONE);
        holder.binding.viewCountLayout.setVisibility(View.GONE);
        holder.binding.commentCountLayout.setVisibility(View.GONE);
        holder.binding.likeCountLayout.setVisibility(View.GONE);
        holder.binding.priceLayout.setVisibility(View.GONE);
        holder.binding.authorLayout.setVisibility(View.GONE);
        holder.binding.playIcon.setVisibility(View.GONE);

        // The arrow appears only when the setting is exactly the string "1"; any other value hides
        // it, and the setting must be non-null since equals is called on it.
        if (holder.adapter.settings.getInlistCategoryArrowActive().equals("1")) {
            holder.binding.arrowIcon.setVisibility(View.VISIBLE);

            holder.binding.arrowIcon.setIcon(AppUtils.iconFromName(holder.adapter.settings.getInlistCategoryArrowIconCode()));
            holder.binding.arrowIcon.setColorFilter(
                    AppUtils.resolveTextColor(
                            holder.adapter.context,
                            holder.adapter.darkTheme,
                            holder.adapter.settings.getInlistCategoryArrowColor(),
                            4),
                    PorterDuff.Mode.SRC_IN);

        } else {
            holder.binding.arrowIcon.setVisibility(View.GONE);
        }


        String image =  items.get(position).getImage();


        // An empty or one-character image value counts as absent and hides both the image and its
        // rounded card; getImage must not return null.
        if (image.length() < 2) {
            holder.binding.imageView.setVisibility(View.GONE);
            holder.binding.imageCard.setVisibility(View.GONE);
        } else {
            holder.binding. imageView.setVisibility(View.VISIBLE);
            holder.binding. imageCard.setVisibility(View.VISIBLE);

            AppUtils.loadImage(holder.adapter.context, image, holder.binding.imageView, holder.adapter.settings, holder.adapter.darkTheme);
        }

        // layout image update by style
        int imageMarginDp = holder.adapter.style.getImageMargin();
        int imageMarginPx = AppUtils.dpToPx(imageMarginDp);

        // Both params are changed in place and reapplied below; margins a branch does not assign
        // keep what the params already hold, so grid mode leaves the bottom margin and list mode
        // leaves the end margin as they were.
        LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) holder.binding.imageCard.getLayoutParams();
        FrameLayout.LayoutParams imageFrameLayoutParams = (FrameLayout.LayoutParams) holder.binding.imageContainer.getLayoutParams();

        // If list type is grid (2)
        if (holder.adapter.style.getListType() == 2) {
            holder.binding.contentLayout.setOrientation(LinearLayout.VERTICAL); // Set orientation to vertical for grid mode

            // Apply margins for grid mode
            imageLayoutParams.setMarginEnd(imageMarginPx);
            imageLayoutParams.setMarginStart(imageMarginPx);
            imageLayoutParams.topMargin = imageMarginPx; // Add top margin
        } else {
            // Horizontal orientation
            holder.binding.contentLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Apply margins for other modes
            imageLayoutParams.setMarginStart(imageMarginPx);
            imageLayoutParams.topMargin = imageMarginPx;
            imageLayoutParams.bottomMargin = imageMarginPx;
        }

        // Set width/height based on list type
        if (holder.adapter.style.getListType() == 1) {
            // Type 1: fixed image height, 60dp when not set
            if (holder.adapter.style.getListImgHeight() == 0) {
                imageLayoutParams.height = AppUtils.dpToPx(60);
            } else {
                imageLayoutParams.height = AppUtils.dpToPx(holder.adapter.style.getListImgHeight());
            }
            imageLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;

            // Set corresponding width for the image container
            imageFrameLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        } else {
            // Other types: match parent width, wrap content height
            imageLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            imageFrameLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

            imageLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT; // Use WRAP_CONTENT for height
            imageFrameLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }

        // Reapply modified layout params
        holder.binding. imageCard.setLayoutParams(imageLayoutParams);
        holder.binding. imageContainer.setLayoutParams(imageFrameLayoutParams);
        // end update


        if (holder.adapter.style.getBoxMargin() > 1) {
            int marginDp = holder.adapter.style.getBoxMargin();

            // Convert dp to pixels
            int marginPx = AppUtils.dpToPx(marginDp);

            // Calculate vertical padding as half of horizontal padding
            int verticalPaddingPx = marginPx / 2;

            if (holder.adapter.style.getListType() == 2) {
                holder.binding.outerLayout.setPadding(verticalPaddingPx, verticalPaddingPx, verticalPaddingPx, verticalPaddingPx);
            } else {
                holder.binding.outerLayout.setPadding(marginPx, verticalPaddingPx, marginPx, verticalPaddingPx);
            }


        }

        // ui title color and attributes
        holder.binding.titleText.setText(items.get(position).getTitle());

        holder.binding.titleText.setTextColor(AppUtils.resolveTextColor(
                holder.adapter.context,
                holder.adapter.darkTheme,
                holder.adapter.settings.getInlistTitleTextColor(),
                5
        ));

        // The title asks the font manager with true and the summary with false, so the two can get
        // different typefaces of the same app font.
        holder.binding.titleText.setTypeface(holder.adapter.fontProvider.getTypeface(holder.adapter.settings.getFontOfAppEnvironment(), true));

        // Max lines come from a string setting, with 1 passed to parseIntOr as the fallback.
        holder.binding.titleText.setMaxLines(
                AppUtils.parseIntOr(holder.adapter.settings.getInlistTitleMaxLines(),1)
        );

        // ui description
        String description =  items.get(position).getSummary();
        // The summary follows the same rule as the image: fewer than two characters hides it, and
        // getSummary must not return null.
        if (description.length() < 2) {
            holder.binding.descriptionText.setVisibility(View.GONE);
        } else {
            holder.binding.descriptionText.setVisibility(View.VISIBLE);
            holder.binding.descriptionText.setText(description);

            holder.binding.descriptionText.setTextColor(AppUtils.resolveTextColor(
                    holder.adapter.context,
                    holder.adapter.darkTheme,
                    holder.adapter.settings.getInlistDescTextColor(),
                    3
            ));
            holder.binding.descriptionText.setTypeface(holder.adapter.fontProvider.getTypeface(holder.adapter.settings.getFontOfAppEnvironment(), false));

            holder.binding.descriptionText.setMaxLines(
                    AppUtils.parseIntOr(holder.adapter.settings.getInlistDescriptionMaxLine(),1)
            );

        }

        // divider: below every row but the last, beside every grid column but the last

        holder.binding.horizontalDivider.setVisibility(View.GONE);
        holder.binding.verticalDivider.setVisibility(View.GONE);
        if(holder.adapter.settings.getListsAndGridsDivider().equals("1")) {
            // List mode puts a horizontal divider under every row except the last, found by
            // checking whether a next index exists.
            if (holder.adapter.style.getListType() == 1) {
                int nextIndex = position + 1;

                if(nextIndex < holder.adapter.getItemCount()) {
                    holder.binding. horizontalDivider.setVisibility(View.VISIBLE);
                }

            } else if (holder.adapter.style.getListType() == 2) {
                int nextIndex = position + 1;

                if (nextIndex % holder.adapter.columns != 0) {
                    holder.binding.verticalDivider.setVisibility(View.VISIBLE);
                }
                    // A horizontal divider appears only when at least columns items come after
                    // this one.
                    if(holder.adapter.getItemCount() - nextIndex >= holder.adapter.columns){
                        holder.binding. horizontalDivider.setVisibility(View.VISIBLE);
                    }

                // The last item never keeps a vertical divider, even when the modulus check above
                // gave it one.
                if (holder.adapter.getItemCount() == nextIndex) {
                    holder.binding.verticalDivider.setVisibility(View.GONE);
                }
            }
        }
        //end divider



        // click event

        holder.binding.cardView.setOnClickListener(new CardClickHandler(holder, position));


    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        ItemCardBinding2 binding = ItemCardBinding2.inflate(layoutInflater, parent, false);
        return new CardHolder(binding);
    }

    /**
     * An inner class, so each holder can hold the enclosing adapter, through which binding code
     * and CardClickHandler reach settings, style and clickListener.
     */
    public class CardHolder extends RecyclerView.ViewHolder {
        CardAdapter2 adapter;
        public ItemCardBinding2 binding;

        public CardHolder(ItemCardBinding2 binding) {
            super(binding.rootView);
            this.binding = binding;
            this.adapter = CardAdapter2.this;
        }
    }

    /**
     * Declares no methods and only types the clickListener field; CardClickHandler casts the
     * object to HomeFragment, so any other implementation fails on click.
     */
    public interface CardClickListener {
    }
}
