package com.beldevex.mastercard.android;

import com.beldevex.common.MfsResponse;

class MfsRunner$PinFragmentRegister$2$1
  implements Runnable
{
    final MfsRunner$PinFragmentRegister$2 listener;

    @Override
    public void run()
    {
        // A blocking call that runs on the worker thread.
        MfsResponse response = listener.fragment.service.resendPin(listener.fragment.msisdn, listener.fragment.token);
        // Maps pinType to last screen: 1 to 2, 2 to 3, 3 to 4, and 4 to 6. Any other type leaves
        // it unset.
        if(listener.fragment.pinType == 1)
        {
            response.setLastScreen(2);
        } else
        {
            if(listener.fragment.pinType == 2)
            {
                response.setLastScreen(3);
            } else
            {
                if(listener.fragment.pinType == 3)
                    response.setLastScreen(4);
                else
                if(listener.fragment.pinType == 4)
                    response.setLastScreen(6);
            }
        }
        // Requires the fragment to still be attached, since getActivity() returns null after
        // detach.
        listener.fragment.getActivity().runOnUiThread(new MfsRunner$PinFragmentRegister$2$1$1(this, response));
    }

    MfsRunner$PinFragmentRegister$2$1(MfsRunner$PinFragmentRegister$2 listener)
    {
        this.listener = listener;
    }
}
