/*
 * Connects the forgot-password fragment to its layout: it stores the title, email field and email
 * layout in the fragment, passes focus changes of the email field to onPasswordFocusChanged, and
 * passes taps on the send button to onForgotPasswordPressed.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnedex.morhipo.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
    public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment forgotPasswordFragment, View view) {
        forgotPasswordFragment.forgotPasswordTitle = Utils.castView(Utils.findRequiredView(view, R.id.forgotPasswordTitle, "field 'forgotPasswordTitle'"), R.id.forgotPasswordTitle, "field 'forgotPasswordTitle'", TextView.class);
        // One lookup serves both the field and its focus listener, which is why the description
        // names both.
        View emailView = Utils.findRequiredView(view, R.id.emailET, "field 'emailET' and method 'onPasswordFocusChanged'");
        forgotPasswordFragment.emailET = Utils.castView(emailView, R.id.emailET, "field 'emailET'", TextInputEditText.class);
        emailView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                // The focus flag goes through unchanged: true on gaining focus, false on losing
                // it.
                forgotPasswordFragment.onPasswordFocusChanged(z);
            }
        });
        forgotPasswordFragment.emailLayout = Utils.castView(Utils.findRequiredView(view, R.id.emailLayout, "field 'emailLayout'"), R.id.emailLayout, "field 'emailLayout'", TextInputLayout.class);
        // The send button is not stored; DebouncingOnClickListener ignores taps that come in quick
        // succession, so one quick double tap does not start two requests.
        Utils.findRequiredView(view, R.id.sendPasswordButton, "method 'onForgotPasswordPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                forgotPasswordFragment.onForgotPasswordPressed();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
