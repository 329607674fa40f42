/*
 * Receives the loaded address list. When the cart holds market products, it stores the default
 * address as the user's market address and then requests delivery slots for that address, passing
 * the wrapped callback on to receive them.
 */
package com.telnedex.morhipo.fragments.payment;

import com.evmerel.morhipomarketsdk.model.Address;
import com.telnedex.morhipo.models.User;
import shop.api.ShopRepository;

import java.util.List;

public final class DefaultAddressCallback implements ShopRepository.DeliveryRepository.Callback2 {
    public final SelectAddressFragment fragment;
    public final ShopRepository.DeliveryRepository.Callback2 callback;

    @Override
    public final void onResult(Object result, String message) {
        SelectAddressFragment fragment = this.fragment;
        ShopRepository.DeliveryRepository.Callback2 callback = this.callback;
        List addresses = (List) result;
        // A null or empty list, or a cart with no market products, ends here without loading
        // slots.
        if (addresses != null && User.current().cart.marketCartProducts.size() > 0 && addresses.size() > 0) {
            // Remember the default address as the market delivery address
            for (Address address : (List<Address>) addresses) {
                // Each default address overwrites the previous one, so with several defaults the
                // last one in the list wins.
                if (address.isDefault()) {
                    User.current().marketAddress = address;
                }
            }
            // If no default was found, marketAddress keeps any earlier value, and slots are loaded
            // for that address.
            if (User.current().marketAddress != null) {
                fragment.marketSlotRepository.getDeliveryRepository().loadSlots(User.current().marketAddress.getAddressId(), callback);
            }
        }
    }

    public DefaultAddressCallback(SelectAddressFragment fragment, ShopRepository.DeliveryRepository.Callback2 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }
}
