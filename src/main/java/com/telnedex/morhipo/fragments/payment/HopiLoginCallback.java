/*
 * Ends the Hopi sign-in chain: once the login call succeeds, runs the completion Runnable held by
 * the token callback that started it; the login response is not read.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.HopiLoginResponse;

class HopiLoginCallback extends BaseCallback<HopiLoginResponse> {
    final HopiTokenCallback tokenCallback;

    HopiLoginCallback(HopiTokenCallback hopiTokenCallback) {
        this.tokenCallback = hopiTokenCallback;
    }

    @Override
    public void onSuccess(HopiLoginResponse hopiLoginResponse) {
        this.tokenCallback.onComplete.run();
    }
}
