package com.beldevex.mastercard.android;

import android.view.View;
import android.widget.TextView;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;

/**
 * Checks inputs in a fixed order and reports only the first failure through onCompleted, without
 * contacting the service.
 */
class MfsRunner$RegisterFragment$9
  implements View.OnClickListener
{
  final MfsRunner$RegisterFragment fragment;
  final TextView cvc2Text;
  
  MfsRunner$RegisterFragment$9(MfsRunner$RegisterFragment paramRegisterFragment, TextView paramTextView)
  {
    this.fragment = paramRegisterFragment;
    this.cvc2Text = paramTextView;
  }
  
  @Override
  public void onClick(View paramView)
  {
    MfsResponse localMfsResponse = new MfsResponse();
    if (!this.fragment.termsCheckBox.isChecked())
    {
      localMfsResponse.setResponseCode("E_CHECK_TERMS_REQUIRED");
      localMfsResponse.setResponseDescription("Please check Terms&Conditions");
      localMfsResponse.setResult(false);
      this.fragment.action.onCompleted(localMfsResponse);
      return;
    }
    // Progress starts before the remaining checks, so each later failure is reported after
    // progress was shown.
    this.fragment.action.onShowProgress();
    String cardNo;
    if (this.fragment.cardNumberEditText != null) {
      cardNo = this.fragment.cardNumberEditText.getRawText();
    } else if (this.fragment.cardNumberIconEditText != null) {
      cardNo = this.fragment.cardNumberIconEditText.getRawText();
    } else {
      // With neither card field present, the number stays empty and fails the next check.
      cardNo = "";
    }
    if (cardNo.equals(""))
    {
      localMfsResponse.setResponseCode("E_CARD_NUMBER_EMPTY");
      localMfsResponse.setResponseDescription("Card number is empty");
      localMfsResponse.setResult(false);
      this.fragment.action.onCompleted(localMfsResponse);
      return;
    }
    if (!MfsRunner.validateCardNo(cardNo))
    {
      localMfsResponse.setResponseCode("E_CARD_NUMBER_INVALID");
      localMfsResponse.setResponseDescription("Card number is invalid");
      localMfsResponse.setResult(false);
      this.fragment.action.onCompleted(localMfsResponse);
      return;
    }
    String cardHolderName = "";
    String cardName = "";
    if (this.fragment.cardHolderNameEditText != null) {
      cardHolderName = this.fragment.cardHolderNameEditText.getText().toString();
    }
    if (this.fragment.cardNameEditText != null) {
      cardName = this.fragment.cardNameEditText.getText().toString();
    }
    if ((this.fragment.cardHolderNameEditText != null) && (cardHolderName.equals("")) && (!this.fragment.termsCheckBox.isChecked()))
    {
      localMfsResponse.setResponseCode("E_CARD_HOLDER_NAME_EMPTY");
      localMfsResponse.setResponseDescription("Cardholder name is empty");
      localMfsResponse.setResult(false);
      this.fragment.action.onCompleted(localMfsResponse);
      return;
    }
    if ((cardName.equals("")) && (this.fragment.termsCheckBox.isChecked()))
    {
      localMfsResponse.setResponseCode("E_CARD_NAME_EMPTY");
      localMfsResponse.setResponseDescription("Card name is empty");
      localMfsResponse.setResult(false);
      this.fragment.action.onCompleted(localMfsResponse);
      return;
    }
    String expireYear = "";
    String expireMonth = "";
    if (Utils.getExpiryMonth() != "") {
      expireMonth = Utils.getExpiryMonth();
    }
    if (Utils.getExpiryYear() != "") {
      expireYear = Utils.getExpiryYear();
    }
    // When the spinners exist, their selections override the expiry values taken from Utils.
    if (this.fragment.expYearSpinner != null) {
      expireYear = this.fragment.expYearSpinner.getSelectedItem().toString();
    }
    if (this.fragment.expMonthSpinner != null) {
      expireMonth = this.fragment.expMonthSpinner.getSelectedItem().toString();
    }
    // A selected item id of 0 counts as no selection, the same as an empty month.
    if ((expireMonth.equals("")) || ((this.fragment.expMonthSpinner != null) && (this.fragment.expMonthSpinner.getSelectedItemId() == 0L)))
    {
      localMfsResponse.setResponseCode("E_MONTH_EMPTY");
      localMfsResponse.setResponseDescription("Expire month is empty");
      localMfsResponse.setResult(false);
      this.fragment.action.onCompleted(localMfsResponse);
      return;
    }
    if ((expireYear.equals("")) || ((this.fragment.expYearSpinner != null) && (this.fragment.expYearSpinner.getSelectedItemId() == 0L)))
    {
      localMfsResponse.setResponseCode("E_YEAR_EMPTY");
      localMfsResponse.setResponseDescription("Expire year is empty");
      localMfsResponse.setResult(false);
      this.fragment.action.onCompleted(localMfsResponse);
      return;
    }
    // Expiry date is sent as YYMM
    String yearPart = expireYear;
    // A four-digit year keeps its last two digits. For example, year 2027 and month 3 give 2703.
    if (expireYear.length() == 4) {
      yearPart = expireYear.substring(2, 4);
    }
    // A month that is not numeric makes parseInt throw here.
    String expireDate = yearPart + String.format("%02d", new Object[] { Integer.valueOf(Integer.parseInt(expireMonth)) });
    String cvv2Str = "";
    if (this.cvc2Text != null)
    {
      cvv2Str = this.cvc2Text.getText().toString().trim();
      if ((!this.fragment.termsCheckBox.isChecked()) && ((cvv2Str.length() < 3) || (cvv2Str.length() > 4)))
      {
        localMfsResponse.setResponseCode("CVV_IS_EMPTY");
        localMfsResponse.setResponseDescription("CVV/CVC2 is empty");
        localMfsResponse.setResult(false);
        this.fragment.action.onCompleted(localMfsResponse);
        return;
      }
    }
    // The service call runs on a new thread with the values captured at click time.
    new Thread(new MfsRunner$RegisterFragment$9$1(this, cardHolderName, cardNo, expireDate, cvv2Str, cardName)).start();
  }
}
