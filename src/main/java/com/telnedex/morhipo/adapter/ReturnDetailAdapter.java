/*
 * Lists the line items of one return in a RecyclerView. onCreateViewHolder inflates each row with
 * the activity's shared inflater, and the holder looks up its views and sets their fonts once.
 * onBindViewHolder fills the row from the LineItem at that position: Picasso loads the thumbnail,
 * gift packages get a shorter text layout than regular products, and the merchant row appears only
 * for external items. Tapping the thumbnail pushes a ProductImageFragment with the large image
 * through FragmentNavigator.
 */
package com.telnedex.morhipo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.like.util.AppHelpers;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.extensions.ProductImageFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.service.response.LineItem;
import com.telnedex.morhipo.utilities.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ReturnDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, and getItemCount reads its size on every call.
     */
    public ArrayList<LineItem> lineItems;

    public ReturnDetailAdapter(ArrayList<LineItem> lineItems) {
        this.lineItems = lineItems;
    }

    @Override
    public int getItemCount() {
        return lineItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders of this type are filled; any other holder is left as it is.
        if (holder instanceof ReturnDetailViewHolder) {
            ReturnDetailViewHolder viewHolder = (ReturnDetailViewHolder) holder;
            final LineItem lineItem = lineItems.get(position);
            // A null or empty image name skips the Picasso load.
            if (lineItem.ProductImage != null && lineItem.ProductImage.length() > 0)
                Picasso.get().load(AppHelpers.toValidNetworkUrl(lineItem.ProductImage)).into((viewHolder.returnedImage), null);
            // Gift packages show only the product name, without brand and variant details
            if(lineItem.ProductIntegrationCode.equals("HEDIYEPAKETI")) {
                viewHolder.brandText.setText(lineItem.ProductName);
                viewHolder.nameText.setVisibility(View.GONE);
                // Quantity only, e.g. 2 gives "2 Adet".
                viewHolder.expText.setText(new StringBuilder("").append(lineItem.Quantity).append(" Adet").toString());
            }
            else{
                viewHolder.brandText.setText(lineItem.Brand);
                // Visibility is set back to VISIBLE because a recycled row may have been hidden by
                // the gift-package branch.
                viewHolder.nameText.setVisibility(View.VISIBLE);
                viewHolder.nameText.setText(lineItem.Name);
                // Quantity, colour and size joined with slashes, e.g. quantity 1, colour Black,
                // size M gives "1 Adet / Black / M".
                viewHolder.expText.setText(new StringBuilder("").append(lineItem.Quantity).append(" Adet / ").append(lineItem.Color).append(" / ").append(lineItem.Size).toString());
            }
            // The price goes through the shared AppUtils.numberFormat and gets a " TL" suffix.
            viewHolder.priceText.setText(AppUtils.numberFormat.format(lineItem.SalesPrice) + " TL");
            viewHolder.returnedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing when the item has no large image.
                    if (lineItem.ProductBigImage != null && !lineItem.ProductBigImage.isEmpty()) {
                        ProductImageFragment fragment = new ProductImageFragment();
                        fragment.imageUrl = lineItem.ProductBigImage;
                        fragment.isOrder = true;
                        FragmentNavigator.instance.addFragment(fragment, true, 4);
                    }
                }
            });
            // The merchant row is shown only when the item is external and has a merchant name.
            // Both branches set the visibility so that recycled rows never keep a stale state.
            if (lineItem.IsExternal && lineItem.MerchantName!=null)
            {
                viewHolder.merchantLayout.setVisibility(View.VISIBLE);
                viewHolder.merchantText.setText(lineItem.MerchantName);
            }
            else
                    viewHolder.merchantLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = MainActivity.inflater.inflate(R.layout.row_returns_detail, parent, false);
        RecyclerView.ViewHolder viewHolder = new ReturnDetailViewHolder(v);
        return viewHolder;
    }

    /**
     * Caches the row's views so binding does not search the layout again; the fonts are applied
     * once, when the row is created.
     */
    class ReturnDetailViewHolder extends RecyclerView.ViewHolder {
        ImageView returnedImage;
        TextView priceText, nameText, brandText, expText, merchantText, merchantLabel;
        LinearLayout merchantLayout;
        public ReturnDetailViewHolder(View itemView) {
            super(itemView);
            returnedImage = (ImageView) itemView.findViewById(R.id.returnedOrderIV);
            brandText = (TextView) itemView.findViewById(R.id.brandNameTV);
            nameText = (TextView) itemView.findViewById(R.id.productNameTV);
            expText = (TextView) itemView.findViewById(R.id.productExpTV);
            priceText = (TextView) itemView.findViewById(R.id.salesPriceTV);
            merchantText = (TextView) itemView.findViewById(R.id.tv_merchant_name);
            // The label is only styled here; binding never changes its text.
            merchantLabel = (TextView) itemView.findViewById(R.id.merchantNameTV);
            merchantLayout = (LinearLayout) itemView.findViewById(R.id.ll_merchant);

            brandText.setTypeface(AppHelpers.typefaceMedium);
            nameText.setTypeface(AppHelpers.typefaceItalic);
            expText.setTypeface(AppHelpers.typefaceItalic);
            priceText.setTypeface(AppHelpers.typefaceMedium);
            merchantLabel.setTypeface(AppHelpers.typefaceItalic);
            merchantText.setTypeface(AppHelpers.typefaceMedium);
        }
    }
}
