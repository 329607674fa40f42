package com.beldevex.mastercard.android;

import com.beldevex.common.MfsResponse;

/**
 * Worker body for a direct purchase. Card data is captured at click time, so later edits don't
 * change the request.
 */
class MfsRunner$DirectPurchaseFragment$8$1 implements Runnable{

	final String amount;
	final String expiry;
	final String cardNumber;
	final String cardHolderName;
	final String cvv;
	final MfsRunner$DirectPurchaseFragment$8 owner;
	MfsRunner$DirectPurchaseFragment$8$1(final MfsRunner$DirectPurchaseFragment$8 owner, String amount, String expiry, String cardNumber, String cardHolderName, String cvv) {
		this.owner = owner;
		this.amount = amount;
		this.expiry = expiry;
		this.cardNumber = cardNumber;
		this.cardHolderName = cardHolderName;
		this.cvv = cvv;
	}

	@Override
	public void run() {
		// Blocks this worker thread until the service answers; the result's response code must be
		// non-null.
		MfsResponse result = owner.fragment.service.directPurchase(amount, expiry, cardNumber, cardHolderName, cvv, owner.fragment.currency, owner.fragment.phoneNumber);
		// Codes needing a PIN or 3D step open a dialog instead of completing; the last argument
		// selects the mode. 5007 and 5008 both use mode 4, but 5008 passes no card number or
		// expiry.
		if (result.getResponseCode().equals("5001"))
			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.service, "", cardNumber, owner.fragment.action, expiry, result.getToken(), 1);
		else if (result.getResponseCode().equals("5002"))
			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.service, "", cardNumber, owner.fragment.action, expiry, result.getToken(), 2);
		else if (result.getResponseCode().equals("5015"))
			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.service, "", cardNumber, owner.fragment.action, expiry, result.getToken(), 3);
		else if (result.getResponseCode().equals("5010"))
			MfsRunner.showPinDialog3D(owner.fragment.activity, owner.fragment.service, result, owner.fragment.action);
		else if (result.getResponseCode().equals("5007"))
			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.service, "", cardNumber, owner.fragment.action, expiry, result.getToken(), 4);
		else if (result.getResponseCode().equals("5008"))
			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.service, "", "", owner.fragment.action, "", result.getToken(), 4);
		else
			owner.fragment.action.onCompleted(result);
	}
}
