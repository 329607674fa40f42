package com.beldevex.mastercard.android;

import android.view.View;

/**
 * Terms link handler. Showing the terms is left entirely to the action.
 */
class MfsRunner$PurchaseAndRegisterFragment$2 implements View.OnClickListener {

    final MfsRunner$PurchaseAndRegisterFragment fragment;

    MfsRunner$PurchaseAndRegisterFragment$2(MfsRunner$PurchaseAndRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.action.onShowTermsAndConditions();
    }
}
