/*
 * Handles the server's reply to an add-to-cart request made from the cart screen. On success it
 * shows a confirmation snackbar, logs the product to analytics and asks User to refresh the cart
 * through the fragment's cartCallback. On failure it closes the progress dialog and shows a
 * failure snackbar.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.models.AddedCartProduct;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.AddToCartResponse;
import com.telnedex.morhipo.utilities.AnalyticsTracker;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class AddToCartCallback extends BaseCallback {
    final CartFragment fragment;
    final AddedCartProduct product;

    AddToCartCallback(final CartFragment cartFragment, final AddedCartProduct addedProduct) {
        this.fragment = cartFragment;
        this.product = addedProduct;
    }

    @Override
    public void onSuccess(final Object result) {
        // The result is cast to AddToCartResponse, so this callback must only be queued for calls
        // that return that type.
        if (((AddToCartResponse) result).Success) {
            this.fragment.getListener().showSnackbar(MorhipoApp.requireInstance().getString(R.string.added_to_cart));
            final AddedCartProduct addedProduct = this.product;
            AnalyticsTracker.logAddToCartAddedProduct(addedProduct);
            // This branch does not dismiss the progress dialog opened by the click listener.
            User.updateCart(this.fragment.cartCallback, false, null);
        } else {
            ProgressDialogs.dismissProgress();
            this.fragment.getListener().showSnackbar(MorhipoApp.requireInstance().getString(R.string.added_to_cart_failure));
        }

    }
}
