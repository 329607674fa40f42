package com.beldevex.mastercard.android;

import android.view.View;

class MfsRunner$DirectPurchaseFragment$6 implements View.OnClickListener  {
	final MfsRunner$DirectPurchaseFragment fragment;
	MfsRunner$DirectPurchaseFragment$6(final MfsRunner$DirectPurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
    	// The scan fills the plain card number field and the two expiry spinners.
    	MfsRunner.scanCard(fragment.activity, fragment.cardNumberEditText, fragment.expMonthSpinner, fragment.expYearSpinner, (fragment.action));
	}
}
