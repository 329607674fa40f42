/*
 * After a delivery address is updated, makes it the current order's delivery address, clears the
 * fragment's delivery missing-phone flag and lets SelectAddressFragment save the shipment if its
 * checks pass.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.models.Address;
import com.telnedex.morhipo.models.User;

class DeliveryAddressUpdateCallback implements Address.AddressUpdatedCallback {
    final SelectAddressFragment fragment;
    DeliveryAddressUpdateCallback(SelectAddressFragment selectAddressFragment) {
        this.fragment = selectAddressFragment;
    }

    @Override
    public final void onAddressUpdated(Address address) {
        User.current().order.deliveryAddressID = address.ID;
        this.fragment.deliveryPhoneMissing = false;
        SelectAddressFragment.saveShipmentIfValid(this.fragment);
    }
}
