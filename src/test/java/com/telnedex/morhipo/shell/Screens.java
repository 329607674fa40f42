package com.telnedex.morhipo.shell;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnedex.morhipo.AppRun;

import org.robolectric.shadows.ShadowDialog;

/** What the shell tests look for on the screen. */
abstract class Screens extends AppRun {

    /** The first shown recycler view under the root. */
    static RecyclerView shownList(View view) {
        if (view == null || !view.isShown()) return null;
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown text view whose text is the given one. */
    static TextView shownText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row (the clickable parent) that shows the text. */
    static View row(View root, String text) {
        View view = shownText(root, text);
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    /** Waits for the condition; failing, tells what page and texts the screen shows. */
    static void expect(android.app.Activity activity, java.util.function.BooleanSupplier condition) {
        if (!waitFor(condition)) org.junit.Assert.fail(page(activity) + " shows " + texts(activity.getWindow().getDecorView()));
    }

    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static boolean showsText(android.app.Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }
}
