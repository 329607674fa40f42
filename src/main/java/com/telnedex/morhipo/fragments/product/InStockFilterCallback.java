/*
 * Completes an in-stock filter search: it dismisses the progress dialog, updates the owner's
 * labels from the shared inStockOnly flag, forwards the result to the owner's listener with
 * isShorting forced to true, then sets the owner's inStockGuard.
 */
package com.telnedex.morhipo.fragments.product;

import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class InStockFilterCallback implements ProductSearch.ProductsListener {

    final FilterMainFragment owner;

    InStockFilterCallback(final FilterMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProductsLoaded(Integer bottomIndex, Boolean isResetAdapter,
            Boolean isShorting) {

        ProgressDialogs.dismissProgress();

        owner.updateFilterLabels(ProductSearch.searchFilters.inStockOnly);

        if (owner.productsListener != null) {
            owner.crashLogger.log("A/owner: productsReceivedCallback");
            owner.productsListener.onProductsLoaded(bottomIndex, isResetAdapter, true);
        }
        // Set even when no productsListener is registered.
        owner.inStockGuard = true;
    }

}
