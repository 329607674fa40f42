/*
 * Third password reset screen. The fragment builds a PasswordResetForm from the validate request,
 * the completion type and the enabled flag that newInstance stored, forwards clicks and back steps
 * to it, and calls maskPassword on it at every resume. inputText is not handed to the presenter;
 * it is only exposed through getInputText.
 */
package com.lantefen.bexandroidsdk.flows;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.actions.PasswordResetForm;
import com.lantefen.bexandroidsdk.en.PASS_COMPLETE_TYPE;
import com.lantefen.bexandroidsdk.n.bexrequests.ValidateMsisdnForgetPasswordRequest;
import com.lantefen.bexandroidsdk.ui.ac.PS;

public class PasswordResetStep3Fragment extends BaseFragment implements View.OnClickListener {
    PS host;
    PasswordResetForm presenter;
    private ValidateMsisdnForgetPasswordRequest request;
    private PASS_COMPLETE_TYPE completeType;
    private String inputText;
    /**
     * Defaults to true for an instance created without newInstance; newInstance always overwrites
     * it with the caller's value.
     */
    private boolean enabled = true;

    /**
     * Values are stored in fields, not arguments, so they must be set here before the view is
     * created, and a system-recreated instance loses them.
     */
    public static PasswordResetStep3Fragment newInstance(PS host,
                                                         ValidateMsisdnForgetPasswordRequest request,
                                                         PASS_COMPLETE_TYPE completeType, String inputText,
                                                         boolean enabled) {
        PasswordResetStep3Fragment f = new PasswordResetStep3Fragment();
        f.setHost(host);
        f.setRequest(request);
        f.setCompleteType(completeType);
        f.setInputText(inputText);
        f.setEnabled(enabled);
        return f;
    }

    @Override
    public void onStepReady() {
        presenter.onBack();
    }

    public void setCompleteType(PASS_COMPLETE_TYPE completeType) {
        this.completeType = completeType;
    }

    public void setRequest(ValidateMsisdnForgetPasswordRequest request) {
        this.request = request;
    }

    public void setHost(PS host) {
        this.host = host;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getInputText() {
        return inputText;
    }

    public PS getHostActivity() {
        return host;
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bxsdk_fragment_password_reset3, container, false);
        // The presenter copies the request, type and flag at this point, so setters called after
        // view creation do not affect it.
        presenter = new PasswordResetForm(this, view, request, completeType, enabled);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including a return from another screen, so maskPassword is
        // applied each time the step comes back to the foreground, not only on first display. It
        // needs the presenter from onCreateView.
        presenter.maskPassword();
    }

}
