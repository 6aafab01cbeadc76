/*
 * Bundles the views of one variable item into public final fields, so callers reach them without
 * repeated lookups; the constructor is the only way to fill them.
 */
package app.common.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one product variable item, inflated from pp_variable_item.
 */
public final class PpVariableItemBinding {
    public final LinearLayout rootView;
    public final View colorIc;
    public final TextView variableItemId;
    public final LinearLayout variableItemRoot;
    public final TextView variableItemText;

    /**
     * Stores each reference as given, with no lookups or null checks. rootView and
     * variableItemRoot are separate parameters, so they may or may not be the same view.
     */
    public PpVariableItemBinding(
            LinearLayout rootView,
            View colorIc,
            TextView variableItemId,
            LinearLayout variableItemRoot,
            TextView variableItemText) {
        this.rootView = rootView;
        this.colorIc = colorIc;
        this.variableItemId = variableItemId;
        this.variableItemRoot = variableItemRoot;
        this.variableItemText = variableItemText;
    }

}
