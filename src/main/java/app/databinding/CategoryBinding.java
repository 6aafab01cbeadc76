/*
 * Wraps one category card: inflate builds it against a parent, finds the card, image and title in
 * that order, and stores them; the constructor also copies each into a second field holding the
 * same object. getRoot hands back the top LinearLayout of the inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;

/**
 * Holds the views of one category card, inflated from category.
 */
public final class CategoryBinding {
    public final LinearLayout rootView;
    public final CardView card;
    public final ImageView image;
    public final TextView title;
    // The same views under the other names that callers read.
    public final CardView categoryCard;
    public final ImageView categoryImage;
    public final TextView categoryTitle;

    public CategoryBinding(
            LinearLayout rootView,
            CardView card,
            ImageView image,
            TextView title) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
        this.title = title;
        this.categoryCard = card;
        this.categoryImage = image;
        this.categoryTitle = title;
    }

    /**
     * Returns the same object that inflate cast from the inflated root.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root get layout params suited to parent's type
        // without being attached yet; the flag below decides attaching.
        View rootView = inflater.inflate(R.layout.category, parent, false);
        if (attachToParent) {
            // Attaching happens before the lookups, so if a view is missing the exception is
            // thrown with the root already inside parent; with attachToParent true, a null parent
            // throws here.
            parent.addView(rootView);
        }
        int id;
        // id is set before each lookup, so after a break it names the first missing view.
        missingId:
        {
            id = R.id.card;
            CardView card = rootView.findViewById(id);
            if (card == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new CategoryBinding((LinearLayout) rootView, card, image, title);
        }
        String missingViewName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

}
