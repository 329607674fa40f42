/*
 * Handles the MasterPass parameters response for the credit card checkout. A successful result is
 * applied to MasterPassHelper. With no MSISDN, the status becomes HAS_NOT_MSISDN and the address
 * summary is refreshed; with one, the MasterPass status check runs and SavedCardCheckCallback
 * carries the flow on. Any other outcome only closes the progress dialog.
 */
package com.telnedex.morhipo.fragments.payment;

import android.text.TextUtils;

import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetMasterPassParametersResponse;
import com.telnedex.morhipo.utilities.MasterPassHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class MasterPassParametersCallback extends BaseCallback {
    final CheckoutCreditCardFragment fragment;
    MasterPassParametersCallback(CheckoutCreditCardFragment checkoutCreditCardFragment) {
        super();
        this.fragment = checkoutCreditCardFragment;
    }

    @Override
    public final void onSuccess(Object object) {
        GetMasterPassParametersResponse resp = (GetMasterPassParametersResponse) object;

        // On a null response, a failed call or a null Result, the progress dialog is dismissed.
        if ((resp != null)) {
            if ((resp.Success) && resp.Result != null) {
                MasterPassHelper.applyParameters(resp);
                // TextUtils.isEmpty treats both null and "" as a missing MSISDN.
                if (TextUtils.isEmpty(MasterPassHelper.getMsisdn())) {
                    MasterPassHelper.status = MasterPassHelper.MasterPassStatus.HAS_NOT_MSISDN;
                    CheckoutCreditCardFragment.updateAddressSummary(this.fragment);
                    ProgressDialogs.dismissProgress();
                } else {
                    // This branch leaves the progress dialog open.
                    // SavedCardCheckCallback.onTimeout either closes it or goes on to select the
                    // first saved card.
                    MasterPassHelper.checkMasterPassStatus(new SavedCardCheckCallback(this));
                }
            } else {
                ProgressDialogs.dismissProgress();
            }
        } else {
            ProgressDialogs.dismissProgress();
        }
    }
}
