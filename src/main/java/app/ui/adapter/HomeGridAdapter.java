/*
 * Supplies the views of a grid of menu items, each a card with an image and an optional caption,
 * styled from a shared theme, font settings and a night-mode flag. getView inflates the item
 * layout only when no view is offered for reuse, checks that the card, image and text views exist,
 * and keeps the resulting binding in the view's tag so a reused view finds its own binding. Every
 * call then rebinds the caption, corner radius, image and a debounced click handler on the card.
 * That handler forwards the position and card to the listener given through setListener, reading
 * the field at click time, so the listener can be set or replaced after binding.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;

import app.databinding.HomeGridItemBinding;
import app.model.AppSettings;
import app.model.HomepageItem;
import app.model.menu.MenuItem;
import app.theme.FontManager;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;

import java.util.List;

public class HomeGridAdapter extends BaseAdapter {

    public final Context context;

    public final List<MenuItem> items;
    public final boolean nightMode;
    public final FontManager fontProvider;
    public final AppSettings settings;
    /**
     * Supplies the caption color and the card corner radius read in getView; it is not final, so a
     * replacement takes effect on the next bind.
     */
    public HomepageItem theme;
    /**
     * A value of 1 asks FontManager for the caption typeface with its flag set to true; any other
     * value asks with false.
     */
    public int style;

    public ItemClickListener listener;

    /**
     * Holds the binding of the most recently inflated or reused view; getView reads it only for
     * the item it is binding in that call.
     */
    public HomeGridItemBinding binding;

    public HomeGridAdapter(int sty, Context context, List<MenuItem> items, boolean nightMode, HomepageItem theme, FontManager fontProvider, AppSettings settings) {
        this.context = context;
        this.items = items;
        this.nightMode = nightMode;
        this.fontProvider = fontProvider;
        this.settings = settings;
        this.theme = theme;
        style = sty;
    }

    public void setListener(ItemClickListener itemListener) {
        listener = itemListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MenuItem item = items.get(i);

        inflate:
        {
            if (view == null) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.home_item_grid_item, viewGroup, false);
                // missingId is moved forward before each lookup, so the exception names the first
                // view that is absent; e.g. a layout without R.id.img reaches the throw with
                // missingId set to R.id.img.
                int missingId = R.id.card;
                CardView card = (CardView) itemView.findViewById(R.id.card);
                if (card != null) {
                    missingId = R.id.img;
                    ImageView image = (ImageView) itemView.findViewById(R.id.img);
                    if (image != null) {
                        // The layout root must itself be a LinearLayout; it is passed to the
                        // binding twice, as the root and as the item container.
                        LinearLayout root = (LinearLayout) itemView;
                        TextView text = (TextView) itemView.findViewById(R.id.text);
                        if (text != null) {
                            binding = new HomeGridItemBinding(root, card, image, root, text);
                            view = root;
                            // Keep the binding with its view so a recycled view is updated, not the last inflated one
                            view.setTag(binding);
                            break inflate;
                        }
                        missingId = R.id.text;
                    }
                }
                // Report which required view is missing from the layout
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else if (view.getTag() instanceof HomeGridItemBinding) {
                binding = (HomeGridItemBinding) view.getTag();
            }
        }

        // Captions shorter than two characters, including empty ones, hide the text view: "A" is
        // hidden, "AB" is shown. Visibility is set in both branches because a reused view may
        // still carry the previous item's state.
        if (item.getText().length() < 2) {
            binding.text.setVisibility(View.GONE);
        } else {
            binding.text.setVisibility(View.VISIBLE);

            if (style == 1) {
                binding.text.setTypeface(fontProvider.getTypeface(settings.getFontOfAppEnvironment(), true));
            } else {
                binding.text.setTypeface(fontProvider.getTypeface(settings.getFontOfAppEnvironment(), false));
            }

            binding.text.setText(item.getText());

            binding.text.setTextColor(AppUtils.resolveTextColor(context, nightMode, theme.getTextColor(), 5));
        }

        // The theme's corner radius is in dp and is converted to pixels for the card.
        binding.card.setRadius(AppUtils.dpToPx(theme.getRoundCorners()));
        AppUtils.loadImage(context, item.getImage(), binding.image, settings, nightMode);

        // A new listener replaces the one left from the view's previous item; it captures position
        // i, so a click reports the position the view was last bound to.
        final CardView boundCard = binding.card;
        boundCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Clicks that happen before setListener is called are ignored.
                if (listener != null) {
                    listener.onItemClick(i, boundCard);
                }
            }
        });

        return view;
    }

    public interface ItemClickListener {
        void onItemClick(int position, CardView card);
    }
}
