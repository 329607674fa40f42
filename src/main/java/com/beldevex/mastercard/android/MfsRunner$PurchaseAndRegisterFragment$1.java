package com.beldevex.mastercard.android;

import android.view.View;

/**
 * Cancel button handler. It only tells the action the flow was canceled and does not remove the
 * fragment itself.
 */
class MfsRunner$PurchaseAndRegisterFragment$1 implements View.OnClickListener {

    final MfsRunner$PurchaseAndRegisterFragment fragment;

    MfsRunner$PurchaseAndRegisterFragment$1(MfsRunner$PurchaseAndRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.action.onCanceled();
    }
}
