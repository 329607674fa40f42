/*
 * Second registration screen. The fragment builds a CardRegistrationForm from itself and its view.
 * Clicks go to the form's handleClick, and back steps go to dismissLoading. As in the first step,
 * newInstance calls an empty bindHost, so the Rg host passed in is not kept. Both forwarding
 * methods need the presenter created in onCreateView.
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
import com.lantefen.bexandroidsdk.actions.CardRegistrationForm;
import com.lantefen.bexandroidsdk.ui.ac.Rg;

public class RegisterSecondFragment extends BaseFragment implements View.OnClickListener {
    CardRegistrationForm presenter;

    public static RegisterSecondFragment newInstance(Rg host) {
        RegisterSecondFragment f = new RegisterSecondFragment();
        bindHost(host);
        return f;
    }

    public static void bindHost(Rg host) {
        
    }

    @Override
    public void onStepReady() {
        // Unlike the other steps, back goes through dismissLoading, which also hides the loading
        // indicator.
        presenter.dismissLoading();
    }

    /**
     * The override has an empty body and does not call super, so results delivered to this
     * fragment are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onClick(View v) {
        // The click handler here is handleClick, not onClick as in the other step fragments.
        presenter.handleClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bxsdk_fragment_register_second, container, false);
        presenter = new CardRegistrationForm(this, view);
        return view;
    }
}
