package com.beldevex.mastercard.android;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import com.beldevex.mfs.IMfsAction;

/**
 * Counts down into counterText. The button is re-enabled and onTimerFinish fires only when the
 * countdown finishes.
 */
final class MfsRunner$15 extends CountDownTimer {
    final TextView counterText;
    final Button button;
    final IMfsAction action;

    MfsRunner$15(long millisInFuture, long countDownInterval, TextView counterText, Button button, IMfsAction action) {
        super(millisInFuture, countDownInterval);
        this.counterText = counterText;
        this.button = button;
        this.action = action;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms remaining shows "4".
        this.counterText.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        // Set to 0 here whatever the last tick displayed.
        this.counterText.setText("0");
        this.button.setClickable(true);
        this.button.setEnabled(true);
        this.action.onTimerFinish();
    }
}
