/*
 * Feeds autocomplete results into a RecyclerView, showing each AutoCompleteResultItem as one of
 * four rows chosen by its integer type: 0 header, 1 brand, 2 category, 3 product. setItems
 * replaces the whole list, getItemViewType passes the item's type straight through,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills that layout from the
 * same position. The sticky-header callbacks read the same list, so the pinned header is the
 * nearest type-0 item at or above the first visible row. Brand, category and product rows send
 * clicks to the ItemClickListener given at construction; header rows register no click handler.
 */
package com.telnedex.morhipo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.like.util.AppHelpers;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.service.response.AutoCompleteResultItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.kodmap.library.kmrecyclerviewstickyheader.KmStickyListener {

    /**
     * The adapter owns this list and setItems copies into it, so later changes to the caller's
     * list do not reach the adapter; every position used by the other methods indexes into it.
     */
    private ArrayList<AutoCompleteResultItem> items;
    private ItemClickListener itemClickListener;

    public AutoCompleteAdapter(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        items = new ArrayList<>();
    }

    /**
     * Clearing before adding makes the new results replace the old ones instead of being appended;
     * a full refresh follows because every position and type may have changed.
     */
    public void setItems(List<AutoCompleteResultItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type doubles as the view type, so it must be 0 to 3; any other value reaches
        // onCreateViewHolder and throws there.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast assumes the holder was created for this same type by onCreateViewHolder; a
        // type outside 0 to 3 binds nothing.
        int type = items.get(position).getType();
        switch (type) {
            case 0: {
                HeaderViewHolder item = (HeaderViewHolder) holder;
                AutoCompleteResultItem resultItem = items.get(position);
                item.headerText.setText(resultItem.getName());
                break;
            }
            case 1: {
                BrandViewHolder item = (BrandViewHolder) holder;
                AutoCompleteResultItem resultItem = items.get(position);
                item.brandText.setText(resultItem.getName());
                break;
            }
            case 2: {
                CategoryViewHolder item = (CategoryViewHolder) holder;
                AutoCompleteResultItem resultItem = items.get(position);
                item.categoryText.setText(resultItem.getName());
                break;
            }
            case 3: {
                ProductViewHolder item = (ProductViewHolder) holder;
                AutoCompleteResultItem resultItem = items.get(position);
                item.setContent(resultItem);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_autocomplete_header, parent, false);
                return new HeaderViewHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_autocomplete_brand, parent, false);
                return new BrandViewHolder(view, itemClickListener);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_autocomplete_category, parent, false);
                return new CategoryViewHolder(view, itemClickListener);
            }
            case 3: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_autocomplete_product, parent, false);
                return new ProductViewHolder(view, itemClickListener);
            }
            // An item type outside 0 to 3 fails here when its row is first created.
            default:
                throw new IllegalArgumentException("Unknown view type");
        }
    }


    @Override
    public Integer getHeaderLayout(Integer itemPosition) {
        return R.layout.item_autocomplete_header;
    }

    /**
     * headerPosition comes from getHeaderPositionForItem, so the pinned header shows the name of
     * the nearest header item at or above the first visible row.
     */
    @Override
    public void bindHeaderData(View headerView, Integer headerPosition) {
        ((TextView) headerView.findViewById(R.id.tv_header)).setText(items.get(headerPosition).getName());
    }

    @Override
    public Boolean isHeader(Integer itemPosition) {
        return items.get(itemPosition).getType() == 0;
    }

    /**
     * Walks backwards from itemPosition and returns the first header it finds. Position 0 is never
     * tested, because the loop stops above it and 0 is returned as the fallback. Example with
     * types [0,1,1,0,3]: item 4 checks 4, then 3, and returns 3; item 2 checks 2 and 1 and returns
     * 0.
     */
    @Override
    public Integer getHeaderPositionForItem(Integer itemPosition) {
        Integer headerPosition = 0;

        Integer currentPosition = itemPosition;
        while (currentPosition > 0) {
            if (isHeader(currentPosition)) {
                return currentPosition;
            }
            currentPosition -= 1;
        }

        return headerPosition;
    }


    /**
     * Receives the row's root view and the item at the clicked position.
     */
    public interface ItemClickListener {
        void onItemClick(View clickedView, AutoCompleteResultItem item);
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView productImage;
        TextView nameText;
        TextView priceText;

        ProductViewHolder(View itemView, final ItemClickListener itemClickListener) {
            super(itemView);
            productImage = itemView.findViewById(R.id.ivProduct);
            nameText = itemView.findViewById(R.id.tvDisplayName);
            priceText = itemView.findViewById(R.id.tvPrice);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is -1 while the holder is detached or the data is being
                    // refreshed, so the range check keeps a click in that window from indexing
                    // outside the list.
                    if (getAdapterPosition() >= 0 && getAdapterPosition() < items.size())
                        itemClickListener.onItemClick(itemView, items.get(getAdapterPosition()));
                }
            });
        }

        /**
         * Only the first image is loaded. With no images, the pending Picasso request is cancelled
         * and the drawable cleared, so a recycled row neither keeps nor later receives the
         * previous product's picture.
         */
        public void setContent(AutoCompleteResultItem autoCompleteResultItem) {
            if (autoCompleteResultItem.getImages() != null && autoCompleteResultItem.getImages().size() > 0)
                Picasso.get().load(String.valueOf(AppHelpers.toValidNetworkUrl(autoCompleteResultItem.getImages().get(0)))).into(productImage, null);
            else {
                Picasso.get().cancelRequest(productImage);
                productImage.setImageDrawable(null);
            }
            nameText.setText(autoCompleteResultItem.getName());
            // The price arrives as a string; a null or non-numeric value makes parseDouble throw
            // during binding. The format groups thousands and keeps two decimals in the default
            // locale, e.g. 1234.5 becomes 1,234.50 TL under an English locale.
            double price = Double.parseDouble(autoCompleteResultItem.getPrice());
            priceText.setText(String.format("%,.2f", price) + " TL");
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView categoryText;

        CategoryViewHolder(View itemView, final ItemClickListener itemClickListener) {
            super(itemView);
            categoryText = itemView.findViewById(R.id.tvCategory);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same range check as the product row, guarding against a -1 or stale adapter
                    // position.
                    if (getAdapterPosition() >= 0 && getAdapterPosition() < items.size())
                        itemClickListener.onItemClick(itemView, items.get(getAdapterPosition()));
                }
            });
        }
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        TextView brandText;

        BrandViewHolder(View itemView, final ItemClickListener itemClickListener) {
            super(itemView);
            brandText = itemView.findViewById(R.id.tvBrand);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same range check as the product row, guarding against a -1 or stale adapter
                    // position.
                    if (getAdapterPosition() >= 0 && getAdapterPosition() < items.size())
                        itemClickListener.onItemClick(itemView, items.get(getAdapterPosition()));
                }
            });
        }
    }


    /**
     * Used only for in-list header rows, and no click listener is attached.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView headerText;

        HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.tv_header);
        }
    }

}
