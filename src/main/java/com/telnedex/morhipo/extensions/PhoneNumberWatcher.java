/*
 * Keeps a phone field in the mask "0 (5__) _______", filling the blanks with typed digits, and
 * sets the field's focus behaviour. Each constructor installs a different focus listener. The
 * boolean one delegates to FocusListener. The TextInputLayout one colours the layout and validates
 * on blur. The TextView one styles the label, clears the field on first focus, flags an incomplete
 * number on blur and hides the keyboard on Done. No constructor adds the watcher to the field, so
 * the caller registers it. phoneInput, firstFocus and crashlytics are package-private so
 * FocusListener and DelayedSelectionTask can use them.
 */
package com.telnedex.morhipo.extensions;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

import app.util.AppUtils;

public class PhoneNumberWatcher implements TextWatcher {
    EditText phoneInput;
    private TextInputLayout inputLayout;
    private TextView label;
    /**
     * Set while afterTextChanged rewrites the text, so the nested callback from setText does
     * nothing.
     */
    private Boolean formatting = false;
    /**
     * True until the field has been emptied once on its first focus gain. The delayed tasks read
     * this flag and clear it.
     */
    Boolean firstFocus = true;

    FirebaseCrashlytics crashlytics;

    public PhoneNumberWatcher(EditText phoneInput, boolean firstFocus) {
        this.crashlytics = FirebaseCrashlytics.getInstance();
        this.phoneInput = phoneInput;
        // With false no focus listener is set, and FocusListener always gets enabled as true from
        // here.
        if (firstFocus) {
            this.phoneInput.setOnFocusChangeListener(new FocusListener(this, firstFocus));
        }
    }

