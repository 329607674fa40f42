package com.telnedex.morhipo.fragments.payment;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Runs on every layout pass. It gives hopiBalloonsFL full width (-1, MATCH_PARENT) and the current
 * height of addHopiFL.
 */
class HopiBalloonLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final CartFragment fragment;
    HopiBalloonLayoutListener2(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public final void onGlobalLayout() {
        // New layout params request another layout pass, which calls this listener again: they are
        // set only when the Hopi button's height changed, or the layout never settles.
        if (this.fragment.hopiBalloonsFL.getLayoutParams() == null || this.fragment.hopiBalloonsFL.getLayoutParams().height != this.fragment.addHopiFL.getHeight()) {
            this.fragment.hopiBalloonsFL.setLayoutParams(new FrameLayout.LayoutParams(-1, this.fragment.addHopiFL.getHeight()));
        }
    }
}
