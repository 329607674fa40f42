package com.obsalio;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

/**
 * Callback for one step of fetchFull. It carries everything needed to start the next step.
 */
class PushImageFetcher$2 implements RequestListener<Bitmap> {

    final PushImageFetcher fetcher;
    final List carouselObjects;
    final int position;
    final Context context;
    final PushImageFetcher$AllCompletedListener listener;
    final int width;
    final int height;
    final int nextPosition;

    PushImageFetcher$2(PushImageFetcher fetcher, List carouselObjects, int position, Context context, PushImageFetcher$AllCompletedListener listener, int width, int height, int nextPosition) {
        this.fetcher = fetcher;
        this.carouselObjects = carouselObjects;
        this.position = position;
        this.context = context;
        this.listener = listener;
        this.width = width;
        this.height = height;
        this.nextPosition = nextPosition;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Drop the failed item; the next one now sits at the same position
        this.carouselObjects.remove(position);
        // The caller's list shrinks, so once completed it holds only items that loaded.
        fetcher.fetchFull(this.context, this.carouselObjects, this.listener, this.width, this.height, this.position);
        // Returning false lets Glide still handle the failure through its target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // After a success, the following index is fetched with the same size and listener.
        fetcher.fetchFull(this.context, this.carouselObjects, this.listener, this.width, this.height, this.nextPosition);
        return false;
    }
}
