package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.almelix.tameshk.R;

/**
 * Holds a spacer of configurable height, inflated from banner.
 */
public final class BannerBinding {
    public final LinearLayout root;
    public final View spacer;

    public BannerBinding(
            LinearLayout root,
            View spacer) {
        this.root = root;
        this.spacer = spacer;
    }

    public static BannerBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.banner, null, false);
        int id;
        // id is set before each lookup, so after a break it names the first missing view.
        missingId:
        {
            id = R.id.spacer;
            View spacer = rootView.findViewById(id);
            if (spacer == null) {
                break missingId;
            }

            return new BannerBinding((LinearLayout) rootView, spacer);
        }
        String missingViewName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

}
