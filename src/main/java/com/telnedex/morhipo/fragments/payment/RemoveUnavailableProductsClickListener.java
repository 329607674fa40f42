/*
 * Click handler that keeps only those locally stored recently added products that are still in the
 * current user's cart. It saves the shortened list back and hides the recent-products container. A
 * stored product stays when any cart product has the same product ID.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.telnedex.morhipo.models.AddedCartProduct;
import com.telnedex.morhipo.models.User;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

class RemoveUnavailableProductsClickListener implements View.OnClickListener {
    final CartFragment fragment;

    RemoveUnavailableProductsClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        List lastProducts = fragment.localStorage.getAddedCartProducts();
        // A missing stored list is treated as empty, so an empty list is saved.
        if (lastProducts == null) {
            lastProducts = new ArrayList();
        }
        ListIterator productIterator = lastProducts.listIterator();
        while(productIterator.hasNext()) {
            AddedCartProduct lastProduct = (AddedCartProduct)productIterator.next();
            boolean match = false;
            // The scan keeps going after a match; only whether any ID matched matters. Stored [A,
            // B] with cart [B] saves [B].
            for(int cartIndex = 0; cartIndex < User.current().cart.cartProducts.size(); ++cartIndex) {
                if (User.current().cart.cartProducts.get(cartIndex).productID.equals(lastProduct.ProductID)) {
                    match = true;
                }
            }
            if (!match) {
                // Removing through the iterator lets the list shrink safely while it is walked.
                productIterator.remove();
            }
        }
        fragment.localStorage.saveAddedCartProducts(lastProducts);
        fragment.lastProductsContainer.setVisibility(View.GONE);
    }
}
