/*
 * First step of Hopi sign-in: takes the user token from the token response, sends it as hopiToken
 * to the login endpoint, and leaves HopiLoginCallback to run the stored Runnable when login
 * succeeds.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.HopiUserTokenResponse;

import java.util.HashMap;

class HopiTokenCallback extends BaseCallback<HopiUserTokenResponse> {
    /**
     * Runs only after both the token call and the login call succeed.
     */
    final Runnable onComplete;

    HopiTokenCallback(PaymentTypeFragment paymentTypeFragment, Runnable runnable) {
        this.onComplete = runnable;
    }

    @Override
    public void onSuccess(HopiUserTokenResponse hopiUserTokenResponse) {
        String token = hopiUserTokenResponse.Result.Token;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("hopiToken", token);
        ApiClient.getInstance().shortApi.hopiLogin(hashMap).enqueue(new HopiLoginCallback(this));
    }
}
