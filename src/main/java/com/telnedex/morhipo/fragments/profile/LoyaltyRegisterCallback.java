/*
 * Handles the reply to a loyalty registration sent from LoyaltyFormFragment and picks one of four
 * outcomes. A full success copies the form's name, surname, gender and birth date into the current
 * user, saves it, posts an EmptyEvent and opens LoyaltyInfoFragment. A reply with ResultType 2
 * also opens LoyaltyInfoFragment, but leaves the user unchanged. Any other reply shows the server
 * message, or a generic error if there is none.
 */
package com.telnedex.morhipo.fragments.profile;

import android.widget.Toast;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.events.EmptyEvent;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.RegisterLoyaltyUserResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;

class LoyaltyRegisterCallback extends BaseCallback {
    final LoyaltyFormFragment fragment;

    LoyaltyRegisterCallback(final LoyaltyFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Object data) {
        RegisterLoyaltyUserResponse response = (RegisterLoyaltyUserResponse) data;
        // The progress dialog is dismissed before any branch, so it closes whatever the outcome.
        ProgressDialogs.dismissProgress();
        if (response != null && response.Result != null) {
            // Both the envelope Success flag and Result.IsSuccess must be true. Either one being
            // false falls through to the ResultType check.
            if (response.Success && response.Result.IsSuccess) {
                User.current().firstName = fragment.nameET.getText().toString();
                // The length check guards the substring calls below, which would throw on an empty
                // surname.
                if (fragment.surnameET.getText() != null && AppUtils.getTextLength(fragment.surnameET) > 0) {
                    // Only the first letter is upper-cased and the rest lower-cased, so "smITH"
                    // becomes "Smith" and "a" becomes "A". If the surname field is empty, the
                    // stored lastName is left as it was.
                    User.current().lastName = fragment.surnameET.getText().toString().substring(0, 1).toUpperCase() + fragment.surnameET.getText().toString().substring(1).toLowerCase();
                }
                User.current().gender = fragment.gender;
                User.current().birthDate = fragment.birthDate;
                User.saveCurrentUser();
                // EmptyEvent is posted after saving, so subscribers on the default EventBus see
                // the updated user.
                EventBus.getDefault().post(new EmptyEvent());
                LoyaltyInfoFragment loyaltyInfoFragment = new LoyaltyInfoFragment();
                loyaltyInfoFragment.registerResponse = response;
                // An empty approvalCode is given on both paths that open the info screen.
                loyaltyInfoFragment.approvalCode = "";
                // Passes false to the navigator here, where the ResultType 2 path passes true.
                FragmentNavigator.instance.replaceFragmentWithAnimation(loyaltyInfoFragment, false, 1);
            } else if (response.Result.ResultType == 2) {
                LoyaltyInfoFragment loyaltyInfoFragment2 = new LoyaltyInfoFragment();
                loyaltyInfoFragment2.registerResponse = response;
                loyaltyInfoFragment2.approvalCode = "";
                FragmentNavigator.instance.replaceFragmentWithAnimation(loyaltyInfoFragment2, true, 1);
            } else if (response.Result.Message != null) {
                Toast.makeText(MorhipoApp.requireInstance(), response.Result.Message, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(MorhipoApp.requireInstance(), MorhipoApp.requireInstance().getString(R.string.an_error_occured), Toast.LENGTH_LONG).show();
            }
        } else {
            // A null response or null Result gets the same generic error as an unexplained
            // failure.
            Toast.makeText(MorhipoApp.requireInstance(), MorhipoApp.requireInstance().getString(R.string.an_error_occured), Toast.LENGTH_LONG).show();
        }
    }
}
