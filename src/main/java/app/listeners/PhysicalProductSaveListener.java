/*
 * Handles a tap on one option of a product variable row. The tapped option's id and text are
 * copied into the row, and the selection is rebuilt from every row. Option borders are then
 * redrawn to mark the chosen ones, and any variant whose variable list equals the selection drives
 * the stock display. The activity's selectedIds list is shared state, cleared and refilled on each
 * click.
 */
package app.listeners;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.databinding.PpVariableItemBinding;
import app.common.core.databinding.PpVariableRowBinding;
import app.model.content.ProductItem;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import com.almelix.tameshk.R;
import ir.almelix.mpapp.activities.PhysicalProductActivity;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class PhysicalProductSaveListener extends DebouncedClickListener {
    public final PhysicalProductActivity activity;
    public final PpVariableItemBinding productBinding;
    public final PpVariableRowBinding variantBinding;
    /**
     * Raw list of ProductItem entries; each one's comma-separated variables string is compared
     * with the selection.
     */
    public final List variants;

    public PhysicalProductSaveListener(PhysicalProductActivity activity, PpVariableItemBinding productBinding, PpVariableRowBinding variantBinding, List variants) {
        this.activity = activity;
        this.productBinding = productBinding;
        this.variantBinding = variantBinding;
        this.variants = variants;
    }

    @Override
    public void onDebouncedClick(View v) {
        String newPpPrice = productBinding.variableItemId.getText().toString();
        // The row keeps the chosen option id in this view. The scan below reads
        // row_current_selected_var_id from each row, so if this row is among them its new choice
        // is already counted.
        variantBinding.rowCurrentSelectedVarId.setText(newPpPrice);
        String discount = productBinding.variableItemText.getText().toString();
        variantBinding.variableHeaderData.setText(discount);
        activity.selectedIds.clear();
        for (int i = 0; i < activity.binding.selectedVariablesLayout.getChildCount(); ++i) {
            // Only LinearLayout children count as rows; any other child is skipped.
            if (activity.binding.selectedVariablesLayout.getChildAt(i) instanceof LinearLayout) {
                LinearLayout mainRow = (LinearLayout) activity.binding.selectedVariablesLayout.getChildAt(i);
                TextView currentVariableId = mainRow.findViewById(R.id.row_current_selected_var_id);
                activity.selectedIds.add(currentVariableId.getText().toString());
            }
        }
        boolean matched = false;
        for (int i = 0; i < variantBinding.variableItemsBox.getChildCount(); ++i) {
            if (variantBinding.variableItemsBox.getChildAt(i) instanceof LinearLayout) {
                LinearLayout mainRow = (LinearLayout) variantBinding.variableItemsBox.getChildAt(i);
                LinearLayout rootLayout = mainRow.findViewById(R.id.variable_item_root);
                TextView varId = mainRow.findViewById(R.id.variable_item_id);
                GradientDrawable backgroundColors = new GradientDrawable();
                backgroundColors.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(activity.appSettings.getAppEnvironmentCardRadius())));
                String colorByHex = activity.appSettings.getPpVariableItemNotSelectedColor();
                // An option whose id is in the selection gets the selected stroke color, and every
                // other option gets the unselected one.
                if (activity.selectedIds.contains(varId.getText().toString())) {
                    colorByHex = activity.appSettings.getPpVariableItemSelectedColor();
                }
                backgroundColors.setStroke(AppUtils.dpToPx(1), AppUtils.parseColor(colorByHex));
                rootLayout.setBackground(backgroundColors);
            }
        }
        for (int i = 0; i < variants.size(); ++i) {
            ProductItem item = (ProductItem) variants.get(i);
            String variables = item.getVariables();
            List<String> variablesToArray = new LinkedList<String>(Arrays.asList(variables.split(",")));
            // Matching ignores order and repeats: with selection [3, 7], "7,3" matches and "3,7,9"
            // does not. Splitting is on commas only, so "3, 7" yields " 7", which never equals
            // "7". Each matching variant calls applyStockState.
            if (variablesToArray.containsAll(activity.selectedIds) && activity.selectedIds.containsAll(variablesToArray)) {
                activity.applyStockState(item, false);
                matched = true;
            }
        }
        if (!matched) {
            activity.applyStockState(null, true);
        }
    }
}
