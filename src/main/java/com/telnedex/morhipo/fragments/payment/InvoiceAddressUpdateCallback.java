/*
 * After an invoice address is updated, makes it the current order's invoice address, clears the
 * fragment's invoice missing-phone flag and lets SelectAddressFragment save the shipment if its
 * checks pass.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.models.Address;
import com.telnedex.morhipo.models.User;

class InvoiceAddressUpdateCallback implements Address.AddressUpdatedCallback {
    final SelectAddressFragment fragment;
    InvoiceAddressUpdateCallback(SelectAddressFragment selectAddressFragment) {
        this.fragment = selectAddressFragment;
    }

    @Override
    public final void onAddressUpdated(Address address) {
        User.current().order.invoiceAddressID = address.ID;
        this.fragment.invoicePhoneMissing = false;
        SelectAddressFragment.saveShipmentIfValid(this.fragment);
    }
}
