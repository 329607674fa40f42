/*
 * Declares the picture downloads used for pushes and in-app messages. Single pictures report
 * through a Glide RequestListener, while the slider, carousel and product discovery lists report
 * through PushImageFetcher.AllCompletedListener instead.
 */
package com.obsalio;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;

import java.util.List;

/**
 * Downloads the pictures of pushes and in-app messages at their fixed sizes.
 */
interface ImageFetcher {

    void clearCache(String url);

    void fetchLargeIcon(String url, RequestListener<Bitmap> listener);

    void fetchBigPicture(String url, RequestListener<Bitmap> listener);

    /**
     * Unlike the large icon and big picture fetches, the caller picks the size here;
     * InAppMessageView passes 56 dp for both sides.
     */
    void fetchInAppMessagePicture(String url, RequestListener<Bitmap> listener, int fixedWidth, int fixedHeight);

    void fetchSliderPictures(List<ObsalioCarouselObject> obsalioCarouselObjects, PushImageFetcher.AllCompletedListener allCompletedListener);

    void fetchCarouselPictures(List<ObsalioCarouselObject> obsalioCarouselObjects, PushImageFetcher.AllCompletedListener allCompletedListener);

    void fetchProductDiscoveryPictures(List<ObsalioCarouselObject> obsalioCarouselObjects, PushImageFetcher.AllCompletedListener allCompletedListener);

    void fetch(String url, RequestListener<Bitmap> listener, int fixedWidth, int fixedHeight);
}
