/*
 * When a bottom-sheet dialog is shown, it finds the design_bottom_sheet frame and sets its
 * behavior to STATE_EXPANDED, so the sheet opens fully instead of at peek height. The builder
 * argument is unused, and any other dialog type fails the cast.
 */
package app.theme;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.almelix.tameshk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public BottomSheetShowListener(DialogBuilder dialogBuilder) {
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        BottomSheetBehavior.from((FrameLayout) d.findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
