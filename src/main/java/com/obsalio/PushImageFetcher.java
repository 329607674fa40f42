/*
 * Downloads push and in-app images through Glide, using a fixed target size for each layout, and
 * every request goes through GlideUtil.downloadImageWithListener. For picture lists, fetchFull
 * loads one item at a time, starting the next load from each Glide callback. It removes items
 * whose image fails from the caller's list and calls AllCompletedListener once it reaches the end.
 * clearCache empties Glide's memory cache on the calling thread and its disk cache on a background
 * task.
 */
package com.obsalio;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.TypedValue;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

class PushImageFetcher implements ImageFetcher {

    /**
     * Told once every picture of a carousel list has been fetched or dropped.
     */
    interface AllCompletedListener {
        void onCompleted();
    }

    /**
     * Width and height pairs handed to GlideUtil for each kind of picture. Slider pictures reuse
     * the big-picture size.
     */
    static final int BIG_PICTURE_HEIGHT = 192;
    static final int BIG_PICTURE_WIDTH = 344;
    static final int CAROUSEL_PICTURE_HEIGHT = 192;
    static final int CAROUSEL_PICTURE_WIDTH = 206;
    static final int LARGE_ICON_SIZE = 40;
    static final int PRODUCT_DISCOVERY_PICTURE_HEIGHT = 256;
    static final int PRODUCT_DISCOVERY_PICTURE_WIDTH = 172;

    final Context context;

    PushImageFetcher(Context context) {
        this.context = context;
    }

    @Override
    public void clearCache(String url) {
        // Glide expects clearMemory on the main thread and clearDiskCache off it, which is why the
        // two calls are split.
        Glide.get(this.context).clearMemory();
        // The disk cache has to be cleared off the main thread
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voidArr) {
                Glide.get(PushImageFetcher.this.context).clearDiskCache();
                return null;
            }
        }.execute(new Void[0]);
    }

    @Override
    public void fetchLargeIcon(String url, RequestListener<Bitmap> listener) {
        fetch(url, listener, LARGE_ICON_SIZE, LARGE_ICON_SIZE);
    }

    @Override
    public void fetchBigPicture(String url, RequestListener<Bitmap> listener) {
        fetch(url, listener, BIG_PICTURE_WIDTH, BIG_PICTURE_HEIGHT);
    }

    @Override
    public void fetchInAppMessagePicture(String url, RequestListener<Bitmap> listener, int fixedWidth, int fixedHeight) {
        fetch(url, listener, fixedWidth, fixedHeight);
    }

    @Override
    public void fetchSliderPictures(List<ObsalioCarouselObject> obsalioCarouselObjects, AllCompletedListener allCompletedListener) {
        // Each picture-list method starts fetchFull at position 0. The list passed in is changed
        // in place, so afterwards it holds only the items whose image loaded.
        fetchFull(this.context, obsalioCarouselObjects, allCompletedListener, BIG_PICTURE_WIDTH, BIG_PICTURE_HEIGHT, 0);
    }

    @Override
    public void fetchCarouselPictures(List<ObsalioCarouselObject> obsalioCarouselObjects, AllCompletedListener allCompletedListener) {
        fetchFull(this.context, obsalioCarouselObjects, allCompletedListener, CAROUSEL_PICTURE_WIDTH, CAROUSEL_PICTURE_HEIGHT, 0);
    }

    @Override
    public void fetchProductDiscoveryPictures(List<ObsalioCarouselObject> obsalioCarouselObjects, AllCompletedListener allCompletedListener) {
        fetchFull(this.context, obsalioCarouselObjects, allCompletedListener, PRODUCT_DISCOVERY_PICTURE_WIDTH, PRODUCT_DISCOVERY_PICTURE_HEIGHT, 0);
    }

    @Override
    public void fetch(String url, RequestListener<Bitmap> listener, int fixedWidth, int fixedHeight) {
        GlideUtil.downloadImageWithListener(this.context, url, listener, fixedWidth, fixedHeight);
    }

    // Downloads the pictures one after another and notifies the listener once all are done
    final void fetchFull(final Context context, final List<ObsalioCarouselObject> carouselObjects, final AllCompletedListener listener, final int fixedWidth, final int fixedHeight, final int position) {
        // An empty list completes at once. Example with three items where item 1 fails: position 0
        // loads and moves on to 1. Item 1 fails and is removed, leaving two items, so position 1
        // is retried with the former item 2. That loads and moves on to 2, which equals the size,
        // so onCompleted fires.
        if (position >= carouselObjects.size()) {
            listener.onCompleted();
        } else {
            final int nextPosition = position + 1;
            GlideUtil.downloadImageWithListener(context, carouselObjects.get(position).getPicturePath(),
                    new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Drop the failed item; the next one now sits at the same position
                            carouselObjects.remove(position);
                            fetchFull(context, carouselObjects, listener, fixedWidth, fixedHeight, position);
                            // Returning false from either callback lets Glide still deliver the
                            // result to its target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            fetchFull(context, carouselObjects, listener, fixedWidth, fixedHeight, nextPosition);
                            return false;
                        }
                    },
                    fixedWidth, fixedHeight);
        }
    }

    private int getPixelValueOfDpi(int dpi) {
        // Scales by the context's display metrics, and the int cast truncates any fraction.
        return (int) TypedValue.applyDimension(1, (float) dpi, this.context.getResources().getDisplayMetrics());
    }
}
