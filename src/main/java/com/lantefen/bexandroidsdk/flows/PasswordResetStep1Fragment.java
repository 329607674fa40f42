/*
 * First password reset screen. The fragment inflates its layout and hands the view, itself and the
 * prefilled input text to a StartPasswordResetPresenter, then forwards clicks and back steps to
 * that presenter. newInstance must set host and input before the view is created, and onCreateView
 * must run before onClick or onStepReady, because both call the presenter created there.
 */
package com.lantefen.bexandroidsdk.flows;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.actions.StartPasswordResetPresenter;
import com.lantefen.bexandroidsdk.ui.ac.PS;

public class PasswordResetStep1Fragment extends BaseFragment implements View.OnClickListener {
    PS host;
    StartPasswordResetPresenter presenter;
    private String inputText;

    /**
     * Host and input are kept in fields rather than the arguments bundle, so they are null in an
     * instance the system recreates.
     */
    public static PasswordResetStep1Fragment newInstance(PS host, String inputText) {
        PasswordResetStep1Fragment f = new PasswordResetStep1Fragment();
        f.setHost(host);
        f.setInputText(inputText);
        return f;
    }

    @Override
    public void onStepReady() {
        presenter.goBack();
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
        View view = inflater.inflate(R.layout.bxsdk_fragment_password_reset1, container, false);
        presenter = new StartPasswordResetPresenter(this, view, inputText);
        return view;
    }
}
