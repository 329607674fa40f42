package com.beldevex.mastercard.android;

import android.view.View;

class MfsRunner$CompleteRegistrationFragment$1 implements View.OnClickListener  {

	final MfsRunner$CompleteRegistrationFragment fragment;
	MfsRunner$CompleteRegistrationFragment$1(final MfsRunner$CompleteRegistrationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Cancel goes straight to the callback, with no state change here.
		fragment.callback.onCanceled();
	}
}
