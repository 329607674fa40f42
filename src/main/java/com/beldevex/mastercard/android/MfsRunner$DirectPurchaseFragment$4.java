package com.beldevex.mastercard.android;

class MfsRunner$DirectPurchaseFragment$4 implements ICardTypeCallback  {
	final MfsRunner$DirectPurchaseFragment fragment;
	MfsRunner$DirectPurchaseFragment$4(final MfsRunner$DirectPurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void getFirstChar(char first) {
		// Maps the first card character to a type code. (char)52, 53, 51 and 54 are '4', '5', '3'
		// and '6'; a space gives 0 and anything else gives 5.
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
