/*
 * Confirms an address deletion from a dialog button: it sends the address's UserAddressID to the
 * delete endpoint, and once that call succeeds it refetches order shipment info, which the
 * fragment's orderShipmentInfoCallback receives.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.DialogInterface;

import com.telnedex.morhipo.models.Address;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.AddNewAddressResponse;
import app.util.AppUtils;

import java.util.HashMap;

class DeleteAddressClickListener implements DialogInterface.OnClickListener {
    final SelectAddressFragment fragment;
    final Address address;

    DeleteAddressClickListener(SelectAddressFragment fragment, Address address) {
        super();
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HashMap params = AppUtils.createEmptyMap();
        params.put("addressId", String.valueOf(this.address.UserAddressID));
        // The two requests are chained, so shipment info is requested only from onSuccess of the
        // delete; the dialog is not dismissed here.
        ApiClient.getInstance().shortApi.deleteAddress(params).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                AddNewAddressResponse response = (AddNewAddressResponse)result;
                ApiClient.getInstance().shortApi.getOrderShipmentInfo().enqueue(DeleteAddressClickListener.this.fragment.orderShipmentInfoCallback);
            }
        });
    }
}
