/*
 * Binds the user's favorite products into card_favorite_product cards, showing an out-of-stock
 * label unless HasStock is true, and a like button that starts liked. Unliking pulses the button
 * and at once asks the server to remove the product. On success the product is dropped from the
 * list, the whole list is redrawn, and the owning FavoritesFragment, if one is set, reloads its
 * favorites. Tapping a card opens a product detail page for that favorite, first recording its
 * brand as the channel when it has one.
 */
package com.telnedex.morhipo.adapter;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.product.FavoritesFragment;
import com.telnedex.morhipo.models.FavoriteProduct;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.UnusedResponse;
import com.telnedex.morhipo.utilities.Channel;
import com.telnedex.morhipo.utilities.CardHelper;
import com.telnedex.morhipo.utilities.ChannelTracker;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;

import java.util.ArrayList;

public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so removals made after an unlike also change the list the caller passed
     * in.
     */
    private ArrayList<FavoriteProduct> favoriteProducts;
    /**
     * Set by the owner after construction. While it is null, a removal only updates this adapter's
     * list.
     */
    public FavoritesFragment favoritesFragment;

    public FavoritesAdapter(ArrayList<FavoriteProduct> favorites) {
        favoriteProducts = favorites;
    }

    @Override
    public int getItemCount() {
        return favoriteProducts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CardHelper.ProductViewHolder productViewHolder = (CardHelper.ProductViewHolder) holder;
        final FavoriteProduct currentProduct = favoriteProducts.get(position);
        // A null entry is skipped before anything is bound, listeners included.
        if (currentProduct == null) {
            return;
        }

        CardHelper.bindFavoriteProduct(productViewHolder, currentProduct);

        // HasStock is a nullable Boolean. Both null and false show the finished-product label.
        if (currentProduct.HasStock != null && currentProduct.HasStock) {
            productViewHolder.statusTV.setVisibility(View.GONE);
        } else {
            productViewHolder.statusTV.setVisibility(View.VISIBLE);
            productViewHolder.statusTV.setText(MorhipoApp.requireInstance().getString(R.string.product_finished));
        }

        // The tag is rewritten on every bind because recycled views carry the tag of the row they
        // last showed.
        productViewHolder.favButton.setTag(position);

        // LIKE BUTTON
        productViewHolder.favButton.setVisibility(View.VISIBLE);
        // Every row here is a favorite, so the button starts liked. The listener is replaced on
        // each bind so it refers to this row's product.
        productViewHolder.favButton.setLiked(true);
        productViewHolder.favButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {

            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // setLiked(false) waits for the 350 ms pulse to end. The server removal below
                // starts at the same time and does not wait for the animation.
                final LikeButton button = likeButton;
                YoYo.with(Techniques.Pulse)
                        .duration(350)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animation) {

                                button.setLiked(false);

                            }
                        })
                        .playOn(button);
                // Only onSuccess is handled, so the row leaves the list only after the server
                // confirms the removal.
                User.current().removeFromMyFavorites(currentProduct.ProductID, new BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        final UnusedResponse response = (UnusedResponse) data;
                        // Removes by equals on the captured product, not by the bound position, so
                        // the right entry goes even if rows have shifted since binding.
                        favoriteProducts.remove(currentProduct);
                        notifyDataSetChanged();

                        final FavoritesFragment fragment = favoritesFragment;
                        if (fragment != null) {
                            fragment.loadFavorites();
                        }
                    }
                });
            }
        });
        // LIKE BUTTON END

        productViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel is changed only when the favorite has a brand.
                if (currentProduct.Brand != null) {
                    ChannelTracker.setChannel(Channel.BRAND, currentProduct.Brand);
                }

                ProductDetailFragment productDetailFragment = ProductDetailFragment.newInstance();
                // The detail page gets a Product built from the favorite, plus the favorite's own
                // URL, before it is shown.
                productDetailFragment.product = new Product(currentProduct);
                productDetailFragment.isForCampaign = false;
                productDetailFragment.ProductUrl = currentProduct.ProductUrl;
                FragmentNavigator.instance.replaceFragmentWithAnimation(productDetailFragment, true, 4);
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the activity's shared static inflater. attachToRoot is false because RecyclerView
        // attaches the item view itself.
        View itemView = MainActivity.inflater.inflate(R.layout.card_favorite_product, parent, false);
        return new CardHelper.ProductViewHolder(itemView);
    }

}