    public PhoneNumberWatcher(EditText phoneInput, TextInputLayout inputLayout) {
        this.crashlytics = FirebaseCrashlytics.getInstance();
        this.phoneInput = phoneInput;
        this.inputLayout = inputLayout;

        this.phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneInput.setHint("0 (5__) _______");
                    phoneInput.setHintTextColor(MorhipoApp.requireInstance().getResources().getColor(R.color.black));
                    // Inside this branch hasFocus is true, so the stroke is always the purple
                    // colour.
                    inputLayout.setBoxStrokeColor(MorhipoApp.requireInstance().getResources().getColor(hasFocus ? R.color.morhipo_purple_new : R.color.black));
                    inputLayout.setDefaultHintTextColor(ColorStateList.valueOf(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new)));
                    // Clears any error left from the last blur before editing starts again.
                    inputLayout.setError(null);
                    // On the bare mask the first blank is at 4. Once the three area-code digits
                    // are in, it is at 8, and the caret then goes to 6, right after the third
                    // digit, rather than past the closing bracket.
                    final Integer cursorSelectedPosition = phoneInput.getText().toString().indexOf("_");
                    crashlytics.log("E/Set Selection: HERE" + cursorSelectedPosition);
                    phoneInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (cursorSelectedPosition >= 0) {
                                if (cursorSelectedPosition == 8) {
                                    phoneInput.setSelection(6);
                                } else {
                                    phoneInput.setSelection(cursorSelectedPosition);
                                }
                            }
                        }
                    }, 50);

                } else {
                    // Empty field or the bare mask shows register_error1; shorter than 10
                    // characters or a mask with an unfilled slot shows register_error9.
                    String phoneText = phoneInput.getText().toString();
                    if (phoneText.length() == 0 || phoneText.equals("0 (5__) _______")) {
                        AppUtils.setLayoutErrorFromResource(R.string.register_error1,inputLayout);
                        AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, inputLayout);
                        AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, inputLayout);
                    }
                    else if(phoneText.length() < 10 || phoneText.contains("_")){
                        AppUtils.setLayoutErrorFromResource(R.string.register_error9,inputLayout);
                        AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, inputLayout);
                        AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, inputLayout);
                    }
                    // A full number, with no blank left and at least 10 characters, gets no error.
                    // Either way the hint goes back to the plain label text.
                    phoneInput.setHint("Cep Telefonu");
                    phoneInput.setHintTextColor(MorhipoApp.requireInstance().getResources().getColor(R.color.search_bg_color));
                }
            }
        });
    }

    public PhoneNumberWatcher(EditText phoneInput, TextView label) {
        this.crashlytics = FirebaseCrashlytics.getInstance();
        this.phoneInput = phoneInput;
        this.label = label;

        this.phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                label.setTypeface(hasFocus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
                label.setTextColor(MorhipoApp.requireInstance().getResources().getColor(hasFocus ? R.color.morhipo_purple : R.color.black));

                // Computed before the branch because both the caret placement on focus and the
                // blur check use it. -1 means no blank is left.
                final Integer cursorSelectedPosition = phoneInput.getText().toString().indexOf("_");
                if (hasFocus) {
                    phoneInput.setHint("0 (5__) _______");
                    crashlytics.log("E/Set Selection: HERE" + cursorSelectedPosition);
                    phoneInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Empties the field once, on the first focus gain only, before the
                            // caret is placed.
                            if (firstFocus) {
                                phoneInput.setText("");
                                firstFocus = false;
                            }
                            if (cursorSelectedPosition >= 0) {
                                if (cursorSelectedPosition == 8) {
                                    phoneInput.setSelection(6);
                                } else {
                                    phoneInput.setSelection(cursorSelectedPosition);
                                }
                            }
                        }
                    }, 50);

                } else {
                    // Any blank after the start, e.g. the bare mask with its first blank at 4,
                    // shows the address_error19 message and turns the label red. An empty field
                    // (-1) or a complete one gets no error.
                    if(cursorSelectedPosition > 0) {
                        phoneInput.setError(MorhipoApp.requireInstance().getString(R.string.address_error19));
						AppUtils.setTextColorFromResource(R.color.red, label);
                    }
                }
            }
        });

        phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Clearing focus runs the blur branch above, so pressing Done also validates
                    // the number.
                    phoneInput.clearFocus();
                    Activity activity = MainActivity.activity;
                    if (activity != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
                        }
                    }
                }
                // false tells the editor the action was not consumed, so its default Done handling
                // still runs.
                return false;
            }
        });

    }

    @Override
    public void afterTextChanged(Editable s) {
        Integer carretPosition;
        if (!formatting) {
            formatting = true;
            String value = null;
            // Normalises to a string starting with 5: a leading 0 is dropped, and a 5 is prepended
            // when the text starts with neither.
            if (s.toString().startsWith("0")) {
                value = s.toString().substring(1);
            } else {
                value = s.toString().startsWith("5") ? s.toString() : "5" + s.toString();
            }
            // Removing spaces, brackets and blanks leaves only what was typed, e.g. "0 (53__)
            // _______" becomes "53".
            value = value.replace(" ", "");
            value = value.replace("(", "");
            value = value.replace(")", "");
            value = value.replace("_", "");
            if (value.length() == 3) {
                if (phoneInput.getSelectionStart() > 7) {
                    value = value.substring(0, 3);
                }
            }

            String formattedValue = "0 (5__) _______";
            // At most ten characters are used. Index 0 is the 5 the mask already shows, so the
            // loop starts at 1 and fills the blanks in order, e.g. "53" gives "0 (53_) _______".
            int max = value.length() < 10 ? value.length() : 10;
            for (int i = 1; i < max; ++i) {
                formattedValue = formattedValue.replaceFirst("_", Character.toString(value.charAt(i)));
            }

            phoneInput.setText(formattedValue);
            // The caret goes to the first blank left, 5 in the example above, or to the end when
            // the number is full.
            carretPosition = formattedValue.indexOf("_");
            if (carretPosition < 0) {
                phoneInput.setSelection(phoneInput.getText().length());
            } else {
                if (carretPosition == 8) {
                    phoneInput.setSelection(6);
                } else {
                    phoneInput.setSelection(carretPosition);
                }
            }
            formatting = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
