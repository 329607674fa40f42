/*
 * Click handler that opens a marketplace dialog with the shown product's merchant info, unless the
 * merchant has a non-empty code and a fixed store name.
 */
package com.telnedex.morhipo.v.productdetail;

import android.view.View;

import com.telnedex.morhipo.activities.MainActivity;

public final class MerchantInfoClickListener implements View.OnClickListener {
    public final ProductDetailFragment fragment;

    public MerchantInfoClickListener(final ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final ProductDetailFragment fragment = this.fragment;
        // The store's own merchant gets no marketplace dialog
        if (fragment.product.productMerchantInfo != null) {
            final String code = fragment.product.productMerchantInfo.Code;
            // Both conditions must hold to suppress the dialog; a null or empty code lets it open
            // even for that name.
            if (code != null && !code.isEmpty() && fragment.product.productMerchantInfo.Name.equals("MORHIPO")) {
                return;
            }
        }
        if (fragment.product.productMerchantInfo != null) {
            // Shown through the main activity's fragment manager rather than this fragment's,
            // under a fixed tag.
            new MarketPlaceDialogFragment().newInstance(fragment.product.productMerchantInfo).show(MainActivity.activity.getSupportFragmentManager(), "add_photo_dialog_fragment");
        }
    }
}
