/*
 * Completes a search after the filters are reset: it dismisses the progress dialog, redraws the
 * owner's filter labels with false, and forwards the result to the owner's listener, if one is
 * set, with isShorting forced to true.
 */
package com.telnedex.morhipo.fragments.product;

import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class ResetFilterCallback implements ProductSearch.ProductsListener {

    final FilterMainFragment owner;

    ResetFilterCallback(final FilterMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProductsLoaded(Integer bottomIndex, Boolean isResetAdapter,
            Boolean isShorting) {

        ProgressDialogs.dismissProgress();

        owner.updateFilterLabels(false);

        if (owner.productsListener != null) {
            owner.crashLogger.log("A/owner: productsReceivedCallback");
            owner.productsListener.onProductsLoaded(bottomIndex, isResetAdapter, true);
        }
    }

}
