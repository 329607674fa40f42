/*
 * Sizes the balloons container once, after its first layout: the height (131 px on phones, 100
 * otherwise) is stored in the fragment's pendingCount and applied as a full-width FrameLayout
 * height, and then the listener unregisters itself.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.telnedex.morhipo.MorhipoApp;

class HopiBalloonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CartFragment fragment;

    HopiBalloonLayoutListener(CartFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if(MorhipoApp.isPhone()) {
            this.fragment.pendingCount = 131;
        }
        else {
            this.fragment.pendingCount = 100;
        }

        this.fragment.hopiBalloonsFL.setLayoutParams(new FrameLayout.LayoutParams(-1, this.fragment.pendingCount));
        this.fragment.hopiBalloonsFL.getViewTreeObserver().removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener)this));
    }
}
