/*
 * Holds a product, its like button and the list adapter. When the sign-in completion callback
 * fires, it calls the adapter's toggleFavorite with them, so the favorite change is carried out
 * only after sign-in finishes.
 */
package com.telnedex.morhipo.adapter;

import com.like.LikeButton;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.models.Product;

class ProductLikeSigninListener implements SigninFragment.SigninCompletedListener {

    final Product product;
    final LikeButton likeButton;
    final ProductListAdapter adapter;

    ProductLikeSigninListener(ProductListAdapter adapter, Product product, LikeButton likeButton) {
        this.adapter = adapter;
        this.product = product;
        this.likeButton = likeButton;
    }

    @Override
    public void onSigninCompleted() {
        adapter.toggleFavorite(product, likeButton);
    }
}
