package com.beldevex.mastercard.android;

import android.view.View;

/**
 * Terms link handler. Showing the terms is entirely up to the action.
 */
class MfsRunner$RegisterFragment$2 implements View.OnClickListener {

    final MfsRunner$RegisterFragment fragment;

    MfsRunner$RegisterFragment$2(MfsRunner$RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.action.onShowTermsAndConditions();
    }
}
