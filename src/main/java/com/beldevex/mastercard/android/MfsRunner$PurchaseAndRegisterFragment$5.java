package com.beldevex.mastercard.android;

import android.widget.CompoundButton;

/**
 * Keeps the submit button's enabled and clickable state in step with the terms checkbox.
 */
class MfsRunner$PurchaseAndRegisterFragment$5 implements CompoundButton.OnCheckedChangeListener {

    final MfsRunner$PurchaseAndRegisterFragment fragment;

    MfsRunner$PurchaseAndRegisterFragment$5(MfsRunner$PurchaseAndRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.fragment.submitButton.setEnabled(isChecked);
        this.fragment.submitButton.setClickable(isChecked);
    }
}
