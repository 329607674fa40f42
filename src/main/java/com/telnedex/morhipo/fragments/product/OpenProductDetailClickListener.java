/*
 * OK handler for the review-success dialog: it closes the dialog and opens a new product detail
 * screen for the product held by the response handler's review fragment.
 */
package com.telnedex.morhipo.fragments.product;

import android.content.DialogInterface;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;

class OpenProductDetailClickListener implements DialogInterface.OnClickListener {

    final AddReviewResponseHandler owner;

    OpenProductDetailClickListener(AddReviewResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        ProductDetailFragment productDetailFragment = ProductDetailFragment.newInstance();
        // Read when OK is pressed, so it is the review fragment's product at that moment.
        productDetailFragment.product = owner.reviewFragment.product;

        FragmentNavigator.instance.replaceFragmentWithAnimation(productDetailFragment, true, 4);
    }

}
