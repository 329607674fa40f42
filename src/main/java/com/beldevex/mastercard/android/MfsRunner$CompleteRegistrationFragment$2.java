package com.beldevex.mastercard.android;

import android.view.View;

class MfsRunner$CompleteRegistrationFragment$2 implements View.OnClickListener  {

	final MfsRunner$CompleteRegistrationFragment fragment;
	MfsRunner$CompleteRegistrationFragment$2(final MfsRunner$CompleteRegistrationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Progress is shown on the UI thread before the worker starts; every worker path ends in
		// onCompleted or a dialog.
		fragment.callback.onShowProgress();
		Thread t = new Thread(new MfsRunner$CompleteRegistrationFragment$2$1(this));
		t.start();
	}
}
