package app.theme;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.almelix.tameshk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import f.g.b.e.g.BottomSheetDialog;

public class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public BottomSheetShowListener(DialogBuilder dialogBuilder) {
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        // Runs once the dialog is shown; the cast fails for any dialog that is not a
        // BottomSheetDialog.
        BottomSheetBehavior.G((FrameLayout) d.findViewById(R.id.design_bottom_sheet)).N(3);
    }
}
