/*
 * Keeps the gift note's remaining-character counter current, and hides the keyboard when the note
 * reaches 140 characters.
 */
package com.telnedex.morhipo.fragments.payment;

import android.text.Editable;
import android.text.TextWatcher;

import com.telnedex.morhipo.activities.MainActivity;

class GiftNoteTextWatcher implements TextWatcher {
    final CartFragment fragment;

    GiftNoteTextWatcher(final CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
    }

    @Override
    public void beforeTextChanged(final CharSequence text, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
        // The count is read from gift_note, not from the text argument. With 25 characters typed
        // it shows "115/140".
        fragment.textCount.setText(String.valueOf(140 - fragment.gift_note.getText().length()) + "/140");
        // Only a length of exactly 140 hides the keyboard.
        if (text.length() == 140) {
            MainActivity.activity.hideSoftKeyboard();
        }

    }
}
