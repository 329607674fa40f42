/*
 * Dialog button handler that asks the server to delete one saved address and sends the reply to
 * the owning fragment's addAddressCallback.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.DialogInterface;

import com.telnedex.morhipo.models.Address;
import com.telnedex.morhipo.service.ApiClient;

import java.util.HashMap;

import app.util.AppUtils;

class DeleteAddressListener implements DialogInterface.OnClickListener {
    final MyAddressesFragment fragment;

    DeleteAddressListener(MyAddressesFragment fragment, Address address){
        this.fragment = fragment;
        this.address = address;
    }

    final Address address;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> options = AppUtils.createEmptyMap();
        // The options map holds only strings, so the numeric ID is sent as text; for example, ID
        // 42 goes out as "42" under the key "addressId".
        options.put("addressId", String.valueOf(address.UserAddressID));

        // The which argument is not checked, so any dialog button wired to this listener sends the
        // delete request.
        ApiClient.getInstance().shortApi.deleteAddress(options)
                .enqueue(fragment.addAddressCallback);
    }
}
