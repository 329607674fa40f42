/*
 * Opens ProductImageFragment for a return line item, preferring ProductBigImage and falling back
 * to ProductImage; with neither set, the click does nothing.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import com.telnedex.morhipo.extensions.ProductImageFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.service.response.LineItem;

class ProductImageClickListener2 implements android.view.View.OnClickListener {
    ProductImageClickListener2(RmaListFragment.RmaListAdapter adapter, LineItem lineItem){
        this.lineItem = lineItem;
    }

    final LineItem lineItem;

    @Override
    public void onClick(View v) {
        // Null and empty strings both count as missing, so an empty big image falls through to the
        // small one.
        if (lineItem.ProductBigImage != null && !lineItem.ProductBigImage.isEmpty()) {
            ProductImageFragment fragment = new ProductImageFragment();
            fragment.imageUrl = lineItem.ProductBigImage;
            // isOrder is set on both paths, which differ only in the image URL and in the third
            // navigator argument (1 for the big image, 4 for the small one).
            fragment.isOrder = true;
            FragmentNavigator.instance.addFragment(fragment, true, 1);
        } else if (lineItem.ProductImage != null &&
                !lineItem.ProductImage.isEmpty()) {
            ProductImageFragment fragment = new ProductImageFragment();
            fragment.imageUrl = lineItem.ProductImage;
            fragment.isOrder = true;
            FragmentNavigator.instance.addFragment(fragment, true, 4);
        }
    }
}
