package com.beldevex.mastercard.android;

import android.view.View;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;

/**
 * Validates the old number, then the new one. Each failure reports through onCompleted and returns
 * before any worker thread starts.
 */
class MfsRunner$ChangeMsisdnFragment$2 implements View.OnClickListener  {

	final MfsRunner$ChangeMsisdnFragment fragment;
	MfsRunner$ChangeMsisdnFragment$2(final MfsRunner$ChangeMsisdnFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		MfsResponse result = new MfsResponse();
		fragment.callback.onShowProgress();

		// With no input view, oldMsisdn must already hold a value, because equals is called on it
		// below.
		if (fragment.oldMsisdnInput != null) {
			String v1 = Utils.getCountryCode() + fragment.oldMsisdnInput.getRawText();
			if (!v1.equals(""))
				fragment.oldMsisdn = v1;

			// Validity is checked on the raw digits, without the country code prefix.
			if ( ! MfsRunner.isValidPhoneNumber(fragment.oldMsisdnInput.getRawText())) {
				result.setResponseCode("E_MOBILE_NO_INVALID");
				result.setResponseDescription("Mobile no is invalid");
				result.setResult(false);
				fragment.callback.onCompleted(result);
				return;
			}
		}

		// Matches when only the prefix is present, e.g. prefix plus empty raw text.
		if (fragment.oldMsisdn.equals(Utils.getCountryCode())) {
			result.setResponseCode("E_MOBILE_NO_EMPTY");
			result.setResponseDescription("Mobile no is empty");
			result.setResult(false);
			fragment.callback.onCompleted(result);
			return;
		}
		
		if (fragment.newMsisdnInput != null) {
			String v1 = Utils.getCountryCode() + fragment.newMsisdnInput.getRawText();
			if (!v1.equals(""))
				fragment.newMsisdn = v1;

			if ( ! MfsRunner.isValidPhoneNumber(fragment.newMsisdnInput.getRawText())) {
				result.setResponseCode("E_MOBILE_NO_INVALID");
				result.setResponseDescription("Mobile no is invalid");
				result.setResult(false);
				fragment.callback.onCompleted(result);
				return;
			}
		}

		if (fragment.newMsisdn.equals(Utils.getCountryCode())) {
			result.setResponseCode("E_MOBILE_NO_EMPTY");
			result.setResponseDescription("Mobile no is empty");
			result.setResult(false);
			fragment.callback.onCompleted(result);
			return;
		}

		// Network work runs off the UI thread; onShowProgress was already called above.
		Thread t = new Thread(new MfsRunner$ChangeMsisdnFragment$2$1(this));
		t.start();
	}
}
