package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentManager;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;

class MfsRunner$PinFragmentRegister$3$1
  implements Runnable
{
    final MfsRunner$PinFragmentRegister$3 listener;

    @Override
    public void run()
    {
        // Runs on a worker thread, so the PIN text is read from there.
        String pin = listener.fragment.pinEditText.getText().toString();
        // Accepts exactly 4 or 6 characters, so "1234" passes and "12345" fails.
        if(pin.length() != 4 && pin.length() != 6)
        {
            MfsResponse response = new MfsResponse();
            response.setResponseCode("E_PINS_LENGTH");
            response.setResponseDescription("Pin length should be 6");
            response.setResult(false);
            response.setMsisdn(listener.fragment.msisdn);
            listener.fragment.action.onCompleted(response);
            return;
        }
        MfsResponse response = listener.fragment.service.verifyPin(listener.fragment.msisdn, listener.fragment.token, pin);
        // The msisdn is stamped on the response so every callback below carries it.
        response.setMsisdn(listener.fragment.msisdn);
        // Maps response codes to PIN types: 5001 to 1, 5002 to 2, 5015 to 3, and both 5007 and
        // 5008 to 4. Code 5010 opens the 3D dialog.
        if(response.getResponseCode().equals("5001"))
            listener.fragment.showPinFragment(listener.fragment.msisdn, listener.fragment.activity, response.getToken(), listener.fragment.action, 1);
        else
        if(response.getResponseCode().equals("5002"))
            listener.fragment.showPinFragment(listener.fragment.msisdn, listener.fragment.activity, response.getToken(), listener.fragment.action, 2);
        else
        if(response.getResponseCode().equals("5015"))
            listener.fragment.showPinFragment(listener.fragment.msisdn, listener.fragment.activity, response.getToken(), listener.fragment.action, 3);
        else
        if(response.getResponseCode().equals("5007"))
            listener.fragment.showPinFragment(listener.fragment.msisdn, listener.fragment.activity, response.getToken(), listener.fragment.action, 4);
        else
        if(response.getResponseCode().equals("5008"))
            listener.fragment.showPinFragment(listener.fragment.msisdn, listener.fragment.activity, response.getToken(), listener.fragment.action, 4);
        else
        if(response.getResponseCode().equals("5010"))
            MfsRunner.showPinDialog3D(listener.fragment.activity, listener.fragment.service, response, listener.fragment.action);
        else
            if(response.getResponseCode().equals("1422") || response.getResponseCode().equals("1402") || response.getResponseCode().equals("1403"))
            {
                FragmentManager fm = listener.fragment.activity.getSupportFragmentManager();
                fm.a();
                // Walks the back stack from the top index down to 1, so entry 0 is never visited.
                // The removal call runs only while fragment clearing is enabled.
                int i = fm.getBackStackEntryCount() - 1;
                while(i > 0) 
                {
                    int backCount = fm.b(i).a();
                    if(!Utils.getDisableFragmentClear())
                        fm.a(backCount, 1); 
                    i--;
                }
                
                // Set before onCompleted so the callback sees the exceeded flag.
                response.setPinTryCountExceeded(true);
                listener.fragment.action.onCompleted(response);
            } else
            {
                FragmentManager fm = listener.fragment.activity.getSupportFragmentManager();
                fm.a();
                // The two-argument call runs only for a successful result and only when clearing
                // is enabled. Every other result goes straight to onCompleted.
                if(response.getResult() && !Utils.getDisableFragmentClear())
                    fm.a(null, 1);
                listener.fragment.action.onCompleted(response);
            }
    }

    MfsRunner$PinFragmentRegister$3$1(MfsRunner$PinFragmentRegister$3 listener)
    {
        this.listener = listener;
    }
}
