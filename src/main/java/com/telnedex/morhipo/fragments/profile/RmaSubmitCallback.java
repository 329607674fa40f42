/*
 * Handles the reply to a return request sent from RmaListFragment. It stores the reply on the
 * fragment and then either shows an error dialog or opens RmaSuccessFragment with the reply.
 */
package com.telnedex.morhipo.fragments.profile;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.EasyReturnResponse;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import app.util.AppUtils;

class RmaSubmitCallback extends BaseCallback {
    final RmaListFragment fragment;

    RmaSubmitCallback(RmaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Object data) {
        EasyReturnResponse easyReturnResponse = (EasyReturnResponse) data;
        ProgressDialogs.dismissProgress();
        // The reply is stored on the fragment before the success check, so a failed reply is kept
        // there too.
        fragment.easyReturnResponse = easyReturnResponse;
        // Failure covers a null response, a false Success flag, or a false result.ServiceSuccess.
        // Any of these leads to the error dialog.
        if (easyReturnResponse == null || !easyReturnResponse.Success || !easyReturnResponse.result.ServiceSuccess) {
            // The server's Message is preferred. Generic error text is used when the response or
            // its Message is null.
            String errMsg = easyReturnResponse != null ? easyReturnResponse.Message : null;
            if (errMsg == null) {
                errMsg = MorhipoApp.requireInstance().getString(R.string.an_error_occured);
            }
            AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(MorhipoApp.requireInstance().getString(R.string.error)).setMessage(errMsg), null);
            return;
        }
        RmaSuccessFragment rmaSuccessFragment = new RmaSuccessFragment();
        rmaSuccessFragment.easyReturnResponse = easyReturnResponse;
        // On success the reply is handed to RmaSuccessFragment, which is opened through the
        // navigator.
        FragmentNavigator.instance.replaceFragmentWithAnimation(rmaSuccessFragment, true, 1);
    }
}
