/*
 * Builds InAppMessageManager from five providers and reads each one at the moment of construction.
 * get makes a new manager on every call, so the component wraps this factory in DoubleCheck to
 * keep a single instance. newInstance takes the first four dependencies as Object and casts them,
 * so an argument of the wrong type fails with ClassCastException when it is called.
 */
package com.obsalio;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppMessageManager_Factory implements Factory<InAppMessageManager> {
    private final Provider<ActionPerformer> actionPerformerProvider;

    private final Provider<RequestSender> requestSenderProvider;

    private final Provider<StateManager> stateManagerProvider;

    private final Provider<ImageFetcher> imageFetcherProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Only keeps the providers; nothing is fetched until get.
     */
    public InAppMessageManager_Factory(
            Provider<ActionPerformer> actionPerformerProvider,
            Provider<RequestSender> requestSenderProvider,
            Provider<StateManager> stateManagerProvider,
            Provider<ImageFetcher> imageFetcherProvider,
            Provider<Gson> gsonProvider) {
        this.actionPerformerProvider = actionPerformerProvider;
        this.requestSenderProvider = requestSenderProvider;
        this.stateManagerProvider = stateManagerProvider;
        this.imageFetcherProvider = imageFetcherProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public InAppMessageManager get() {
        // Argument order must match the InAppMessageManager constructor: action performer, request
        // sender, state manager, image fetcher, Gson.
        return new InAppMessageManager(
                actionPerformerProvider.get(),
                requestSenderProvider.get(),
                stateManagerProvider.get(),
                imageFetcherProvider.get(),
                gsonProvider.get());
    }

    /**
     * Static entry point used by the component's initialize, which passes the concrete
     * RequestSender and the ActionPerformer and ImageFetcher interface bindings.
     */
    public static InAppMessageManager_Factory create(
            Provider<ActionPerformer> actionPerformerProvider,
            Provider<RequestSender> requestSenderProvider,
            Provider<StateManager> stateManagerProvider,
            Provider<ImageFetcher> imageFetcherProvider,
            Provider<Gson> gsonProvider) {
        return new InAppMessageManager_Factory(
                actionPerformerProvider,
                requestSenderProvider,
                stateManagerProvider,
                imageFetcherProvider,
                gsonProvider);
    }

    public static InAppMessageManager newInstance(
            Object actionPerformer,
            Object requestSender,
            Object stateManager,
            Object imageFetcher,
            Gson gson) {
        // Casts each Object argument to its constructor type; Gson is already typed and is passed
        // through unchanged.
        return new InAppMessageManager(
                (ActionPerformer) actionPerformer,
                (RequestSender) requestSender,
                (StateManager) stateManager,
                (ImageFetcher) imageFetcher,
                gson);
    }
}
