/*
 * Opens the product detail screen when a recently viewed product is tapped in search. If the
 * product has a brand, it records a brand channel. It then prepares a new ProductDetailFragment
 * with the product, its campaign data and the search fragment's last product index, navigates to
 * it and hides the soft keyboard.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.View;

import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.utilities.Channel;
import com.telnedex.morhipo.utilities.ChannelTracker;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;

class RecentProductClickListener implements View.OnClickListener {
    final SearchFragment searchFragment;
    final Product product;

    RecentProductClickListener(SearchFragment searchFragment, Product product) {
        this.searchFragment = searchFragment;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        Product product = this.product;
        // The check is made on Brand, but the value recorded is brandId turned into a string.
        if (product.Brand != null) {
            ChannelTracker instance = ChannelTracker.INSTANCE;
            Channel channel = Channel.BRAND;
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(product.brandId);
            ChannelTracker.setChannel(channel, sb.toString());
        }
        ProductDetailFragment productDetailFragment = ProductDetailFragment.newInstance();
        productDetailFragment.product = this.product;
        Integer num = productDetailFragment.product.PSCampaignID;
        // A null campaign id leaves the detail fragment's campaign fields at their defaults.
        if (num != null) {
            productDetailFragment.isForCampaign = true;
            productDetailFragment.campaignID = num;
        }
        productDetailFragment.listingPosition = this.searchFragment.lastProductIndex;
        productDetailFragment.isFromListing = true;
        // A fixed screen-name string handed to the detail fragment.
        productDetailFragment.enhancedScreenName = "Reco Native Listing > Season Anasayfa > Son inceledi\u011finiz \u00fcr\u00fcnler";
        FragmentNavigator.instance.replaceFragmentWithAnimation(productDetailFragment, true, 4);
        MainActivity.activity.hideSoftKeyboard();
    }
}
