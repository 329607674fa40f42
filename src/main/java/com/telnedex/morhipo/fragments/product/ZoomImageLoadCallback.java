/*
 * Picasso callback for one page's zoomable image. On success it shows the zoom view, resets its
 * zoom to 1x and hides the main image half a second later; on error it only writes a log line, so
 * the main image stays in place.
 */
package com.telnedex.morhipo.fragments.product;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.extensions.TouchImageView;
import com.squareup.picasso.Callback;

import app.util.AppUtils;

class ZoomImageLoadCallback implements Callback {

    final TouchImageView zoomImageView;
    final ImageView mainImageView;
    final int position;

    ZoomImageLoadCallback(ProductImageFragment.ImagePagerAdapter owner, TouchImageView zoomImageView,
            ImageView mainImageView, int position) {
        this.zoomImageView = zoomImageView;
        this.mainImageView = mainImageView;
        this.position = position;
    }

    @Override
    public void onError(Exception e) {

        FirebaseCrashlytics.getInstance().log(
                AppUtils.newBuilderWith("A/SizeID 5 not loaded for index: ")
                        .append(position).toString());

    }

    @Override
    public void onSuccess() {

        zoomImageView.setVisibility(View.VISIBLE);

        // The 500 ms delay keeps both views on screen briefly before the main one goes. new
        // Handler() binds to the calling thread's looper, which is the main thread since Picasso
        // runs its callbacks there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainImageView.setVisibility(View.GONE);
            }
        }, 500);

        zoomImageView.setZoom(1.0f);

        FirebaseCrashlytics.getInstance().log(
                AppUtils.newBuilderWith("A/SizeID 5 loaded for index: ")
                        .append(position).toString());
    }

}
