package com.beldevex.mastercard.android;

import com.beldevex.common.MfsResponse;

class MfsRunner$PinFragmentRegister$2$1$1
  implements Runnable
{
    final MfsRunner$PinFragmentRegister$2$1 task;
    final MfsResponse response;

    @Override
    public void run()
    {
        // Runs on the UI thread. The timer restarts only when the fragment has a timer view, and
        // it is bound to the resend button.
        task.listener.fragment.action.onFragmentShown(response);
        if(task.listener.fragment.timerView != null)
            MfsRunner.startTimer(task.listener.fragment.timerView, task.listener.button, task.listener.fragment.action);
    }

    MfsRunner$PinFragmentRegister$2$1$1(MfsRunner$PinFragmentRegister$2$1 task, MfsResponse response)
    {
        this.task = task;
        this.response = response;
    }
}
