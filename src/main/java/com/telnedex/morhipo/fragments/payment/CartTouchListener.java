/*
 * Touch listener that hides the soft keyboard on any touch, then returns false so the touch still
 * reaches the view's own handling.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.MotionEvent;
import android.view.View;

import com.telnedex.morhipo.activities.MainActivity;

class CartTouchListener implements View.OnTouchListener {
    CartTouchListener(final CartFragment cartFragment) {
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        MainActivity.activity.hideSoftKeyboard();
        return false;
    }
}
