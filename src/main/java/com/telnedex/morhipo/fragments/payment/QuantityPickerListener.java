/*
 * Opens a single-choice dialog of quantities for a cart product and passes the picked quantity to
 * the cart fragment's updateQuantity.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.CartProduct;

import app.util.AppUtils;

class QuantityPickerListener implements View.OnClickListener {
    final CartFragment cartFragment;
    final CartProduct cartProduct;

    QuantityPickerListener(CartFragment cartFragment2, CartProduct cartProduct2) {
        this.cartFragment = cartFragment2;
        this.cartProduct = cartProduct2;
    }

    public void onClick(View view) {
        int quantity = this.cartProduct.quantity;
        // Choices cover the current quantity plus remaining stock: quantity 2 with 3 left in stock
        // gives 5 options, 1 to 5.
        Integer itemCount = this.cartProduct.remainingStockQty + quantity;
        // at most 24 choices in the picker
        if (itemCount > 24) {
            itemCount = 24;
        }
        String[] items = new String[itemCount];
        for (int i = 0; i < itemCount; i++) {
            // Each label is the 1-based number followed by the quantity string resource.
            items[i] = (i + 1) + MorhipoApp.requireInstance().getString(R.string.quantity);
        }
        // The current quantity is preselected at index quantity - 1, and a tap at index which maps
        // back to quantity which + 1 before the dialog closes.
        AppUtils.setTitleFromResource(R.string.select_quantity, new MaterialAlertDialogBuilder(MainActivity.activity)).setSingleChoiceItems(items, this.cartProduct.quantity - 1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                QuantityPickerListener.this.cartFragment.updateQuantity(QuantityPickerListener.this.cartProduct, which + 1);
                d.dismiss();
            }
        }).show();
    }
}
