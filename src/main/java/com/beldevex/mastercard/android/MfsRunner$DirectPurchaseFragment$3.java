package com.beldevex.mastercard.android;

import android.view.View;

class MfsRunner$DirectPurchaseFragment$3 implements View.OnClickListener{ 
	final MfsRunner$DirectPurchaseFragment fragment;
	MfsRunner$DirectPurchaseFragment$3(final MfsRunner$DirectPurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Showing the terms is left entirely to the action callback.
		fragment.action.onShowTermsAndConditions();
	}
}
