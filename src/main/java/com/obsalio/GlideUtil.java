package com.obsalio;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Picture loading through Glide, so loaded pictures land in Glide's caches.
 */
final class GlideUtil {

    private GlideUtil() {
    }

    /**
     * Starts the download and returns; the listener hears the outcome.
     */
    static void downloadImageWithListener(Context context, String url, RequestListener<Bitmap> listener, int fixedWidth, int fixedHeight) {
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .listener(listener)
                .submit(fixedWidth, fixedHeight);
    }

    /**
     * Loads at the picture's own size; see loadImageBitmap(Context, String, int, int).
     */
    static Bitmap loadImageBitmap(Context context, String url) {
        return loadImageBitmap(context, url, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    /**
     * Blocks until the picture is loaded, so it must run off the main thread. Returns null when the
     * picture cannot be loaded.
     */
    static Bitmap loadImageBitmap(Context context, String url, int fixedWidth, int fixedHeight) {
        try {
            return Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(url)
                    .submit(fixedWidth, fixedHeight)
                    .get();
        } catch (Exception e) {
            Obsalio.logger().d("Image cannot be loaded: " + url);
            return null;
        }
    }
}
