package com.beldevex.mastercard.android;

import android.view.View;

class MfsRunner$ForgotPasswordFragment$1
  implements View.OnClickListener
{
    final MfsRunner$ForgotPasswordFragment fragment;

    @Override
    public void onClick(View v)
    {
        // Only notifies the action. No validation or navigation happens here.
        fragment.action.onCanceled();
    }

    MfsRunner$ForgotPasswordFragment$1(MfsRunner$ForgotPasswordFragment fragment)
    {
        this.fragment = fragment;
    }
}
