/*
 * Wires SigninFragment's views to its fields and handlers. Each required view is found by id, cast
 * to its expected type and stored in the matching field. The email and password fields forward
 * focus changes with the hasFocus flag. The forgot-password text, sign-in button, register row and
 * close image forward clicks through DebouncingOnClickListener, which drops further clicks until
 * the main thread re-enables it. unbind does nothing, so fields and listeners stay in place.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnedex.morhipo.R;

/**
 * SigninFragment view binding class.
 */
public class SigninFragment_ViewBinding implements Unbinder {

    /**
     * constructor
     */
    public SigninFragment_ViewBinding(final SigninFragment signinFragment, View view) {

        // Both text fields are looked up before any field is assigned, so a missing emailET or
        // passwordET throws before the fragment holds a partly bound form.
        View focusViewE = Utils.findRequiredView(view, R.id.emailET, "field 'emailET' and method 'onEmailFocusChanged'");
        View focusViewP = Utils.findRequiredView(view, R.id.passwordET, "field 'passwordET' and method 'onPasswordFocusChanged'");


        /**
         * bind views
         */
        signinFragment.emailET = Utils.castView(focusViewE, R.id.emailET, "field 'emailET'", TextInputEditText.class);
        // Attached to the raw looked-up view, the same object just stored in emailET. Only the
        // focus flag is passed on, not the view.
        focusViewE.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                signinFragment.onEmailFocusChanged(hasFocus);
            }
        });

        // The cast checks that passwordET really is a TextInputEditText, otherwise ButterKnife
        // throws naming the field.
        signinFragment.passwordET = Utils.castView(focusViewP, R.id.passwordET, "field 'passwordET'", TextInputEditText.class);
        focusViewP.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                signinFragment.onPasswordFocusChanged(hasFocus);
            }
        });

        // The quoted text names both the field and the handler, so a lookup error points to either
        // binding.
        View forgotPasswordView = Utils.findRequiredView(view, R.id.forgotPasswordButton, "field 'forgotPasswordButton' and method 'onForgotPasswordPressed'");
        signinFragment.forgotPasswordButton = Utils.castView(forgotPasswordView, R.id.forgotPasswordButton, "field 'forgotPasswordButton'", TextView.class);
        // A quick double tap on the forgot-password text calls onForgotPasswordPressed once,
        // because the second click arrives while the listener is disabled.
        forgotPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                signinFragment.onForgotPasswordPressed();
            }
        });
        View signinView = Utils.findRequiredView(view, R.id.signinButton, "field 'signinButton' and method 'onSigninPressed'");
        signinFragment.signinButton = Utils.castView(signinView, R.id.signinButton, "field 'signinButton'", Button.class);
        // Debounced in the same way, so a fast double tap invokes onSigninPressed only once.
        signinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                signinFragment.onSigninPressed();
            }
        });

        View toRegisterView = Utils.findRequiredView(view, R.id.toRegisterButton, "field 'toRegisterButton' and method 'onToRegisterPressed'");
        // The register target is a LinearLayout, so the whole row is the click area, not a single
        // text view.
        signinFragment.toRegisterButton = Utils.castView(toRegisterView, R.id.toRegisterButton, "field 'toRegisterButton'", LinearLayout.class);
        toRegisterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                signinFragment.onToRegisterPressed();
            }
        });
        // Both TextInputLayouts are bound without listeners and are only stored for the fragment's
        // own use.
        signinFragment.emailLayout = Utils.castView(Utils.findRequiredView(view, R.id.emailLayout, "field 'emailLayout'"), R.id.emailLayout, "field 'emailLayout'", TextInputLayout.class);
        signinFragment.passwordLayout = Utils.castView(Utils.findRequiredView(view, R.id.passwordLayout, "field 'passwordLayout'"), R.id.passwordLayout, "field 'passwordLayout'", TextInputLayout.class);
        View closeView = Utils.findRequiredView(view, R.id.closeBtn, "field 'closeBtn' and method 'onToClosePressed'");
        signinFragment.closeBtn = Utils.castView(closeView, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
        // The close image uses the same debounced click forwarding, calling onToClosePressed.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                signinFragment.onToClosePressed();
            }
        });
    }

    /**
     * No-op, so listeners stay attached and fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
