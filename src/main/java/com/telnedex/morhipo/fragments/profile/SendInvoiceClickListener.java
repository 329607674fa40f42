/*
 * Asks the server to email the invoice for one delivery, named by its tracking code, and shows the
 * server's message in a success or an error dialog.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import app.util.AppUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.DeliveryDetail;
import com.telnedex.morhipo.models.SendInvoiceMailResponse;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.HashMap;

class SendInvoiceClickListener implements View.OnClickListener {
    final DeliveryDetail deliveryDetail;

    /**
     * Only the delivery is kept; the fragment argument is not used.
     */
    SendInvoiceClickListener(OrderDetailFragment orderDetailFragment, DeliveryDetail deliveryDetail2) {
        this.deliveryDetail = deliveryDetail2;
    }

    @Override
    public void onClick(View view) {
        HashMap createEmptyMap = AppUtils.createEmptyMap();
        // The request body has a single "trackingCode" key taken from the delivery at tap time.
        createEmptyMap.put("trackingCode", this.deliveryDetail.TrackingCode);
        ApiClient.getInstance().shortApi.sendInvoiceMail(createEmptyMap).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                SendInvoiceMailResponse sendInvoiceMailResponse = (SendInvoiceMailResponse) obj;
                // The progress dialog is dismissed before either result dialog appears.
                ProgressDialogs.dismissProgress();
                if (sendInvoiceMailResponse.Success) {
                    // The success dialog cannot be cancelled and must be closed with OK; the error
                    // dialog below can be.
                    AppUtils.showPositiveDialog(R.string.ok, AppUtils.setTitleFromResource(R.string.success, new MaterialAlertDialogBuilder(MainActivity.activity)).setMessage(sendInvoiceMailResponse.Message).setCancelable(false), null);
                } else {
                    AppUtils.showPositiveDialog(R.string.ok, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity)).setMessage(sendInvoiceMailResponse.Message), null);
                }
            }
        });
    }
}
