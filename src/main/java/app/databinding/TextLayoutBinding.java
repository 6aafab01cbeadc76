/*
 * Groups the views of one post text item into final fields so that code can reach them directly
 * instead of looking each one up again. The constructor only stores each view exactly as it is
 * passed.
 */
package app.databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.codesgood.views.JustifiedTextView;

/**
 * Holds the views of a post text item, inflated from post_item_text.
 */
public final class TextLayoutBinding {
    public final LinearLayout root;
    public final CardView card;
    public final LinearLayout contentLayout;
    public final TextView text;
    /**
     * There are two text views, text and textJustify, and each is stored as passed. Nothing here
     * decides which of the two is shown.
     */
    public final JustifiedTextView textJustify;
    public final LinearLayout textRoot;
    public final WebView webView;

    public TextLayoutBinding(
            LinearLayout root,
            CardView card,
            LinearLayout contentLayout,
            TextView text,
            JustifiedTextView textJustify,
            LinearLayout textRoot,
            WebView webView) {
        this.root = root;
        this.card = card;
        this.contentLayout = contentLayout;
        this.text = text;
        this.textJustify = textJustify;
        this.textRoot = textRoot;
        this.webView = webView;
    }

}
