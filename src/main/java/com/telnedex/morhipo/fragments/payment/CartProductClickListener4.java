package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.telnedex.morhipo.models.CartProduct;

/**
 * Remove action bound to one cart product; the removal itself is done by
 * CartFragment.removeProduct.
 */
class CartProductClickListener4 implements View.OnClickListener {
    final CartFragment cartFragment;
    final CartProduct cartProduct;

    CartProductClickListener4(CartFragment cartFragment2, CartProduct cartProduct2) {
        this.cartFragment = cartFragment2;
        this.cartProduct = cartProduct2;
    }

    public void onClick(View view) {
        CartFragment.removeProduct(this.cartFragment, this.cartProduct);
    }
}
