/*
 * Click listener for a row of recently added cart products. It resets channel tracking and opens
 * the product detail screen for a Product built from that entry. The screen is marked as coming
 * from a listing at the row's position and, when the entry has a campaign ID, as a campaign
 * product. It also zeroes the cart fragment's gift package count before navigating.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.AddedCartProduct;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;
import com.telnedex.morhipo.utilities.ChannelTracker;

class CartProductClickListener implements View.OnClickListener {

    final CartFragment fragment;
    final AddedCartProduct product;
    final int position;

    CartProductClickListener(CartFragment fragment, AddedCartProduct product, int position) {
        this.fragment = fragment;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ChannelTracker.reset();
        ProductDetailFragment detailFragment = ProductDetailFragment.newInstance();
        detailFragment.product = new Product(product);
        Integer campaignID = product.PSCampaignID;
        // A null campaign ID leaves the detail screen's campaign fields at their defaults.
        if (campaignID != null) {
            detailFragment.isForCampaign = true;
            detailFragment.campaignID = campaignID;
        }

        detailFragment.listingPosition = position;
        detailFragment.isFromListing = true;
        // Zeroed on the cart fragment as the user leaves the cart for the detail screen.
        fragment.giftPackageCount = 0;
        detailFragment.enhancedScreenName = "Reco Native Listing > Sepet > Sepete son eklenen ürünler";
        FragmentNavigator.instance.replaceFragmentWithAnimation(detailFragment, true, 4);
    }

}
