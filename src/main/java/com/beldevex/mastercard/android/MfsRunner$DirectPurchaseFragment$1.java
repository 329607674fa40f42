package com.beldevex.mastercard.android;

import android.widget.CompoundButton;

class MfsRunner$DirectPurchaseFragment$1 implements CompoundButton.OnCheckedChangeListener {

	final MfsRunner$DirectPurchaseFragment fragment;
	MfsRunner$DirectPurchaseFragment$1(final MfsRunner$DirectPurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Forwards every change of the terms checkbox, both checking and unchecking.
		fragment.action.onCheckTermsChanged(isChecked);
	}
}
