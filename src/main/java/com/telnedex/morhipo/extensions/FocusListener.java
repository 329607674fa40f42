/*
 * On focus gain, shows the phone mask as the hint and finds the first blank in the field text,
 * normalised to start with 5. It logs that index and posts a DelayedSelectionTask 50 ms later to
 * clear the field and place the caret.
 */
package com.telnedex.morhipo.extensions;

import android.view.View;

import app.util.AppUtils;

class FocusListener implements View.OnFocusChangeListener {
    final PhoneNumberWatcher outer;
    final boolean enabled;

    FocusListener(PhoneNumberWatcher outer, boolean enabled) {
        this.outer = outer;
        this.enabled = enabled;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            outer.phoneInput.setHint("0 (5__) _______");

            String text = null;
            // The index comes from this normalised text, which is one character shorter than the
            // field when the field starts with 0.
            if (outer.phoneInput.getText().toString().startsWith("0")) {
                text = outer.phoneInput.getText().toString().substring(1);
            } else {
                text = outer.phoneInput.getText().toString().startsWith("5") ? outer.phoneInput.getText().toString() : AppUtils.newBuilderWith("5").append(outer.phoneInput.getText().toString()).toString();
            }

            final Integer cursorSelectedPosition = text.indexOf("_");
            outer.crashlytics.log("E/Set Selection: HERE" + cursorSelectedPosition);
            outer.phoneInput.postDelayed(new DelayedSelectionTask(this, cursorSelectedPosition), 50);
        }
    }

}
