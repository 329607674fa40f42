/*
 * Second password reset screen. The fragment builds a PhoneSelectPresenter from its view, the
 * StartForgetPasswordResponse and the input text that newInstance stored, then forwards clicks and
 * back steps to it. The response has to reach the fragment before onCreateView, because the
 * presenter is given it only at construction. onClick and onStepReady depend on that presenter
 * existing.
 */
package com.lantefen.bexandroidsdk.flows;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.actions.PhoneSelectPresenter;
import com.lantefen.bexandroidsdk.n.bexresponses.StartForgetPasswordResponse;
import com.lantefen.bexandroidsdk.ui.ac.PS;

public class PasswordResetStep2Fragment extends BaseFragment implements View.OnClickListener {
    private StartForgetPasswordResponse response;
    PS host;
    PhoneSelectPresenter presenter;
    private String inputText;

    /**
     * All three values live in plain fields rather than the arguments bundle, so an instance the
     * system recreates has no host, response or input.
     */
    public static PasswordResetStep2Fragment newInstance(PS host, StartForgetPasswordResponse response, String inputText) {
        PasswordResetStep2Fragment f = new PasswordResetStep2Fragment();
        f.setHost(host);
        f.setResponse(response);
        f.setInputText(inputText);
        return f;
    }

    @Override
    public void onStepReady() {
        presenter.goBack();
    }

    public void setResponse(StartForgetPasswordResponse response) {
        this.response = response;
    }

    public void setHost(PS host) {
        this.host = host;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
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
        View view = inflater.inflate(R.layout.bxsdk_fragment_password_reset2, container, false);
        // The presenter receives the response and input as they stand at view creation; later
        // setter calls do not reach it.
        presenter = new PhoneSelectPresenter(this, view, response, inputText);
        return view;
    }

}
