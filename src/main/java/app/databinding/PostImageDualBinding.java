/*
 * Inflates the dual-image post layout and binds its two cards and two images to final fields. The
 * static inflate method looks up four required ids one by one inside a labelled block; finding all
 * of them returns a binding, and the first missing one breaks out of the block, where its id is
 * turned into a resource name and thrown in an exception. The root layout is stored both as root
 * and as contentLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;

public final class PostImageDualBinding {

    public final CardView endCard;

    public final LinearLayout contentLayout;
    public final ImageView startImage;

    public final LinearLayout root;
    public final ImageView endImage;

    public final CardView startCard;

    /**
     * Arguments arrive end before start for both cards and images; inflate passes them in that
     * order.
     */
    public PostImageDualBinding(
            LinearLayout root,
            CardView endCard,
            CardView startCard,
            ImageView endImage,
            ImageView startImage,
            LinearLayout contentLayout) {
        this.root = root;
        this.endCard = endCard;
        this.startCard = startCard;
        this.endImage = endImage;
        this.startImage = startImage;
        this.contentLayout = contentLayout;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is not attached
     * anywhere and the caller must add it to a container.
     */
    public static PostImageDualBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.post_item_img_dual, null, false);
        // Set before each lookup, so after a break it still names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.card_end;
            CardView card1 = rootView.findViewById(id);
            if (card1 == null) {
                break missingId;
            }

            id = R.id.card_start;
            CardView card2 = rootView.findViewById(id);
            if (card2 == null) {
                break missingId;
            }

            id = R.id.img_end;
            ImageView img1 = rootView.findViewById(id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img_start;
            ImageView img2 = rootView.findViewById(id);
            if (img2 == null) {
                break missingId;
            }

            // Casts the inflated root; this throws ClassCastException if the layout's top element
            // is not a LinearLayout.
            LinearLayout root = (LinearLayout) rootView;

            // The root is passed twice, filling both root and contentLayout with the same object.
            return new PostImageDualBinding(root, card1, card2, img1, img2, root);
        }
        // Reached only by a break; for example, a missing img_start makes id hold R.id.img_start,
        // and the message ends with that id's full resource name.
        String missingViewName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

}
