/*
 * Shows delivery-repository failures to the user: a non-null error message opens a non-cancelable
 * error dialog with an OK button over the main activity, and a null message shows nothing.
 */
package com.telnedex.morhipo.fragments.payment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import app.util.AppUtils;
import shop.api.ShopRepository;

class AddressErrorCallback implements ShopRepository.DeliveryRepository.Callback2 {
    AddressErrorCallback(SelectAddressFragment fragment) {
        super();
    }

    @Override
    public void onResult(Object result, String errorMessage) {
        // The result object is not read; only the message decides whether the dialog appears, and
        // setCancelable(false) means the user must press OK.
        if(errorMessage != null) {
            AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                .setMessage(((CharSequence)errorMessage)).setCancelable(false), null);
        }
    }
}
