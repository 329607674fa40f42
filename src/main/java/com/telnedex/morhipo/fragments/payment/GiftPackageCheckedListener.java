/*
 * When a cart item's gift-package box changes, sends the box's new state and the item's line id to
 * the server. On success it adjusts the fragment's running gift-package count and shows the
 * gift-note area while the count is above zero. It then either refreshes the cart or just closes
 * the progress dialog. On failure it closes the dialog, unchecks the box without firing itself
 * again, and shows the server's message in an error dialog.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.CartProduct;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.BaseResponse;
import com.telnedex.morhipo.service.response.SetGiftPackage;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import app.util.AppUtils;

import java.util.HashMap;

class GiftPackageCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CheckBox checkBox;
    final CartFragment fragment;
    final CartProduct product;

    GiftPackageCheckedListener(final CartFragment cartFragment, final CheckBox giftCheckBox, final CartProduct cartProduct) {
        this.fragment = cartFragment;
        this.checkBox = giftCheckBox;
        this.product = cartProduct;
    }

    @Override
    public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        final HashMap params = AppUtils.createEmptyMap();
        // The sent value is read from the stored checkBox, while the count update below uses the
        // isChecked argument.
        params.put("value", String.valueOf(this.checkBox.isChecked()));
        params.put("productLineID", this.product.lineId);
        ApiClient.getInstance().shortApi.setGiftPackage(params).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(final Object result) {
                // The reply is cast to SetGiftPackage and read only through BaseResponse's Success
                // and Message.
                final BaseResponse response = (SetGiftPackage) result;
                if (response.Success) {
                    // The count moves by one for each confirmed change. For example, starting from
                    // 0, checking two items gives 2 and unchecking one then gives 1.
                    if (isChecked) {
                        GiftPackageCheckedListener.this.fragment.giftPackageCount = GiftPackageCheckedListener.this.fragment.giftPackageCount + 1;
                    } else {
                        GiftPackageCheckedListener.this.fragment.giftPackageCount = GiftPackageCheckedListener.this.fragment.giftPackageCount - 1;
                    }

                    // The note area stays visible while at least one item is packed, and is hidden
                    // once the count reaches 0.
                    if (GiftPackageCheckedListener.this.fragment.giftPackageCount > 0) {
                        GiftPackageCheckedListener.this.fragment.gift_note_view.setVisibility(View.VISIBLE);
                    } else {
                        GiftPackageCheckedListener.this.fragment.gift_note_view.setVisibility(View.GONE);
                    }

                    // The cart is refreshed only when the count ends at 0 or 1, as in 0→1, 2→1 or
                    // 1→0. At 2 or more, only the progress dialog is closed.
                    if (GiftPackageCheckedListener.this.fragment.giftPackageCount <= 1) {
                        User.updateCart(GiftPackageCheckedListener.this.fragment.cartCallback, false, null);
                    } else {
                        ProgressDialogs.dismissProgress();
                    }
                } else {
                    ProgressDialogs.dismissProgress();
                    // Unchecks the box whatever was requested. The listener is detached meanwhile,
                    // so no further request is sent.
                    GiftPackageCheckedListener.this.checkBox.setOnCheckedChangeListener(null);
                    GiftPackageCheckedListener.this.checkBox.setChecked(false);
                    GiftPackageCheckedListener.this.checkBox.setOnCheckedChangeListener(GiftPackageCheckedListener.this);
                    AppUtils.showPositiveDialog(R.string.ok, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity)).setMessage(response.Message).setCancelable(true), null);
                }

            }
        });
    }
}
