package com.beldevex.mastercard.android;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field the SDK screens require for their inputs (PIN, CVV, names).
 */
public class MfsEditText extends AppCompatEditText {

    public MfsEditText(Context context) {
        super(context);
    }

    public MfsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MfsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
