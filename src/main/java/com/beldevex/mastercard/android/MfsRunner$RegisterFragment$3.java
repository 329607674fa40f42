package com.beldevex.mastercard.android;

import android.view.View;

import com.beldevex.mastercard.db.Utils;
import com.beldevex.mfs.IMfsAction;

/**
 * When the mobile field loses focus, reports the number with Utils.getCountryCode() in front,
 * joined with no separator.
 */
class MfsRunner$RegisterFragment$3 implements View.OnFocusChangeListener {

    final MfsRunner$RegisterFragment fragment;

    MfsRunner$RegisterFragment$3(MfsRunner$RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(!hasFocus) {
            MaskedMfsEditText mobileNo = this.fragment.mobileNoEditText;
            // An invalid number is ignored without any callback, and gaining focus never reports.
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
