/*
 * Material text input that reports the Back key to an optional listener, together with the field's
 * current text. The key is caught in onKeyPreIme, before the input method handles it. The event
 * then continues through the superclass dispatchKeyEvent, and that result is returned.
 */
package com.telnedex.morhipo.extensions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;

public class TextInputEditTextWithBackListener extends TextInputEditText {
    private BackListener backListener;

    public interface BackListener {
        void onBackPressed(TextInputEditTextWithBackListener editText, String text);
    }

    public TextInputEditTextWithBackListener(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public void setBackListener(BackListener listener){
        backListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP of Back triggers the callback, so one press notifies once. With no
        // listener set, nothing is called.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            if (backListener != null){
                backListener.onBackPressed(this, getText().toString());
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
