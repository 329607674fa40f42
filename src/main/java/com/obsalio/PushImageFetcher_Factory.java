/*
 * Builds a PushImageFetcher for Dagger from a Context provider, asking the provider again on every
 * get(). newInstance builds one from a Context that is already in hand.
 */
package com.obsalio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushImageFetcher_Factory implements Factory<PushImageFetcher> {
    private final Provider<Context> contextProvider;

    public PushImageFetcher_Factory(Provider<Context> contextProvider2) {
        this.contextProvider = contextProvider2;
    }

    @Override
    public PushImageFetcher get() {
        return new PushImageFetcher(this.contextProvider.get());
    }

    public static PushImageFetcher_Factory create(Provider<Context> contextProvider2) {
        return new PushImageFetcher_Factory(contextProvider2);
    }

    public static PushImageFetcher newInstance(Context context) {
        return new PushImageFetcher(context);
    }
}
