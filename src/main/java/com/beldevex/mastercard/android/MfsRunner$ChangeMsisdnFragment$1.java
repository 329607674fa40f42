package com.beldevex.mastercard.android;

import android.view.View;

class MfsRunner$ChangeMsisdnFragment$1 implements View.OnClickListener {
    final MfsRunner$ChangeMsisdnFragment fragment;

    MfsRunner$ChangeMsisdnFragment$1(MfsRunner$ChangeMsisdnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Cancel only notifies the callback. No request is sent.
        this.fragment.callback.onCanceled();
    }
}
