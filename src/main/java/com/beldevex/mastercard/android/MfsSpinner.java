package com.beldevex.mastercard.android;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner the SDK screens require for the expiry month and year.
 */
public class MfsSpinner extends AppCompatSpinner {

    public MfsSpinner(Context context) {
        super(context);
    }

    public MfsSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MfsSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
