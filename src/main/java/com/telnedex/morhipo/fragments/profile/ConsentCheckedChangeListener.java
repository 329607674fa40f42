/*
 * Keeps the SMS and email consent boxes of CommunicationOptionsFragment in step with the master
 * terms checkbox. The state is read from termsCheckBox itself, not from the button that fired, so
 * the result is the same whichever box triggered the call.
 */
package com.telnedex.morhipo.fragments.profile;

import android.widget.CompoundButton;

import com.telnedex.morhipo.R;

import app.util.AppUtils;

class ConsentCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CommunicationOptionsFragment fragment;

    ConsentCheckedChangeListener(CommunicationOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the master box opts into both channels at once; unchecking it opts out of both
        // and disables them, so neither can be turned on alone.
        if (fragment.termsCheckBox.isChecked()) {
            fragment.allow_SMSCheckBox.setChecked(true);
            fragment.allow_emailCheckBox.setChecked(true);
            AppUtils.setTextColorFromFragment(fragment, R.color.black, fragment.smsTV);
            AppUtils.setTextColorFromFragment(fragment, R.color.black, fragment.emailTV);
            fragment.allow_emailCheckBox.setEnabled(true);
            fragment.allow_SMSCheckBox.setEnabled(true);
        } else {
            fragment.allow_emailCheckBox.setChecked(false);
            fragment.allow_SMSCheckBox.setChecked(false);
            fragment.allow_emailCheckBox.setEnabled(false);
            fragment.allow_SMSCheckBox.setEnabled(false);
            AppUtils.setTextColorFromFragment(fragment, R.color.bxsdk_gray, fragment.smsTV);
            AppUtils.setTextColorFromFragment(fragment, R.color.bxsdk_gray, fragment.emailTV);
        }
        // If exactly one channel ends up checked, the master box is forced on, so a single checked
        // channel keeps the master box checked.
        if (fragment.allow_emailCheckBox.isChecked()
                && !fragment.allow_SMSCheckBox.isChecked()) {
            fragment.termsCheckBox.setChecked(true);
            fragment.allow_SMSCheckBox.setChecked(false);
        }
        if (fragment.allow_SMSCheckBox.isChecked()
                && !fragment.allow_emailCheckBox.isChecked()) {
            fragment.termsCheckBox.setChecked(true);
            fragment.allow_emailCheckBox.setChecked(false);
        }
    }
}
