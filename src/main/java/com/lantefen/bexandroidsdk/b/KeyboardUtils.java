package com.lantefen.bexandroidsdk.b;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    public static void showKeyboard(final View view) {
        view.requestFocus();
        // Posted so the keyboard opens after the view has taken focus and is attached.
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Moves focus back to the field and reopens the keyboard.
     */
    public static void requestInputFocus(View view) {
        showKeyboard(view);
    }
}
