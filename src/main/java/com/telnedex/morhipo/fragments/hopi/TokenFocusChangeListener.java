/*
 * Resets the login fragment's token field when it gains focus: its title turns black again and any
 * error shown on the field is cleared.
 */
package com.telnedex.morhipo.fragments.hopi;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

class TokenFocusChangeListener implements View.OnFocusChangeListener {
    final HopiLoginFragment loginFragment;

    TokenFocusChangeListener(final HopiLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Losing focus changes nothing, so an error stays visible until the field is focused
        // again.
        if (b) {
            loginFragment.hopiTokenETTitle.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
            loginFragment.hopiTokenET.setError(null);
        }
    }
}
