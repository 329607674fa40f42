package com.lantefen.bexandroidsdk.b;

import android.content.Context;
import android.util.Patterns;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.telnedex.morhipo.R;

import java.util.regex.Pattern;

/**
 * Checks the SDK's form fields. Each validate method shows its message on the field's layout and
 * returns false when the value is not valid, or clears the message and returns true.
 */
public final class FieldValidator {

    // A mobile number as the login screen takes it: eleven digits, not starting with 0.
    private static final Pattern MSISDN = Pattern.compile("[1-9]{1}[0-9]{10}");
    private static final Pattern PHONE = Pattern.compile("[0-9]{10,12}");
    private static final Pattern DIGITS = Pattern.compile("[0-9]+");
    private static final int MIN_PASSWORD_LENGTH = 6;

    private FieldValidator() {
    }

    public static boolean isPhoneNumber(String value) {
        return value != null && MSISDN.matcher(value).matches();
    }

    /**
     * A user name is an e-mail address or a mobile number.
     */
    public static boolean isInvalidUsername(String value) {
        return value == null || !(Patterns.EMAIL_ADDRESS.matcher(value).matches() || isPhoneNumber(value));
    }

    public static boolean validateUsername(Context context, EditText field, TextInputLayout layout) {
        return check(context, !isInvalidUsername(text(field)), layout, R.string.bxsdk_validator_message_username_non_valid);
    }

    public static boolean validatePassword(Context context, EditText field, TextInputLayout layout) {
        return check(context, !text(field).isEmpty(), layout, R.string.bxsdk_validator_message_password_non_valid);
    }

    public static boolean validateNewPassword(Context context, EditText field, TextInputLayout layout) {
        return check(context, text(field).length() >= MIN_PASSWORD_LENGTH, layout, R.string.bxsdk_validator_message_password_non_valid);
    }

    public static boolean validateEmail(Context context, EditText field, TextInputLayout layout) {
        return check(context, Patterns.EMAIL_ADDRESS.matcher(text(field)).matches(), layout, R.string.bxsdk_validator_message_email_non_valid);
    }

    public static boolean validatePhone(Context context, EditText field, TextInputLayout layout) {
        // The registration's phone field shows the number formatted, as "(532)123 45 67".
        return check(context, PHONE.matcher(text(field).replaceAll("[^0-9]", "")).matches(), layout, R.string.bxsdk_validator_message_phone_non_valid);
    }

    public static boolean validateCustomerNumber(Context context, EditText field, TextInputLayout layout) {
        return check(context, DIGITS.matcher(text(field)).matches(), layout, R.string.bxsdk_validator_message_customer_no_non_valid);
    }

    /**
     * A one-time code of at least minLength digits.
     */
    public static boolean validateCode(Context context, EditText field, TextInputLayout layout, int minLength) {
        String code = text(field);
        return check(context, DIGITS.matcher(code).matches() && code.length() >= minLength, layout, R.string.bxsdk_validator_message_non_valid_otp);
    }

    /**
     * A Turkish identity number: eleven digits, not starting with 0, whose tenth and eleventh
     * digits are the check digits of the first nine and ten.
     */
    public static boolean validateTckn(Context context, EditText field, TextInputLayout layout) {
        return check(context, isTckn(text(field)), layout, R.string.bxsdk_validator_message_turkish_identity_no_non_valid);
    }

    static boolean isTckn(String value) {
        if (!value.matches("[1-9][0-9]{10}")) {
            return false;
        }
        int[] d = new int[11];
        for (int i = 0; i < 11; i++) {
            d[i] = value.charAt(i) - '0';
        }
        int odd = d[0] + d[2] + d[4] + d[6] + d[8];
        int even = d[1] + d[3] + d[5] + d[7];
        int tenth = ((odd * 7 - even) % 10 + 10) % 10;
        int sum = 0;
        for (int i = 0; i < 10; i++) {
            sum += d[i];
        }
        return d[9] == tenth && d[10] == sum % 10;
    }

    private static String text(EditText field) {
        return field.getText() == null ? "" : field.getText().toString().trim();
    }

    private static boolean check(Context context, boolean valid, TextInputLayout layout, int messageId) {
        if (valid) {
            layout.setError(null);
            layout.setErrorEnabled(false);
        } else {
            layout.setErrorEnabled(true);
            layout.setError(context.getString(messageId));
        }
        return valid;
    }
}
