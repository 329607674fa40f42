package com.beldevex.mastercard.android;

import com.beldevex.common.MfsResponse;

class MfsRunner$ForgotPasswordFragment$2$1
  implements Runnable
{
    final MfsRunner$ForgotPasswordFragment$2 listener;
    final String rawText;

    @Override
    public void run()
    {
        // A blocking service call that runs on the worker thread started by the submit listener.
        // The response code must be non-null.
        MfsResponse response = listener.fragment.service.forgotPassword(listener.fragment.mobileNo, rawText, listener.fragment.currency, listener.fragment.countryCode);
        // Maps response codes to PIN dialog types: 5001 to 1, 5002 to 2, 5015 to 3, and both 5007
        // and 5008 to 4. Code 5010 opens the 3D dialog with the whole response. Any other code
        // goes to onCompleted.
        if(response.getResponseCode().equals("5001"))
            MfsRunner.showPinDialog(listener.fragment.activity, listener.fragment.service, "", "", listener.fragment.action, "", response.getToken(), 1);
        else
        if(response.getResponseCode().equals("5002"))
            MfsRunner.showPinDialog(listener.fragment.activity, listener.fragment.service, "", "", listener.fragment.action, "", response.getToken(), 2);
        else
        if(response.getResponseCode().equals("5007"))
            MfsRunner.showPinDialog(listener.fragment.activity, listener.fragment.service, "", "", listener.fragment.action, "", response.getToken(), 4);
        else
        if(response.getResponseCode().equals("5008"))
            MfsRunner.showPinDialog(listener.fragment.activity, listener.fragment.service, "", "", listener.fragment.action, "", response.getToken(), 4);
        else
        if(response.getResponseCode().equals("5015"))
            MfsRunner.showPinDialog(listener.fragment.activity, listener.fragment.service, "", "", listener.fragment.action, "", response.getToken(), 3);
        else
        if(response.getResponseCode().equals("5010"))
            MfsRunner.showPinDialog3D(listener.fragment.activity, listener.fragment.service, response, listener.fragment.action);
        else
            listener.fragment.action.onCompleted(response);
    }

    MfsRunner$ForgotPasswordFragment$2$1(MfsRunner$ForgotPasswordFragment$2 listener, String rawText)
    {
        this.listener = listener;
        this.rawText = rawText;
    }
}
