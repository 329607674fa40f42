package com.beldevex.mastercard.android;

import android.view.View;

/**
 * Scan button handler. It hands the card number field, both expiry spinners and the action to
 * MfsRunner.scanCard.
 */
class MfsRunner$PurchaseAndRegisterFragment$6 implements View.OnClickListener {

    final MfsRunner$PurchaseAndRegisterFragment fragment;

    MfsRunner$PurchaseAndRegisterFragment$6(MfsRunner$PurchaseAndRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MfsRunner.scanCard(this.fragment.activity, this.fragment.cardNumberEditText, this.fragment.expMonthSpinner, this.fragment.expYearSpinner, this.fragment.action);
    }
}
