/*
 * Sends a cancel request for the fragment's coupon code and, when the reply is usable, opens
 * CouponCancelSuccessFragment with the returned cancel status. If the fragment's cancelStatus asks
 * for inputs, the name, surname and IBAN fields are checked first and sent along with the code.
 * Otherwise only the code is sent. Both paths handle the reply the same way: dismiss the progress
 * dialog, show a generic error toast if any level of the response is missing, and otherwise
 * replace the current fragment with the success screen.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.Toast;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetGiftcardCancelStatusResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;

import app.util.AppUtils;

import java.util.HashMap;

class CouponCancelClickListener implements View.OnClickListener {
    final CouponCancelFragment fragment;

    CouponCancelClickListener(CouponCancelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment's cancelStatus picks the request shape: with showInputs set, the bank
        // details form is shown and must be filled in before anything is sent.
        if (fragment.cancelStatus.showInputs) {
            // Every check runs even after an earlier one fails, so a single tap marks each bad
            // field with its own error.
            Boolean valid = Boolean.TRUE;
            if (fragment.nameET.getText().toString().length() == 0) {
                fragment.nameET.setError(MorhipoApp.requireInstance().getString(R.string.register_error1));
                valid = Boolean.FALSE;
            }
            if (fragment.surnameET.getText().toString().length() == 0) {
                fragment.surnameET.setError(MorhipoApp.requireInstance().getString(R.string.register_error1));
                valid = Boolean.FALSE;
            }
            // An empty IBAN also fails the length check below, so its empty-field error is
            // overwritten by iban_error. A 22-character IBAN passes this check and gets only the
            // length error.
            if (fragment.ibanET.getText().toString().length() == 0) {
                fragment.ibanET.setError(MorhipoApp.requireInstance().getString(R.string.register_error1));
                valid = Boolean.FALSE;
            }
            // the IBAN must be exactly 24 characters long
            if (fragment.ibanET.getText().toString().length() != 24) {
                fragment.ibanET.setError(MorhipoApp.requireInstance().getString(R.string.iban_error));
                valid = Boolean.FALSE;
            }
            // Nothing is sent unless all the checks passed. Failing fields keep their errors for
            // the user to correct.
            if (valid) {
                // These body keys are what the cancel call receives: code, name, surname and
                // newIbanNumber.
                HashMap map = AppUtils.createEmptyMap();
                map.put("code", fragment.couponCode);
                map.put("name", fragment.nameET.getText().toString());
                map.put("surname", fragment.surnameET.getText().toString());
                map.put("newIbanNumber", fragment.ibanET.getText().toString());
                ApiClient.getInstance().shortApi.cancelCreditNote(map).enqueue(new BaseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        GetGiftcardCancelStatusResponse getGiftcardCancelStatusResponse = (GetGiftcardCancelStatusResponse) obj;
                        // The progress dialog is dismissed before the null checks, so it also
                        // closes on the error path.
                        ProgressDialogs.dismissProgress();
                        // A null response, Result or giftCardCancelStatus is treated as failure
                        // and shows only a generic toast.
                        if (getGiftcardCancelStatusResponse == null || getGiftcardCancelStatusResponse.Result == null || getGiftcardCancelStatusResponse.Result.giftCardCancelStatus == null) {
                            Toast.makeText(MorhipoApp.requireInstance(), MorhipoApp.requireInstance().getString(R.string.an_error_occured), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        CouponCancelSuccessFragment couponCancelSuccessFragment = new CouponCancelSuccessFragment();
                        couponCancelSuccessFragment.cancelStatus = getGiftcardCancelStatusResponse.Result.giftCardCancelStatus;
                        FragmentNavigator.instance.replaceFragmentWithAnimation(couponCancelSuccessFragment, true, 1);
                    }
                });
                // Returns so the code-only request below is not sent as well.
                return;
            }
            return;
        }
        // Without inputs, the request carries only the coupon code.
        HashMap map2 = AppUtils.createEmptyMap();
        map2.put("code", fragment.couponCode);
        ApiClient.getInstance().shortApi.cancelCreditNote(map2).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                GetGiftcardCancelStatusResponse getGiftcardCancelStatusResponse = (GetGiftcardCancelStatusResponse) obj;
                ProgressDialogs.dismissProgress();
                if (getGiftcardCancelStatusResponse == null || getGiftcardCancelStatusResponse.Result == null || getGiftcardCancelStatusResponse.Result.giftCardCancelStatus == null) {
                    Toast.makeText(MorhipoApp.requireInstance(), MorhipoApp.requireInstance().getString(R.string.an_error_occured), Toast.LENGTH_SHORT).show();
                    return;
                }
                CouponCancelSuccessFragment couponCancelSuccessFragment = new CouponCancelSuccessFragment();
                couponCancelSuccessFragment.cancelStatus = getGiftcardCancelStatusResponse.Result.giftCardCancelStatus;
                // Same navigator call and arguments as the inputs branch, so both request shapes
                // end on an identical success screen.
                FragmentNavigator.instance.replaceFragmentWithAnimation(couponCancelSuccessFragment, true, 1);
            }
        });
    }
}
