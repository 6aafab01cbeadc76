/*
 * Makes a list of gateway check boxes behave as a single choice. Tapping an unchecked box clears
 * all boxes, checks the tapped one, and records its gateway code on the activity and in
 * preferences. Tapping the box that is already checked does nothing, so a selection cannot be
 * undone by tapping it again. Each box has its own listener with a fixed index, and that index
 * must match the gateway's position in gatewayItems.
 */
package app.listeners;

import android.transition.TransitionManager;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.model.Gateway;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.GatewayActivity;

import java.util.ArrayList;
import java.util.List;
import app.style.StyleUtils;

public class GatewaySelectListener extends DebouncedClickListener {
    public final GatewayActivity activity;
    public final ArrayList checkBoxes;
    public final int index;
    public final List gatewayItems;

    public GatewaySelectListener(GatewayActivity activity, ArrayList checkBoxes, int index, List gatewayItems) {
        this.activity = activity;
        this.checkBoxes = checkBoxes;
        this.index = index;
        this.gatewayItems = gatewayItems;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (!((AppCompatCheckBox) checkBoxes.get(index)).isChecked()) {

            AppUtils.uncheckAll(checkBoxes);

            ((AppCompatCheckBox) checkBoxes.get(index)).setChecked(true);


            activity.selectedGateway = ((Gateway) gatewayItems.get(index)).getCode();

            // The transition starts before the visibility changes below so that hiding or showing
            // the option area is animated.
            TransitionManager.beginDelayedTransition(activity.binding.contentLayout);

            // For these two gateway codes the extra option is unchecked in both state and view and
            // then hidden. Any other code hands the option to updateOption(false).
            if (activity.selectedGateway.equals("cafebazaar") || activity.selectedGateway.equals("myket")) {
                activity.optionChecked = false;
                activity.binding.optionCheckBox.setChecked(false);
                activity.binding.optionLayout.setVisibility(View.GONE);
            } else {
                activity.updateOption(false);
            }

            // The code is persisted so the choice outlives this screen.
            StyleUtils.putString(activity.preferences.preferences, "gateway", activity.selectedGateway);
        }

    }
}
