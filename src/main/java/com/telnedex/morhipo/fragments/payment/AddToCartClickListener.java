/*
 * Sends an add-to-cart request when a product view on the cart screen is clicked. It records the
 * direct channel, shows a progress dialog, builds the request parameters from the product and
 * queues the call. The reply goes to an AddToCartCallback holding the same fragment and product.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.models.AddedCartProduct;
import com.telnedex.morhipo.models.ColorSizeInfo;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.Channel;
import com.telnedex.morhipo.utilities.ChannelTracker;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.HashMap;
import java.util.Objects;

class AddToCartClickListener implements View.OnClickListener {
    final CartFragment fragment;
    final AddedCartProduct product;

    AddToCartClickListener(final CartFragment cartFragment, final AddedCartProduct addedProduct) {
        this.fragment = cartFragment;
        this.product = addedProduct;
    }

    @Override
    public void onClick(final View view) {
        ChannelTracker.setChannel(Channel.DIRECT, this.fragment.getResources().getString(R.string.direct_basket));
        final CartFragment cartFragment = this.fragment;
        final AddedCartProduct addedProduct = this.product;
        // Throws at once if the listener was built without a fragment, before any dialog is shown.
        Objects.requireNonNull(cartFragment);
        ProgressDialogs.showProgress();
        final HashMap<String, String> params = new HashMap<>();
        params.put("productID", addedProduct.ProductID);
        String listingId;
        // A null listing id is sent as an empty string, so the listingId key is always present.
        if (addedProduct.listingId != null) {
            listingId = addedProduct.listingId;
        } else {
            listingId = "";
        }

        params.put("listingId", listingId);
        final ColorSizeInfo colorSizeInfo = addedProduct.colorSizeInfo;
        // Quantity is sent only when colour/size info exists; otherwise the key is left out of the
        // request.
        if (colorSizeInfo != null) {
            params.put("quantity", String.valueOf(colorSizeInfo.selectedQuantity));
        }

        // campaignID is added only for campaign products, as the decimal string of CampaignID.
        if (addedProduct.isForCampaign) {
            params.put("campaignID", String.valueOf(addedProduct.CampaignID));
        }

        ChannelTracker.addParameters(params);
        // enqueue returns at once, and the reply arrives later in AddToCartCallback.
        ApiClient.getInstance().shortApi.addToCart(params).enqueue(new AddToCartCallback(cartFragment, addedProduct));
    }
}
