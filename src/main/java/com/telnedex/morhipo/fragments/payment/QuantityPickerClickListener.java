/*
 * Lets the user change a cart row's quantity from a single-choice dialog. A tap builds one entry
 * per allowed quantity, starting at 1, with the current quantity pre-selected. The chosen quantity
 * is passed to CartFragment.updateQuantity, and the dialog then closes.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.DialogInterface;
import android.view.View;

import app.util.AppUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.CartProduct;

class QuantityPickerClickListener implements View.OnClickListener {
    final CartFragment fragment;
    final CartProduct product;

    QuantityPickerClickListener(CartFragment fragment, CartProduct product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        Integer currentQty = this.product.quantity;
        // The upper bound is the current quantity plus the remaining stock, capped at 24. Example:
        // quantity 3 and remainingStockQty 30 give 33, which is capped to 24, so the list runs
        // from 1 to 24.
        Integer maxQty = Integer.valueOf(this.product.remainingStockQty.intValue() + currentQty.intValue());
        if (maxQty.intValue() > 24) {
            maxQty = Integer.valueOf(24);
        }
        String[] qtyTitles = new String[maxQty.intValue()];
        int i = 0;
        while (i < maxQty.intValue()) {
            // Entry i shows i + 1 followed directly by the quantity string, with no separator
            // added here.
            qtyTitles[i] = String.valueOf(i + 1) + MorhipoApp.requireInstance().getString(R.string.quantity);
            i++;
        }
        // The pre-checked index is quantity minus one, so quantity 3 checks the third entry, index
        // 2.
        AppUtils.setTitleFromResource(R.string.select_quantity, new MaterialAlertDialogBuilder(MainActivity.activity)).setSingleChoiceItems(qtyTitles, this.product.quantity.intValue() - 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Converts the zero-based index back to a quantity, so index 2 gives 3.
                Integer selectedQty = Integer.valueOf(which + 1);
                QuantityPickerClickListener.this.fragment.updateQuantity(QuantityPickerClickListener.this.product, selectedQty);
                dialogInterface.dismiss();
            }
        }).show();
    }
}
