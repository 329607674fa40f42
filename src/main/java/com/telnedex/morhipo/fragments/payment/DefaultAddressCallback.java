package com.telnedex.morhipo.fragments.payment;

import com.evmerel.morhipomarketsdk.model.Address;
import com.telnedex.morhipo.models.User;

import java.util.List;

/**
 * Receives the address list. When the cart has market products, it picks the default address and
 * passes its ID and the given callback to the market SDK.
 */
public final class DefaultAddressCallback implements d.b.a.a.a_2.a_3 {
    public final SelectAddressFragment fragment;
    public final d.b.a.a.a_2.a_3 callback;

    @Override
    public final void a(Object result, String message) {
        SelectAddressFragment fragment = this.fragment;
        d.b.a.a.a_2.a_3 callback = this.callback;
        List addresses = (List) result;
        if (addresses != null && User.current().cart.marketCartProducts.size() > 0 && addresses.size() > 0) {
            // Remember the default address as the market delivery address
            for (Address address : (List<Address>) addresses) {
                // With several defaults, the last one in the list wins. With none, any earlier
                // market address stays.
                if (address.isDefault()) {
                    User.current().marketAddress = address;
                }
            }
            if (User.current().marketAddress != null) {
                fragment.marketSdk.f().c(User.current().marketAddress.getAddressId(), callback);
            }
        }
    }

    public DefaultAddressCallback(SelectAddressFragment fragment, d.b.a.a.a_2.a_3 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }
}
