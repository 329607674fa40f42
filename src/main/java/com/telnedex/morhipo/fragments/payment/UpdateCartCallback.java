/*
 * Handles the cart-update response for one product. On success it sets removingProduct, refreshes
 * the cart through cartCallback with no product, resets giftPackageCount to zero, and logs an
 * add-to-cart analytics event for the product. On failure it hides the progress dialog, clears
 * removingProduct and shows the server message in a cancelable error dialog.
 */
package com.telnedex.morhipo.fragments.payment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.CartProduct;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.UpdateCartResponse;
import com.telnedex.morhipo.utilities.AnalyticsTracker;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import app.util.AppUtils;

class UpdateCartCallback extends BaseCallback {
    final CartFragment cartFragment;
    final CartProduct cartProduct;

    UpdateCartCallback(CartFragment cartFragment, CartProduct cartProduct) {
        super();
        this.cartFragment = cartFragment;
        this.cartProduct = cartProduct;
    }

    @Override
    public void onSuccess(Object result) {
        UpdateCartResponse response = (UpdateCartResponse)result;
        if(response.Success) {
            this.cartFragment.removingProduct = true;
            User.updateCart(this.cartFragment.cartCallback, false, null);
            this.cartFragment.giftPackageCount = 0;
            CartProduct product = this.cartProduct;
            AnalyticsTracker helper = AnalyticsTracker.INSTANCE;
            AnalyticsTracker.logAddToCartCartProduct(product);
        }
        else {
            // This method dismisses the progress dialog only on the failure path; on success the
            // dialog stays up while the cart refresh runs.
            ProgressDialogs.dismissProgress();
            this.cartFragment.removingProduct = false;
            AppUtils.showPositiveDialog(R.string.ok, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity))
                .setMessage(((CharSequence)response.Message)).setCancelable(true), null);
        }
    }
}
