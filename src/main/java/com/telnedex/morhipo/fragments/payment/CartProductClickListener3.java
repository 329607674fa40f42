/*
 * Opens the market product page for the cart product captured at construction: its productID
 * builds a MarketFragment, which then replaces the current fragment with an animation through the
 * shared navigator.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.telnedex.morhipo.models.CartProduct;
import com.telnedex.morhipo.ui.market.MarketFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;

public final class CartProductClickListener3 implements View.OnClickListener {
    public final CartProduct cartProduct;

    @Override
    public final void onClick(View view) {
        CartProduct product = this.cartProduct;
        MarketFragment fragment = MarketFragment.Companion.newInstance(product.productID);
        FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 4);
    }

    public CartProductClickListener3(CartProduct cartProduct) {
        this.cartProduct = cartProduct;
    }
}
