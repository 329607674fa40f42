/*
 * Pages through a product's images without end. getCount reports Integer.MAX_VALUE, and each
 * position maps onto the image list by modulo, so swiping keeps cycling through the images. Each
 * page is an extensions ProductImageFragment given the image URL and a click listener. A click
 * logs analytics for the product, calls the detail fragment's onPause and adds a fragments.product
 * ProductImageFragment opened at the tapped position. The image and thumbnail lists are copied at
 * construction, so later changes to the caller's lists are not seen.
 */
package com.telnedex.morhipo.adapter;

import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.product.ProductImageFragment;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.models.ProductImage;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;

import java.util.ArrayList;

public class ProductImagePagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<ProductImage> images;
    public ArrayList<ProductImage> thumbnails;
    public ProductDetailFragment detailFragment;

    public Product product;

    public ProductImagePagerAdapter(FragmentManager fm, ArrayList<ProductImage> images, ArrayList<ProductImage> thumbnails, ProductDetailFragment detailFragment, Product selectedProduct) {
        super(fm);

        // Both lists are copied into new ones. The caller's lists must be non-null, because addAll
        // throws NullPointerException on null.
        this.images = new ArrayList<ProductImage>();
        this.images.addAll(images);

        this.thumbnails = new ArrayList<ProductImage>();
        this.thumbnails.addAll(thumbnails);

        this.detailFragment = detailFragment;

        this.product = selectedProduct;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Fragment getItem(final int position) {
        ProductImage image = null;
        // With no images, the page is still built, only without an imageUrl.
        if (ProductImagePagerAdapter.this.images.size() > 0) {
            // Maps the unbounded position onto the list. For example, with 4 images, position 9
            // shows index 1.
            image = images.get(position % ProductImagePagerAdapter.this.images.size());
        }

        // The extensions variant shows a single page. It is a different class from the
        // fragments.product ProductImageFragment opened on click.
        com.telnedex.morhipo.extensions.ProductImageFragment fragment = new com.telnedex.morhipo.extensions.ProductImageFragment();
        if (image != null) {
            fragment.imageUrl = image.MediaPath;
        }

        fragment.imageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_detail), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.label_detail_image));
                AnalyticsTracker.trackProductImageClick(ProductImagePagerAdapter.this.product);

                ProductImageFragment productImageFragment = new ProductImageFragment();
                productImageFragment.images = ProductImagePagerAdapter.this.images;
                productImageFragment.zoomImages = ProductImagePagerAdapter.this.thumbnails;
                // Wrapped by the thumbnail count, not the image count. For example, with 4 images
                // and 2 thumbnails, position 5 selects thumbnail 1.
                productImageFragment.selectedPosition = position % ProductImagePagerAdapter.this.thumbnails.size();
                productImageFragment.productDetailFragment = ProductImagePagerAdapter.this.detailFragment;

                if (detailFragment != null) {
                    detailFragment.onPause();
                }

                FragmentNavigator.instance.addFragment(productImageFragment, true, 4);
            }
        };

        return fragment;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
