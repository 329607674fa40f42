/*
 * Opens a product image fragment in order mode when an order line item's image is tapped. It uses
 * the big image URL if there is one and otherwise falls back to the regular one. If both are null
 * or empty, the tap does nothing. The fragment receives its URL and isOrder flag before it is
 * added.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import com.telnedex.morhipo.extensions.ProductImageFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.service.response.LineItem;

class LineItemImageClickListener implements View.OnClickListener {
        final LineItem lineItem;

    LineItemImageClickListener(OrderDetailFragment outer, LineItem lineItem){

            this.lineItem = lineItem;
        }

        @Override
        public void onClick(View view) {
            // prefer the large image, fall back to the regular one
            if (this.lineItem.ProductBigImage != null && !this.lineItem.ProductBigImage.isEmpty()) {
                ProductImageFragment productImageFragment = new ProductImageFragment();
                productImageFragment.imageUrl = this.lineItem.ProductBigImage;
                productImageFragment.isOrder = true;
                FragmentNavigator.instance.addFragment(productImageFragment, true, 4);
            } else if (this.lineItem.ProductImage != null && !this.lineItem.ProductImage.isEmpty()) {
                ProductImageFragment productImageFragment2 = new ProductImageFragment();
                productImageFragment2.imageUrl = this.lineItem.ProductImage;
                productImageFragment2.isOrder = true;
                FragmentNavigator.instance.addFragment(productImageFragment2, true, 4);
            }
        }
    }
