/*
 * Sends a request for the server to email the invoice for one delivery when its link is tapped,
 * keyed only by the delivery's tracking code. When the response arrives, it dismisses the shared
 * progress dialog. It then shows a dialog titled success or error, depending on the Success flag,
 * with the server's Message as the body.
 */
package com.telnedex.morhipo.fragments.profile;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.DeliveryDetail;
import com.telnedex.morhipo.models.SendInvoiceMailResponse;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.BaseResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import app.util.AppUtils;
import com.klinker.android.link_builder.Link;

import java.util.HashMap;

class SendInvoiceMailListener implements Link.OnClickListener {
        final DeliveryDetail deliveryDetail;

    SendInvoiceMailListener(OrderDetailFragment outer, DeliveryDetail deliveryDetail){

            this.deliveryDetail = deliveryDetail;
        }

        @Override
        public void onClick(String str) {
            HashMap createEmptyMap = AppUtils.createEmptyMap();
            createEmptyMap.put("trackingCode", this.deliveryDetail.TrackingCode);
            ApiClient.getInstance().shortApi.sendInvoiceMail(createEmptyMap).enqueue(new BaseCallback<SendInvoiceMailResponse>() {
                @Override
                public void onSuccess(SendInvoiceMailResponse sendInvoiceMailResponse) {
                    // Success and Message are read through the BaseResponse type.
                    BaseResponse baseResponse = sendInvoiceMailResponse;
                    ProgressDialogs.dismissProgress();
                    // Both branches build the same dialog with an OK button and no click handler.
                    // Only the title resource differs.
                    if (baseResponse.Success) {
                        AppUtils.showPositiveDialog(R.string.ok, AppUtils.setTitleFromResource(R.string.success, new MaterialAlertDialogBuilder(MainActivity.activity)).setMessage(baseResponse.Message), null);
                    } else {
                        AppUtils.showPositiveDialog(R.string.ok, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity)).setMessage(baseResponse.Message), null);
                    }
                }
            });
        }
    }
