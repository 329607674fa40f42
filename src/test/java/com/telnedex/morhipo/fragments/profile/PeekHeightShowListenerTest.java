/*
 * Builds a bare activity, puts a 700-pixel-tall view into a material bottom-sheet dialog with
 * PeekHeightShowListener.INSTANCE as its show listener, and shows the dialog. It then checks that
 * the sheet's behavior no longer uses the automatic peek height and that its peek equals the
 * sheet's laid-out height.
 */
package com.telnedex.morhipo.fragments.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telnedex.morhipo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The profile menu's bottom sheet opens at its full height (the app's R ids meet the material library's views). */
@RunWith(RobolectricTestRunner.class)
public class PeekHeightShowListenerTest extends com.telnedex.morhipo.AppRun {

    @Test
    public void sheetOpensAtItsFullHeight() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View content = new View(activity);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 700));
        dialog.setContentView(content);
        // The listener has to be set before show() or it never receives the show event.
        dialog.setOnShowListener(PeekHeightShowListener.INSTANCE);

        dialog.show();
        // Dialog delivers its show listener through a message posted to the main thread, so the
        // looper is drained before the peek height is read.
        ShadowLooper.idleMainLooper();

        FrameLayout sheet = dialog.findViewById(R.id.design_bottom_sheet);
        int peek = BottomSheetBehavior.from(sheet).getPeekHeight();
        // PEEK_HEIGHT_AUTO means no fixed peek was set, so a different value shows the listener
        // replaced it.
        assertNotEquals(BottomSheetBehavior.PEEK_HEIGHT_AUTO, peek);
        assertEquals(sheet.getHeight(), peek);
    }
}
