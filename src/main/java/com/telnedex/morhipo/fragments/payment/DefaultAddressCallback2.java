/*
 * Handles the default-address response during checkout: if the server returns at least one
 * address, the first one is added to the current user's order and set as both delivery and invoice
 * address, then the credit-card checkout screen opens; otherwise the cart fragment's address step
 * takes over.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.Address;
import com.telnedex.morhipo.models.DefaultAddress;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.helpers.BaseCallback;

class DefaultAddressCallback2 extends BaseCallback {
    final CartFragment.CheckoutListener callbackOwner;

    DefaultAddressCallback2(CartFragment.CheckoutListener callbackOwner) {
        super();
        this.callbackOwner = callbackOwner;
    }

    @Override
    public void onSuccess(Object result) {
        DefaultAddress address = (DefaultAddress)result;
        // All four checks must pass; a failed response, a missing result, a null address list or
        // an empty one falls through to proceedToAddress.
        if((address.Success) && address.getResult() != null && (address.getResult().getUserAddresses()) != null && address.getResult().getUserAddresses().size() > 0) {
            User.current().order.addresses.add(new Address(address.getResult().getUserAddresses().get(0)));
            User.current().order.deliveryAddressID = User.current().order.addresses.get(0).UserAddressID;
            User.current().order.invoiceAddressID = User.current().order.addresses.get(0).UserAddressID;
            // A null delivery code is stored as an empty string.
            User.current().order.deliveryCode = address.getResult().getDeliveryCode() != null ? address.getResult().getDeliveryCode() : "";
            FragmentNavigator.instance.replaceFragment(new CheckoutCreditCardFragment(), true);
        }
        else {
            this.callbackOwner.fragment.proceedToAddress();
        }
    }
}
