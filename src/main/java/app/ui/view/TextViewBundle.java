/*
 * Groups a root view, a label, one text view and a list of text views into a single object with
 * public, mutable fields. The constructor stores the references as passed, so the list is shared
 * with the caller, not copied.
 */
package app.ui.view;

import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class TextViewBundle {
    public View view;
    public String label;

    public TextViewBundle(View view, String label, TextView textView, List<TextView> textViews, Spannable text) {
        this.view = view;
        this.label = label;
        this.textView = textView;
        this.textViews = textViews;
    }

    public TextView textView;
    public List<TextView> textViews;
}
