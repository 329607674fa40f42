package com.beldevex.mastercard.android;

import android.view.View;

import com.beldevex.common.MfsResponse;

class MfsRunner$PinFragmentRegister$3
  implements View.OnClickListener
{
    final MfsRunner$PinFragmentRegister fragment;

    @Override
    public void onClick(View v)
    {
        fragment.action.onShowProgress();
        // The confirmation field is compared only for pinType 3. Other types go straight to the
        // worker thread.
        if(fragment.pinType != 3 || fragment.pinEditText.getText().toString().equals(fragment.confirmPinEditText.getText().toString()))
        {
            (new Thread(new MfsRunner$PinFragmentRegister$3$1(this))).start();
            return;
        } else
        {
            // A mismatch ends here without a service call. The callback still receives the msisdn.
            MfsResponse response = new MfsResponse();
            response.setResponseCode("E_PINS_DONT_MATCH");
            response.setResponseDescription("Pins don't match");
            response.setResult(false);
            response.setMsisdn(fragment.msisdn);
            fragment.action.onCompleted(response);
            return;
        }
    }

    MfsRunner$PinFragmentRegister$3(MfsRunner$PinFragmentRegister fragment)
    {
        this.fragment = fragment;
    }
}
