/*
 * Handles the response that supplies a Hopi user token. A non-empty token has its spaces removed
 * and is sent to the hopiLogin endpoint, and HopiLoginSuccessCallback handles that answer. A null
 * or empty token instead shows a cancelable error dialog: its continue button opens the Hopi login
 * screen, and its cancel button only closes the dialog.
 */
package com.telnedex.morhipo.fragments.payment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.HopiUserTokenResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.HashMap;

import app.util.AppUtils;

class HopiTokenLoginCallback extends BaseCallback {
    /**
     * The cart fragment argument is not stored.
     */
    HopiTokenLoginCallback(CartFragment cartFragment) {
        super();
    }

    @Override
    public final void onSuccess(Object object) {
        ProgressDialogs.dismissProgress();
        String hopiToken = ((HopiUserTokenResponse) object).Result.Token;
        if (!(hopiToken == null || hopiToken.isEmpty())) {
            // Every space is removed, e.g. "12 34 56" becomes "123456". A token made only of
            // spaces passes the emptiness check above and is sent as an empty string.
            String cleanToken = ((HopiUserTokenResponse) object).Result.Token.replace(" ", "");
            HashMap hashMap = new HashMap();
            hashMap.put("hopiToken", cleanToken);
            ApiClient.getInstance().shortApi.hopiLogin(hashMap).enqueue(new HopiLoginSuccessCallback(this));
        } else {
            AppUtils.setMessageAndCancelable(R.string.hopi_login_error2,
                            AppUtils.setTitleFromResource(R.string.error,
                                    new MaterialAlertDialogBuilder(MainActivity.activity)), true)
                    .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.continue1),
                            new HopiLoginDialogClickListener(this))
                    .setNegativeButton(MorhipoApp.requireInstance().getString(R.string.cancel), null).show();
        }
    }
}
