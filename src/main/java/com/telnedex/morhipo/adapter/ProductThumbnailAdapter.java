/*
 * Lists product image thumbnails and marks one as selected through each image's isCheck flag. A
 * checked thumbnail's card takes the primary button color, and the others stay transparent.
 * Tapping an unchecked thumbnail clears the flag on every image, sets it on the tapped one,
 * informs the listener and then redraws the whole list. Tapping the checked one does nothing. The
 * flags live on the ProductImage objects, so the selection is shared with anything else holding
 * the same images.
 */
package com.telnedex.morhipo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.like.util.AppHelpers;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.ProductImage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnThumbnailSelectedListener {
        public void onImageSelected(ProductImage image);
    }
    private ArrayList<ProductImage> images = null;
    private OnThumbnailSelectedListener listener = null;

    public ProductThumbnailAdapter(ArrayList<ProductImage> images, OnThumbnailSelectedListener listener) {
        this.images = images;
        this.listener = listener;
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public CardView colorCard;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);

            this.image = (ImageView) itemView.findViewById(R.id.img_product);
            this.colorCard = (CardView) itemView.findViewById(R.id.colorItem);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (this.images != null) {
            return this.images.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbnailViewHolder thumbnailHolder = (ThumbnailViewHolder) holder;
        final ProductImage image = this.images.get(position);

        Picasso.get().load(AppHelpers.toValidNetworkUrl(image.MediaPath)).into(thumbnailHolder.image, null);
        // Colors come from the static activity's resources, so that activity must exist whenever
        // rows are bound.
        thumbnailHolder.colorCard.setCardBackgroundColor(image.isCheck ? MainActivity.activity.getResources().getColor(R.color.primary_button) : MainActivity.activity.getResources().getColor(R.color.transparent));

        thumbnailHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (image.isCheck) return;

                for (ProductImage img : ProductThumbnailAdapter.this.images) {
                    img.isCheck = false;
                }

                image.isCheck = true;
                // The listener runs before notifyDataSetChanged, so it sees the updated flags
                // before the list is redrawn.
                ProductThumbnailAdapter.this.listener.onImageSelected(image);

                ProductThumbnailAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MainActivity.inflater.inflate(R.layout.row_imagethumb, parent, false);

        return new ThumbnailViewHolder(view);
    }
}
