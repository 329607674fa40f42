package com.beldevex.mastercard.android;

import android.view.View;
import android.widget.Button;

class MfsRunner$PinFragmentRegister$2
  implements View.OnClickListener
{
    final MfsRunner$PinFragmentRegister fragment;
    final Button button;

    @Override
    public void onClick(View v)
    {
        // Progress is shown first. The resend then runs off the UI thread.
        fragment.action.onShowProgress();
        (new Thread(new MfsRunner$PinFragmentRegister$2$1(this))).start();
    }

    MfsRunner$PinFragmentRegister$2(MfsRunner$PinFragmentRegister fragment, Button button)
    {
        this.fragment = fragment;
        this.button = button;
    }
}
