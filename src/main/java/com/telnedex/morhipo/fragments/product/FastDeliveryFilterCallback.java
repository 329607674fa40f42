/*
 * Completes a fast-delivery filter search: it dismisses the progress dialog, refreshes the owner's
 * filter labels from the shared isFastDelivery flag and forwards the result to the owner's
 * listener if one is set, then sets canToggleFastDelivery again.
 */
package com.telnedex.morhipo.fragments.product;

import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class FastDeliveryFilterCallback implements ProductSearch.ProductsListener {

    final FilterMainFragment owner;

    FastDeliveryFilterCallback(final FilterMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProductsLoaded(Integer bottomIndex, Boolean isResetAdapter,
            Boolean isShorting) {

        ProgressDialogs.dismissProgress();

        owner.updateFilterLabels(ProductSearch.searchFilters.isFastDelivery);

        if (owner.productsListener != null) {
            owner.crashLogger.log("A/owner: productsReceivedCallback");
            // The received isShorting value is dropped; true is always passed on.
            owner.productsListener.onProductsLoaded(bottomIndex, isResetAdapter, true);
        }
        // Set even when no productsListener is registered.
        owner.canToggleFastDelivery = true;
    }

}
