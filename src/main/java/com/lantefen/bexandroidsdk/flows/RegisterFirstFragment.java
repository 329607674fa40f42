/*
 * First registration screen. The fragment builds a RegistrationForm from itself and its view, and
 * sends clicks and back steps to it. firstText, secondText and accepted are public fields that
 * this class never changes after their initial values. newInstance calls bindHost, whose body is
 * empty, so the Rg host passed in is not stored.
 */
package com.lantefen.bexandroidsdk.flows;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.actions.RegistrationForm;
import com.lantefen.bexandroidsdk.ui.ac.Rg;

public class RegisterFirstFragment extends BaseFragment implements View.OnClickListener {
    public String firstText = "";
    public String secondText = "";
    public boolean accepted;
    RegistrationForm presenter;

    public static RegisterFirstFragment newInstance(Rg host) {
        RegisterFirstFragment f = new RegisterFirstFragment();
        bindHost(host);
        return f;
    }

    public static void bindHost(Rg host) {

    }

    @Override
    public void onStepReady() {
        presenter.onBack();
    }

    /**
     * The override has an empty body and does not call super, so activity results delivered to
     * this fragment have no effect.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bxsdk_fragment_register_first, container, false);
        presenter = new RegistrationForm(this, view);


        return view;
    }
}
