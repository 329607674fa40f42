package com.beldevex.mastercard.android;

import android.view.View;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;

class MfsRunner$ForgotPasswordFragment$2
  implements View.OnClickListener
{
    final MfsRunner$ForgotPasswordFragment fragment;

    @Override
    public void onClick(View v)
    {
        // onShowProgress has already been called, so each exit path must end in onCompleted or in
        // the worker thread.
        MfsResponse response = new MfsResponse();
        fragment.action.onShowProgress();
        if(fragment.mobileNoEditText != null)
        {
            // The country code is prefixed. The empty-string check fails only when both parts are
            // empty.
            String mobile = Utils.getCountryCode() + fragment.mobileNoEditText.getRawText();
            if(!mobile.equals(""))
                fragment.mobileNo = mobile;
            // Validation uses the raw digits without the prefix.
            if(!MfsRunner.isValidPhoneNumber(fragment.mobileNoEditText.getRawText()))
            {
                response.setResponseCode("E_MOBILE_NO_INVALID");
                response.setResponseDescription("Mobile no is invalid");
                response.setResult(false);
                fragment.action.onCompleted(response);
                return;
            }
        }
        // When the number equals the bare country code, no digits were entered.
        if(fragment.mobileNo.equals(Utils.getCountryCode()))
        {
            response.setResponseCode("E_MOBILE_NO_EMPTY");
            response.setResponseDescription("Mobile no is empty");
            response.setResult(false);
            fragment.action.onCompleted(response);
            return;
        }
        String rawText = fragment.cardNumberEditText.getRawText();
        if(rawText.equals(""))
        {
            response.setResponseCode("E_CARD_NUMBER_EMPTY");
            response.setResponseDescription("Card number is empty");
            response.setResult(false);
            fragment.action.onCompleted(response);
            return;
        }
        // Only the last 4 or 6 digits are accepted, so "1234" and "123456" pass and "12345" fails.
        // The valid case runs the service call on a new thread.
        if(rawText.length() != 4 && rawText.length() != 6)
        {
            response.setResponseCode("E_CARD_NUMBER_INVALID");
            response.setResponseDescription("Enter last 4 or 6 digits of card number");
            response.setResult(false);
            fragment.action.onCompleted(response);
            return;
        } else
        {
            (new Thread(new MfsRunner$ForgotPasswordFragment$2$1(this, rawText))).start();
            return;
        }
    }

    MfsRunner$ForgotPasswordFragment$2(MfsRunner$ForgotPasswordFragment fragment)
    {
        this.fragment = fragment;
    }
}
