package com.obsalio;

import android.os.AsyncTask;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's disk cache for PushImageFetcher.clearCache.
 */
class PushImageFetcher$1 extends AsyncTask<Void, Void, Void> {

    final PushImageFetcher fetcher;

    PushImageFetcher$1(PushImageFetcher fetcher) {
        super();
        this.fetcher = fetcher;
    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        // doInBackground runs off the main thread, which clearDiskCache requires.
        Glide.get(PushImageFetcher$1.this.fetcher.context).clearDiskCache();
        return null;
    }
}
