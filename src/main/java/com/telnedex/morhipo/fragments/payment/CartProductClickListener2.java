/*
 * Click listener that holds one cart product. A click hands that product to the fragment's
 * removeProduct, which does the removal; the clicked view itself is not used.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.telnedex.morhipo.models.CartProduct;

class CartProductClickListener2 implements View.OnClickListener {
    final CartFragment fragment;
    final CartProduct product;

    CartProductClickListener2(final CartFragment cartFragment, final CartProduct cartProduct) {
        this.fragment = cartFragment;
        this.product = cartProduct;
    }

    @Override
    public void onClick(final View view) {
        fragment.removeProduct(this.product);
    }
}
