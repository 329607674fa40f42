/*
 * Receives the delivery address list, stores it on the cart fragment, and preselects the default
 * address for market orders when none is chosen yet. A null result leaves the fragment's list
 * untouched, and errorMsg is not read.
 */
package com.telnedex.morhipo.fragments.payment;

import com.evmerel.morhipomarketsdk.model.Address;
import com.telnedex.morhipo.models.User;

import java.util.List;

import shop.api.ShopRepository;

class AddressListCallback implements ShopRepository.DeliveryRepository.Callback2 {
    final CartFragment cartFragment;

    AddressListCallback(CartFragment cartFragment2) {
        this.cartFragment = cartFragment2;
    }

    @Override
    public void onResult(Object result, String errorMsg) {
        List<Address> response = (List<Address>) result;
        if (response != null) {
            this.cartFragment.addresses = response;
            // Auto-selection needs market products in the cart, no market address yet and at least
            // one address; the loop does not stop, so with several defaults the last one is kept
            // and shown.
            if (User.current().cart.marketCartProducts.size() > 0 && User.current().marketAddress == null && this.cartFragment.addresses.size() > 0) {
                for (Address address : this.cartFragment.addresses) {
                    if (address.isDefault()) {
                        User.current().marketAddress = address;
                        this.cartFragment.addressTitle.setText(address.getAddressName());
                    }
                }
            }
        }
    }
}
