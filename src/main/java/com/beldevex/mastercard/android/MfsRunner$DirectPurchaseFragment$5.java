package com.beldevex.mastercard.android;

class MfsRunner$DirectPurchaseFragment$5 implements ICardTypeCallback {
	final MfsRunner$DirectPurchaseFragment fragment;
	MfsRunner$DirectPurchaseFragment$5(final MfsRunner$DirectPurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void getFirstChar(char first) {
		// Same mapping as the plain field: '4', '5', '3' and '6' give 1 to 4, a space gives 0, and
		// anything else gives 5.
		if (first == ' ')
        	fragment.action.onGetCardType(0); // unknown
        else if (first == (char)52)
        	fragment.action.onGetCardType(1); // visa
        else if (first == (char)53)
        	fragment.action.onGetCardType(2); // mc
        else if (first == (char)51)
        	fragment.action.onGetCardType(3); // ae
        else if (first == (char)54)
        	fragment.action.onGetCardType(4);
        else
        	fragment.action.onGetCardType(5);
	}

	@Override
	public void getFirst6Chars(String first6) {
		// Passed on unchanged, with no length check here.
		fragment.action.onGetFirst6Digits(first6);
	}

	@Override
	public void cancelInstallment() {
		fragment.action.onCancelInstallment();
	}
}
