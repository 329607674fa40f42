package com.beldevex.mastercard.android;

import android.view.View;

/**
 * Cancel button handler. It only reports the cancel to the action and does not remove the
 * fragment.
 */
class MfsRunner$RegisterFragment$1 implements View.OnClickListener {

    final MfsRunner$RegisterFragment fragment;

    MfsRunner$RegisterFragment$1(MfsRunner$RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.action.onCanceled();
    }
}
