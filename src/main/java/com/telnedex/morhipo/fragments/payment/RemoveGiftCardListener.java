/*
 * Removes a gift card coupon from the basket on click: sends its id as giftcardid and, on success,
 * hides the coupon row and reloads the cart through the cart fragment's callback. A failed removal
 * shows the server's message in an error dialog.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.CartCoupon;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.RemoveGiftCardResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.HashMap;

import app.util.AppUtils;

class RemoveGiftCardListener implements View.OnClickListener {
    final CartFragment cartFragment;
    final CartCoupon coupon;

    RemoveGiftCardListener(CartFragment cartFragment2, CartCoupon cartCoupon) {
        this.cartFragment = cartFragment2;
        this.coupon = cartCoupon;
    }

    public void onClick(View view) {
        HashMap<String, String> params = AppUtils.createEmptyMap();
        // The coupon's id is sent as a string under the key giftcardid.
        params.put("giftcardid", String.valueOf(this.coupon.id));
        ApiClient.getInstance().shortApi.removeGiftCardFromBasket(params).enqueue(new BaseCallback<RemoveGiftCardResponse>() {
            @Override
            public void onSuccess(RemoveGiftCardResponse removeGiftCardResponse) {
                // The progress is dismissed on every answer; only success shows it again before
                // User.updateCart reloads the cart.
                ProgressDialogs.dismissProgress();
                if (removeGiftCardResponse.Success) {
                    ProgressDialogs.showProgress();
                    // The coupon row is hidden before the cart reloads through cartCallback.
                    RemoveGiftCardListener.this.cartFragment.editDeleteCouponLL.setVisibility(View.GONE);
                    User.updateCart(RemoveGiftCardListener.this.cartFragment.cartCallback, false, null);
                    return;
                }
                // On failure the coupon row stays visible and the cart is not reloaded.
                AppUtils.showPositiveDialog(R.string.ok, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity)).setMessage(removeGiftCardResponse.Message).setCancelable(true), null);
            }
        });
    }
}
