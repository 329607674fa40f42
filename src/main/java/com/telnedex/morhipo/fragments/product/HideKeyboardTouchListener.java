/*
 * A single stateless touch listener, shared through INSTANCE, that hides the soft keyboard on any
 * touch.
 */
package com.telnedex.morhipo.fragments.product;

import android.view.MotionEvent;
import android.view.View;

import com.telnedex.morhipo.activities.MainActivity;

public final class HideKeyboardTouchListener implements View.OnTouchListener {

    public static final HideKeyboardTouchListener INSTANCE = new HideKeyboardTouchListener();

    private HideKeyboardTouchListener() {

    }

    @Override
    public final boolean onTouch(View rootView, MotionEvent noView) {
        MainActivity.activity.hideSoftKeyboard();
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }

}
