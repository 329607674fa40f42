/*
 * Picasso callback for one pager page's main image: on either outcome it writes the page index to
 * the Crashlytics log and hides that page's loading indicator.
 */
package com.telnedex.morhipo.fragments.product;

import android.view.View;
import android.widget.ImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Callback;

import app.util.AppUtils;

class MainImageLoadCallback implements Callback {

    /**
     * Pager index of the page, used only in the log messages.
     */
    final int position;
    final ImageView progressImageView;

    MainImageLoadCallback(ProductImageFragment.ImagePagerAdapter owner, int position, ImageView progressImageView) {
        this.position = position;
        this.progressImageView = progressImageView;
    }

    @Override
    public void onError(Exception e) {
        FirebaseCrashlytics.getInstance().log(
                AppUtils.newBuilderWith("A/SizeID 4 not loaded for index: ").append(position)
                        .toString());
        // Hiding the indicator on error as well means a failed load does not leave the loading GIF
        // over the page.
        progressImageView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {

        FirebaseCrashlytics.getInstance().log(
                AppUtils.newBuilderWith("A/SizeID 4 loaded for index: ").append(position).toString());

        // Success and error both hide the indicator; each also writes a log line.
        progressImageView.setVisibility(View.GONE);
    }

}
