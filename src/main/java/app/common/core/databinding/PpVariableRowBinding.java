/*
 * Bundles the views of one variable row into final fields that the constructor fills once: a
 * header with a name, data, code and icon, plus a box of items.
 */
package app.common.core.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of one product variable row, inflated from pp_variable_row.
 */
public final class PpVariableRowBinding {
    public final LinearLayout rootView;
    public final TextView rowCurrentSelectedVarId;
    public final TextView variableCode;
    public final TextView variableHeaderData;
    public final IconicsImageView variableHeaderIcon;
    public final TextView variableHeaderName;
    public final LinearLayout variableItemsBox;
    public final LinearLayout variableRowRoot;

    /**
     * Assigns every argument unchanged, with no null checks. rootView and variableRowRoot are
     * separate LinearLayout parameters, so swapping them at a call site still compiles and goes
     * unnoticed. Code that needs the outer row should not assume the two fields are the same
     * object.
     */
    public PpVariableRowBinding(
            LinearLayout rootView,
            TextView rowCurrentSelectedVarId,
            TextView variableCode,
            TextView variableHeaderData,
            IconicsImageView variableHeaderIcon,
            TextView variableHeaderName,
            LinearLayout variableItemsBox,
            LinearLayout variableRowRoot) {
        this.rootView = rootView;
        this.rowCurrentSelectedVarId = rowCurrentSelectedVarId;
        this.variableCode = variableCode;
        this.variableHeaderData = variableHeaderData;
        this.variableHeaderIcon = variableHeaderIcon;
        this.variableHeaderName = variableHeaderName;
        this.variableItemsBox = variableItemsBox;
        this.variableRowRoot = variableRowRoot;
    }

}
