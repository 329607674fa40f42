/*
 * Opens the product detail screen for one cart row when that row is tapped. The click builds a
 * Product from the stored CartProduct and copies its merchant and campaign data onto a new
 * ProductDetailFragment. It then clears the owning CartFragment's gift package count, hides the
 * keyboard and hands the detail fragment to FragmentNavigator to replace the current screen.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.CartProduct;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.utilities.ChannelTracker;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;

class CartProductDetailClickListener implements View.OnClickListener {
    final CartFragment fragment;
    final CartProduct product;

    CartProductDetailClickListener(CartFragment fragment, CartProduct product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        ChannelTracker tracker = ChannelTracker.INSTANCE;
        ChannelTracker.reset();
        ProductDetailFragment detailFragment = ProductDetailFragment.newInstance();
        Product detailProduct = new Product(this.product);
        // MerchantCode starts as null and is copied from the cart row only when merchantType is
        // not 1, so a row with merchantType 1 reaches the detail screen with no merchant code.
        detailProduct.MerchantCode = null;
        if (this.product.merchantType.intValue() != 1) {
            detailProduct.MerchantCode = this.product.merchantCode;
        }
        detailFragment.product = detailProduct;
        // A non-null campaignID marks the detail screen as a campaign view and passes the ID
        // along; otherwise the flag is set to false explicitly.
        if (null != this.product.campaignID) {
            detailFragment.isForCampaign = true;
            detailFragment.campaignID = this.product.campaignID;
        } else {
            detailFragment.isForCampaign = false;
        }
        this.fragment.giftPackageCount = 0;
        MainActivity.activity.hideSoftKeyboard();
        FragmentNavigator.instance.replaceFragmentWithAnimation(detailFragment, true, 4);
    }
}
