package com.telnedex.morhipo.fragments.profile;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telnedex.morhipo.R;

/**
 * "PeekHeightShowListener"
 * implements DialogInterface.OnShowListener to listen the bottom dialog,
 * sets the peekHeight of the R.id.design_bottom_sheet view to its full height
 * and requests a layout of the sheet's container
 */
public final class PeekHeightShowListener implements DialogInterface.OnShowListener {

    public static final PeekHeightShowListener INSTANCE = new PeekHeightShowListener();

    @Override
    public final void onShow(DialogInterface dialog) {

        // Any failure is swallowed and the sheet keeps its earlier peek height. This covers a
        // dialog that is not a BottomSheetDialog or a missing sheet view.
        try {
            FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
            CoordinatorLayout parent = (CoordinatorLayout) bottomSheet.getParent();
            // Peek height equals the measured height, so the whole sheet shows on open.
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getHeight());
            parent.getParent().requestLayout();
        } catch (Exception e) {
            // ignored
        }
    }

    private PeekHeightShowListener() {
    }
}
