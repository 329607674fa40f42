package com.lantefen.bexandroidsdk.b;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageButton;

public class PasswordToggleHelper {

    /**
     * Shows the password as plain text if it is masked and masks it otherwise; the cursor stays at
     * the end. The button is marked selected while the password is visible.
     */
    public static void toggle(ImageButton eyeButton, EditText passwordField) {
        boolean masked = passwordField.getTransformationMethod() instanceof PasswordTransformationMethod;
        passwordField.setTransformationMethod(masked ? null : new PasswordTransformationMethod());
        eyeButton.setSelected(masked);
        passwordField.setSelection(passwordField.length());
    }
}
