package com.beldevex.mastercard.android;

import android.view.View;

class MfsRunner$PinFragmentRegister$1
  implements View.OnClickListener
{
    final MfsRunner$PinFragmentRegister fragment;

    @Override
    public void onClick(View arg0)
    {
        // The flag is set before the callback, so onCanceled already sees it as true.
        fragment.cancelled = true;
        fragment.action.onCanceled();
    }

    MfsRunner$PinFragmentRegister$1(MfsRunner$PinFragmentRegister fragment)
    {
        this.fragment = fragment;
    }
}
