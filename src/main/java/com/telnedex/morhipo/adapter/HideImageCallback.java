/*
 * Picasso callback that hides an image view when its load fails; a successful load leaves the view
 * as it is.
 */
package com.telnedex.morhipo.adapter;

import android.widget.ImageView;

import static android.view.View.GONE;

class HideImageCallback implements com.squareup.picasso.Callback {

    final ImageView imageView;

    HideImageCallback(DiscountsAdapter adapter, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onError(Exception e) {
        imageView.setVisibility(GONE);
    }

    @Override
    public void onSuccess() {

    }

}
