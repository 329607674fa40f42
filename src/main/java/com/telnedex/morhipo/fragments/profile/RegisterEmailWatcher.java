package com.telnedex.morhipo.fragments.profile;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the email field's validation error as soon as the user edits the address again; the
 * check itself runs when the field loses focus (RegisterFragment.onEmailFocusChanged).
 */
class RegisterEmailWatcher implements TextWatcher {
    final RegisterFragment fragment;

    RegisterEmailWatcher(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.emailLayout.setError(null);
    }
}
