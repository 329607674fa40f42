/*
 * Shows a product's images in a RecyclerView and loads each MediaPath through Picasso. Tapping an
 * image passes analytics strings to AnalyticsTracker.formatEventKey and builds a
 * ProductImageFragment with the image list, the thumbnail list, a starting position and the detail
 * fragment. It then calls the detail fragment's onPause directly and adds the new fragment through
 * FragmentNavigator.
 */
package com.telnedex.morhipo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.product.ProductImageFragment;
import com.telnedex.morhipo.models.ProductImage;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These fields are public and can be replaced. getItemCount reads images on every call, so a
     * replacement needs a notify call to refresh the list.
     */
    public ArrayList<ProductImage> images;
    public ArrayList<ProductImage> thumbnails;
    public ProductDetailFragment detailFragment;

    public ProductImageAdapter(ArrayList<ProductImage> images, ArrayList<ProductImage> thumbnails, ProductDetailFragment detailFragment) {
        super();
        this.images = images;
        this.thumbnails = thumbnails;
        this.detailFragment = detailFragment;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder imagesHolder = (ImageViewHolder) holder;
        ProductImage image = this.images.get(position);

        // Images without a MediaPath are not loaded, so a recycled view has its previous
        // picture cleared.
        if (image.MediaPath != null) {
            // The path goes through AppHelpers.toValidNetworkUrl before Picasso loads it. No
            // callback is registered.
            Picasso.get().load(AppHelpers.toValidNetworkUrl(image.MediaPath)).into(imagesHolder.image, null);
        } else {
            // Cancelling first stops an earlier request for this recycled view from filling it
            // after it has been cleared.
            Picasso.get().cancelRequest(imagesHolder.image);
            imagesHolder.image.setImageDrawable(null);
        }

        imagesHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_detail), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.label_detail_image));

                ProductImageFragment fragment = new ProductImageFragment();
                fragment.images = ProductImageAdapter.this.images;
                fragment.zoomImages = ProductImageAdapter.this.thumbnails;
                // The image position is wrapped by the thumbnail count. For example, position 5
                // with 3 thumbnails selects index 2. thumbnails must not be empty, or the zero
                // divisor throws ArithmeticException.
                fragment.selectedPosition = position % ProductImageAdapter.this.thumbnails.size();
                fragment.productDetailFragment = ProductImageAdapter.this.detailFragment;

                if (ProductImageAdapter.this.detailFragment != null) {
                    // onPause is called by hand, outside the FragmentManager lifecycle, before the
                    // image fragment is added.
                    ProductImageAdapter.this.detailFragment.onPause();
                }

                FragmentNavigator.instance.addFragment(fragment, true, 4);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MainActivity.inflater.inflate(R.layout.image_item, parent, false);

        return new ImageViewHolder(view);
    }

    /**
     * Looks up item_image once per view, so binding does not repeat findViewById.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);

            this.image = (ImageView) itemView.findViewById(R.id.item_image);
        }
    }
}
