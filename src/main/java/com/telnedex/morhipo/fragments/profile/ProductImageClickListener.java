/*
 * Opens a full-screen product image for an order line when tapped. The big image URL is preferred
 * and the regular one is the fallback; when both are null or empty the tap does nothing.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import com.telnedex.morhipo.extensions.ProductImageFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.service.response.LineItem;

class ProductImageClickListener implements View.OnClickListener {
    final LineItem lineItem;

    /**
     * Only the line item is kept; the fragment argument is not used.
     */
    ProductImageClickListener(OrderDetailFragment orderDetailFragment, LineItem lineItem2) {
        this.lineItem = lineItem2;
    }

    @Override
    public void onClick(View view) {
        if (this.lineItem.ProductBigImage != null && !this.lineItem.ProductBigImage.isEmpty()) {
            ProductImageFragment productImageFragment = new ProductImageFragment();
            productImageFragment.imageUrl = this.lineItem.ProductBigImage;
            productImageFragment.isOrder = true;
            // The big image is added with 1 as the last argument, while the fallback below uses 4.
            FragmentNavigator.instance.addFragment(productImageFragment, true, 1);
        } else if (this.lineItem.ProductImage != null && !this.lineItem.ProductImage.isEmpty()) {
            ProductImageFragment productImageFragment2 = new ProductImageFragment();
            productImageFragment2.imageUrl = this.lineItem.ProductImage;
            productImageFragment2.isOrder = true;
            FragmentNavigator.instance.addFragment(productImageFragment2, true, 4);
        }
    }
}
