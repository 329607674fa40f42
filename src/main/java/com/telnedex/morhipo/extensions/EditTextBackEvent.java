/*
 * Material text input field for XML inflation that overrides pre-IME key handling. Every key event
 * reaching onKeyPreIme is passed to the superclass dispatchKeyEvent, and that result is returned.
 */
package com.telnedex.morhipo.extensions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;

public class EditTextBackEvent extends TextInputEditText {
    public EditTextBackEvent(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            // the back key release is not handled here
        }
        return super.dispatchKeyEvent(event);
    }
}
