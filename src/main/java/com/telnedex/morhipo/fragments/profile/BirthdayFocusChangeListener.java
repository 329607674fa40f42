/*
 * Ties the birthday field of RegisterFragment to its date picker and validates the field when it
 * loses focus. Gaining focus opens the picker. Losing focus while the field is empty during
 * registration paints the layout in the error color and shows a message. Any other loss of focus
 * clears the error.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import com.like.util.AppHelpers;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

import app.util.AppUtils;

class BirthdayFocusChangeListener implements View.OnFocusChangeListener {
    final RegisterFragment fragment;

    BirthdayFocusChangeListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.birthdayPicker.show();
            // Focus is dropped right away so that a later tap can focus the field again and reopen
            // the picker.
            fragment.birthdayET.clearFocus();
        } else {
            if (AppUtils
                    .isTextEmpty(fragment.birthdayET)
                    && fragment.isRegistering) {
                fragment.birthdayET
                        .setTypeface(AppHelpers.typefaceItalic);
                AppUtils.setLayoutErrorFromResource(R.string.register_error8,
                        fragment.birthdayLayout);
                AppUtils.setErrorTextColor(MainActivity.activity,
                        R.color.validation_error, fragment.birthdayLayout);
                AppUtils.setHintColor(MainActivity.activity,
                        R.color.validation_error, fragment.birthdayLayout);
                AppUtils.setBoxStrokeColorFromResource(
                        R.color.validation_error, fragment.birthdayLayout);
                fragment.isRegistering = true;
            } else {
                // Clearing the error also restores the normal hint color in place of the error
                // color set in the branch above.
                fragment.birthdayLayout.setError(null);
                AppUtils.setHintColor(MainActivity.activity,
                        R.color.search_bg_color, fragment.birthdayLayout);
            }
        }
    }
}
