/*
 * After a product is removed, refreshes the user's cart through the fragment's cartCallback,
 * passing the removed product, and lowers the fragment's giftPackageCount by one.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.models.CartProduct;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.RemoveFromCartResponse;

class RemoveFromCartCallback extends BaseCallback {
    final CartFragment cartFragment;
    final CartProduct cartProduct;

    RemoveFromCartCallback(CartFragment cartFragment, CartProduct cartProduct) {
        super();
        this.cartFragment = cartFragment;
        this.cartProduct = cartProduct;
    }

    @Override
    public void onSuccess(Object result) {
        RemoveFromCartResponse response = (RemoveFromCartResponse)result;
        // The response is not checked, so the refresh and the decrement happen on every onSuccess
        // call.
        User.updateCart(this.cartFragment.cartCallback, true, this.cartProduct);
        --this.cartFragment.giftPackageCount;
    }
}
