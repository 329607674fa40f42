/*
 * Handles the reply to a MasterPass parameters request for the saved-card screen. A successful
 * reply is applied to MasterPassHelper, and the cards are loaded only when an MSISDN is then
 * available; every other outcome shows the fragment's no-card panel.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetMasterPassParametersResponse;
import com.telnedex.morhipo.utilities.MasterPassHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class MasterPassParametersCallback extends BaseCallback {
    final SavedCreditCardFragment fragment;

    MasterPassParametersCallback(SavedCreditCardFragment fragment){
        this.fragment = fragment;
    }



    @Override
    public void onSuccess(Object response) {
        GetMasterPassParametersResponse parameterResponse =
                (GetMasterPassParametersResponse) response;
        // Dismissed before any check, so the progress dialog closes on all three outcomes.
        ProgressDialogs.dismissProgress();
        if (parameterResponse.Success && parameterResponse.Result != null) {
            // Parameters must be applied before getMsisdn is read, since the MSISDN check depends
            // on the state this call leaves in MasterPassHelper.
            MasterPassHelper.applyParameters(parameterResponse);
            // With no MSISDN, card loading is skipped and the no-card panel is shown, the same as
            // for a failed reply.
            if (MasterPassHelper.getMsisdn() != null) {
                SavedCreditCardFragment.loadCards(fragment);
            } else {
                fragment.noCardInfoLL.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.noCardInfoLL.setVisibility(View.VISIBLE);
        }
    }
}
