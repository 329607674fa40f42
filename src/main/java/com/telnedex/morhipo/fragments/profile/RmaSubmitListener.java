/*
 * Validates the return list selections and sends a return request. At least one line item must be
 * selected, and every selected item must have a reason; otherwise a toast says which rule failed.
 * A valid selection becomes an EasyReturnRequest with the order code, cargo firm, current user id,
 * the "Android" channel and one OrderProducts entry per selected item. It is sent with a progress
 * dialog shown, and RmaSubmitCallback handles the reply.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.Toast;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.EasyReturnRequest;
import com.telnedex.morhipo.models.OrderProducts;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.ArrayList;
import java.util.Objects;

class RmaSubmitListener implements View.OnClickListener {
    final RmaListFragment fragment;

    RmaSubmitListener(RmaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // allTrue becomes true as soon as any line item is selected. It stays false only when none
        // is, including an empty list.
        boolean allTrue = false;
        for (int i = 0; i < fragment.rmaList.lineItems.size(); i++) {
            if (Boolean.valueOf(fragment.rmaList.lineItems.get(i).isSelected)) {
                allTrue = true;
            }
        }
        if (allTrue) {
            // allTrue2 turns false if any selected item has a null selectedReason. Unselected
            // items are not checked.
            boolean allTrue2 = true;
            for (int i = 0; i < fragment.rmaList.lineItems.size(); i++) {
                if (Boolean.valueOf(fragment.rmaList.lineItems.get(i).isSelected) && Objects.equals(fragment.rmaList.lineItems.get(i).selectedReason, null)) {
                    allTrue2 = false;
                }
            }
            if (allTrue2) {
                if (fragment.rmaList != null) {
                    EasyReturnRequest postBody = new EasyReturnRequest();
                    postBody.orderCode = fragment.rmaList.OrderCode;
                    postBody.cargoFirm = fragment.rmaList.cargoFirm;
                    postBody.userId = User.current().userID;
                    // returnChannel is fixed to the literal "Android".
                    postBody.returnChannel = "Android";
                    ArrayList<OrderProducts> products = new ArrayList<>();
                    if (fragment.rmaList.lineItems != null && fragment.rmaList.lineItems.size() > 0) {
                        // Only selected items are sent. With item A selected and item B not,
                        // products holds one entry, built from A.
                        for (int i = 0; i < fragment.rmaList.lineItems.size(); i++) {
                            if (Boolean.valueOf(fragment.rmaList.lineItems.get(i).isSelected)) {
                                OrderProducts product = new OrderProducts();
                                product.integrationCode = fragment.rmaList.lineItems.get(i).ProductIntegrationCode;
                                // OrderProductID is parsed as an int. A non-numeric value throws
                                // NumberFormatException before anything is sent.
                                product.orderProductId = Integer.parseInt(fragment.rmaList.lineItems.get(i).OrderProductID);
                                product.qty = fragment.rmaList.lineItems.get(i).selectedQuantity;
                                // selectedReason is non-null here because the earlier loop
                                // required a reason for every selected item.
                                product.reasonCode = fragment.rmaList.lineItems.get(i).selectedReason.Code;
                                products.add(product);
                            }
                        }
                    }
                    postBody.orderProducts = products;
                    ProgressDialogs.showProgress();
                    // RmaSubmitCallback dismisses the progress dialog shown just above.
                    ApiClient.getInstance().shortApi.sendEasyReturn(postBody).enqueue(new RmaSubmitCallback(fragment));
                    return;
                }
                return;
            }
            // Reached when something is selected but at least one selected item has no reason.
            Toast.makeText(MainActivity.activity, MorhipoApp.requireInstance().getString(R.string.rma_reason_not_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached when no line item is selected.
        Toast.makeText(MainActivity.activity, MorhipoApp.requireInstance().getString(R.string.rma_selection_not_empty), Toast.LENGTH_SHORT).show();
    }
}
