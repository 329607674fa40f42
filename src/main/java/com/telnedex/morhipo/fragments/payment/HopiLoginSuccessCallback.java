/*
 * Completes the Hopi login that HopiTokenLoginCallback starts: it closes the progress dialog, then
 * opens HopiCampaignsFragment carrying the full login response and the Hopi token taken from it.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.fragments.hopi.HopiCampaignsFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.HopiLoginResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class HopiLoginSuccessCallback extends BaseCallback {
    HopiLoginSuccessCallback(HopiTokenLoginCallback hopiTokenLoginCallback) {
        super();
    }

    @Override
    public final void onSuccess(Object object) {
        HopiLoginResponse response = (HopiLoginResponse) object;
        ProgressDialogs.dismissProgress();
        HopiCampaignsFragment campaignsFragment = new HopiCampaignsFragment();
        // response.Result must be non-null, since its field is read without a check.
        HopiLoginResponse.result.HopiInfoModel hopiInfoModel = response.Result.hopiInfoModel;
        // Without a hopiInfoModel the fragment gets an empty token; otherwise HopiToken is
        // converted with String.valueOf.
        campaignsFragment.hopiToken = hopiInfoModel != null ? String.valueOf(hopiInfoModel.HopiToken) : "";
        campaignsFragment.loginResponse = response;
        FragmentNavigator.instance.replaceFragmentWithAnimation(campaignsFragment, true, 1);
    }
}
