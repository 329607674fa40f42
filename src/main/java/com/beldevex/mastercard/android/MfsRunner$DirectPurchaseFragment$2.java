package com.beldevex.mastercard.android;

import android.view.View;

class MfsRunner$DirectPurchaseFragment$2 implements View.OnClickListener{ 
	final MfsRunner$DirectPurchaseFragment fragment;
	MfsRunner$DirectPurchaseFragment$2(final MfsRunner$DirectPurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Cancel is forwarded as is, with no local state change.
		fragment.action.onCanceled();
	}
}
