/*
 * Opens the product detail screen when a recommended product in the new-season categories fragment
 * is clicked. It first sets the tracking channel, then fills the detail fragment with the product,
 * its listing position and any campaign data.
 */
package com.telnedex.morhipo.fragments.main;

import android.view.View;

import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.utilities.ChannelTracker;
import com.telnedex.morhipo.utilities.Channel;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;

class RecoProductClickListener implements View.OnClickListener {
    final NewSeasonCategoriesFragment fragment;
    final Product product;
    final int position;

    RecoProductClickListener(final NewSeasonCategoriesFragment fragment, final Product product, final int position) {
        this.fragment = fragment;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Product product = this.product;
        // The brand channel is set only when the product has a Brand object, but the value sent is
        // the numeric brandId as a string.
        if (product.Brand != null) {
            ChannelTracker.setChannel(Channel.BRAND, String.valueOf(product.brandId));
        }
        ProductDetailFragment detailFragment = ProductDetailFragment.newInstance();
        detailFragment.product = product;
        // Campaign mode and its id are set only for products that carry a PS campaign id;
        // otherwise the detail fragment keeps its defaults.
        if (product.PSCampaignID != null) {
            detailFragment.isForCampaign = true;
            detailFragment.campaignID = product.PSCampaignID;
        }
        detailFragment.listingPosition = position;
        detailFragment.isFromListing = true;
        // Fixed screen name passed to the detail fragment for this recommendation listing path.
        detailFragment.enhancedScreenName = "Reco Native Listing > Season Anasayfa > Son inceledi\u011finiz \u00fcr\u00fcnler";

        // Swaps in the detail fragment through the shared navigator instance.
        FragmentNavigator.instance.replaceFragmentWithAnimation(detailFragment, true, 4);
    }
}
