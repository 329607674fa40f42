/*
 * Global layout listener holding a RegisterFragment. On each layout pass it reads the height of
 * rootView and of its root view, so rootView must already be set.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.ViewTreeObserver;

class RegisterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final RegisterFragment fragment;

    RegisterLayoutListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {

        RegisterFragment thisRef = fragment;

        thisRef.rootView.getRootView().getHeight();

        thisRef.rootView.getHeight();
    }

}
