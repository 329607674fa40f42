package com.beldevex.mastercard.android;

import android.view.View;
import android.widget.TextView;

import com.beldevex.common.Card;
import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;

import java.util.ArrayList;

/**
 * Submit handler. It validates card fields on the UI thread, and each failure calls onCompleted
 * and returns before any thread starts.
 */
class MfsRunner$DirectPurchaseFragment$8 implements View.OnClickListener  {
	final TextView cvvField;
	final MfsRunner$DirectPurchaseFragment fragment;
	MfsRunner$DirectPurchaseFragment$8(final MfsRunner$DirectPurchaseFragment fragment, final TextView cvvField) {
		this.fragment = fragment;
		this.cvvField = cvvField;
	}

	@Override
	public void onClick(View v) {

		// The external submit listener fires first, even when validation later fails.
		if (Utils.getSubmitButtonListener() != null)
			Utils.getSubmitButtonListener().onClick();

		MfsResponse result = new MfsResponse();
		fragment.action.onShowProgress();
		String rawText = "";
		// The plain field wins over the icon field; with neither, the number stays empty and fails
		// as empty.
		if(fragment.cardNumberEditText != null)
			rawText = fragment.cardNumberEditText.getRawText();
		else if (fragment.cardNumberIconEditText != null)
			rawText = fragment.cardNumberIconEditText.getRawText();
		if(rawText.equals("")){ // E_CARD_NUMBER_EMPTY
			result.setResponseCode("E_CARD_NUMBER_EMPTY");
			result.setResponseDescription("Card number is empty");
			result.setResult(false);
			fragment.action.onCompleted(result);
			return;
		}
		else if( ! MfsRunner.validateCardNo(rawText)){ // E_CARD_NUMBER_INVALID
			result.setResponseCode("E_CARD_NUMBER_INVALID");
			result.setResponseDescription("Card number is invalid");
			result.setResult(false);
			fragment.action.onCompleted(result);
			return;
		}
		// Values from Utils are defaults; a present spinner overrides them.
		String expMonth = "";
		String expYear = "";
		if(Utils.getExpiryMonth() != "")
			expMonth = Utils.getExpiryMonth();
		if(Utils.getExpiryYear() != "")
			expYear = Utils.getExpiryYear();
		if(fragment.expYearSpinner != null)
			expYear = fragment.expYearSpinner.getSelectedItem().toString();
		if(fragment.expMonthSpinner != null)
			expMonth = fragment.expMonthSpinner.getSelectedItem().toString();
		// A spinner item id of 0 counts as not chosen, as does an empty month.
		if(expMonth.equals("") || (fragment.expMonthSpinner!= null && fragment.expMonthSpinner.getSelectedItemId() == 0) ){ // E_MONTH_EMPTY
			result.setResponseCode("E_MONTH_EMPTY");
			result.setResponseDescription("Expire month is empty");
			result.setResult(false);
			fragment.action.onCompleted(result);
			return;
		}
		else if(expYear.equals("") || (fragment.expYearSpinner != null && fragment.expYearSpinner.getSelectedItemId() == 0)){ // E_YEAR_EMPTY
			result.setResponseCode("E_YEAR_EMPTY");
			result.setResponseDescription("Expire year is empty");
			result.setResult(false);
			fragment.action.onCompleted(result);
			return;
		}
		// Four-digit years are cut to two, e.g. "2027" becomes "27".
		if(expYear.length() == 4)
			expYear = expYear.substring(2, 4);

		// The month must parse as an integer or this throws. "3" becomes "03", so expiry is YYMM,
		// e.g. "2703".
		String month = String.format("%02d", Integer.parseInt(expMonth));

		String expiry = expYear + month;
		String cvv = "";
		if(cvvField != null){
			cvv = cvvField.getText().toString();
			// A CVV length of 3 to 4 is enforced only while the terms box is unchecked; with no
			// CVV field the check is skipped.
			if(!fragment.acceptTermsCheckBox.isChecked() && (cvv.length() < 3 || cvv.length() > 4)){ // CVV_IS_EMPTY
				result.setResponseCode("CVV_IS_EMPTY");
				result.setResponseDescription("CVV/CVC2 is empty");
				result.setResult(false);
				fragment.action.onCompleted(result);
				return;
			}
		}
		String cardHolderName = "";
		if (fragment.cardHolderNameEditText != null) {
			cardHolderName = fragment.cardHolderNameEditText.getText().toString();
		}
		// The name is required only when its field exists and the box is unchecked.
		if(fragment.cardHolderNameEditText != null && cardHolderName.equals("") && !fragment.acceptTermsCheckBox.isChecked()){ // E_CARD_HOLDER_NAME_EMPTY
			result.setResponseCode("E_CARD_HOLDER_NAME_EMPTY");
			result.setResponseDescription("Cardholder name is empty");
			result.setResult(false);
			fragment.action.onCompleted(result);
			return;
		}
		String amount = "";
		if("".equals(fragment.countryCode))
			amount = Utils.getAmount();
		else
			amount = fragment.countryCode;
		if(fragment.currency == null || fragment.currency.isEmpty()){
			fragment.currency = Utils.getOrderNo();
		}

		// With the box unchecked, no purchase is made: the entered card data returns with code
		// E101 and result false.
		if (!fragment.acceptTermsCheckBox.isChecked()) {
			result.setResponseCode("E101");
			Card c = new Card("",rawText,"","","","","","","");
			c.setCardCvv(cvv);
			c.setCardExprMonth(month);
			c.setCardExprYear(expYear);
			c.setCardHolderName(cardHolderName);
			ArrayList<Card> cards = new ArrayList<Card>();
			cards.add(c);
			result.setCards(cards);
			result.setResult(false);
			fragment.action.onCompleted(result);
		}
		else {
			// With the box checked, the purchase runs off the UI thread.
			Thread t = new Thread(new MfsRunner$DirectPurchaseFragment$8$1(this,amount, expiry, rawText, cardHolderName, cvv));
			t.start();
		}
	}
}
