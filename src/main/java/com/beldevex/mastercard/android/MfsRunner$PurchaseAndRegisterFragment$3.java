package com.beldevex.mastercard.android;

import android.view.View;

import com.beldevex.mastercard.db.Utils;
import com.beldevex.mfs.IMfsAction;

/**
 * When the mobile field loses focus, reports the number with Utils.getCountryCode() placed in
 * front, joined with no separator.
 */
class MfsRunner$PurchaseAndRegisterFragment$3 implements View.OnFocusChangeListener {

    final MfsRunner$PurchaseAndRegisterFragment fragment;

    MfsRunner$PurchaseAndRegisterFragment$3(MfsRunner$PurchaseAndRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(!hasFocus) {
            MaskedMfsEditText mobileNo = this.fragment.mobileNoEditText;
            // An invalid number is dropped without any callback, and gaining focus never reports.
            if(!MfsRunner.isValidPhoneNumber(mobileNo.getRawText())) {
                return;
            }

            IMfsAction action = this.fragment.action;
            StringBuilder builder = new StringBuilder();
            builder.append(Utils.getCountryCode());
            builder.append(this.fragment.mobileNoEditText.getRawText());
            action.onMobileNoEntered(builder.toString());
        }

    }
}
