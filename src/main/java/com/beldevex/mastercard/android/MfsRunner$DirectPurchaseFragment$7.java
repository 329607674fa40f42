package com.beldevex.mastercard.android;

class MfsRunner$DirectPurchaseFragment$7 implements MaskedMfsIconEditText$CameraIconListener {
	final MfsRunner$DirectPurchaseFragment fragment;
	MfsRunner$DirectPurchaseFragment$7(final MfsRunner$DirectPurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScanRequested() {
    	// Same as the scan button, but fills the icon card number field.
    	MfsRunner.scanCard(fragment.activity, fragment.cardNumberIconEditText, fragment.expMonthSpinner, fragment.expYearSpinner, (fragment.action));
	}
}
