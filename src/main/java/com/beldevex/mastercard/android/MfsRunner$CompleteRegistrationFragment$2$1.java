package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentManager;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;

/**
 * Runs on the worker thread started by the complete button. It calls the service synchronously and
 * routes the response.
 */
class MfsRunner$CompleteRegistrationFragment$2$1 implements Runnable  {

	final MfsRunner$CompleteRegistrationFragment$2 owner;
	MfsRunner$CompleteRegistrationFragment$2$1(MfsRunner$CompleteRegistrationFragment$2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		String cardName = owner.fragment.cardNameInput.getText().toString();
		MfsResponse result;

		// Names shorter than two characters fail locally and the service is not called.
		if ( cardName.length() < 2) {
			result = new MfsResponse();
			result.setResponseCode("E_CARD_NAME_EMPTY");
			result.setResponseDescription("Card name should be at least 2 chars length");
			result.setResult(false);
			result.setMsisdn(owner.fragment.msisdn);
			owner.fragment.callback.onCompleted(result);
			return;
		}
		else 
			result = owner.fragment.mfsService.completeRegistration(owner.fragment.msisdn, owner.fragment.cardId, owner.fragment.requestRef, cardName);

		// Both the local failure and the service result carry the msisdn given to the fragment.
		result.setMsisdn(owner.fragment.msisdn);
		
		// These codes hand the token to a PIN dialog whose last argument selects the mode, with
		// 5007 and 5008 sharing mode 4. 5010 opens the 3D dialog with the whole response. None of
		// them calls onCompleted here.
		if (result.getResponseCode().equals("5001"))
			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.mfsService, "", "", (owner.fragment.callback), "", result.getToken(), 1);
		else if (result.getResponseCode().equals("5002"))
			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.mfsService, "", "", (owner.fragment.callback), "", result.getToken(), 2);
		else if (result.getResponseCode().equals("5007"))
			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.mfsService, "", "", (owner.fragment.callback), "", result.getToken(), 4);
		else if (result.getResponseCode().equals("5008"))
			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.mfsService, "", "", (owner.fragment.callback), "", result.getToken(), 4);
		else if (result.getResponseCode().equals("5015"))
			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.mfsService, "", "", (owner.fragment.callback), "", result.getToken(), 3);
		else if (result.getResponseCode().equals("5010"))
			MfsRunner.showPinDialog3D(owner.fragment.activity, owner.fragment.mfsService, result, owner.fragment.callback);
		else {
			FragmentManager fm = owner.fragment.activity.getSupportFragmentManager();
			fm.a();

			// Only a successful result with fragment clearing not disabled in Utils reaches this
			// second manager call.
			if (result.getResult() && !Utils.getDisableFragmentClear()) {
				fm.a(null, 1);
			}

			// Every code not listed above ends here, success or failure.
			owner.fragment.callback.onCompleted(result);
		}
	}
}
