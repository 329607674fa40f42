/*
 * Requests the soft keyboard for the search field from the system input method service, using the
 * implicit flag rather than the forced one.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.inputmethod.InputMethodManager;

import com.telnedex.morhipo.activities.MainActivity;

class ShowKeyboardRunnable implements Runnable {
    final SearchFragment searchFragment;

    ShowKeyboardRunnable(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void run() {
        ((InputMethodManager) MainActivity.activity.getSystemService("input_method")).showSoftInput(this.searchFragment.searchET, InputMethodManager.SHOW_IMPLICIT);
    }
}
