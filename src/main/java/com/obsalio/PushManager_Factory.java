/*
 * Builds PushManager instances for Dagger's dependency injection by taking each collaborator from
 * its own Provider. get() asks every provider again on each call, so whether collaborators are
 * shared depends on how the providers are bound. create wraps a set of providers in a factory, and
 * newInstance builds directly from ready objects.
 */
package com.obsalio;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so get() is the only entry point the injection graph uses.
 */
public final class PushManager_Factory implements Factory<PushManager> {
    private final Provider<StateManager> stateManagerProvider;

    private final Provider<ActionPerformer> actionPerformerProvider;

    private final Provider<RequestSender> requestSenderProvider;

    private final Provider<InAppMessageProvider> inAppMessageProvider;

    private final Provider<CarouselBuilder> carouselBuilderProvider;

    private final Provider<ImageFetcher> imageFetcherProvider;

    private final Provider<NotificationHelper> notificationHelperProvider;

    public PushManager_Factory(Provider<StateManager> stateManagerProvider, Provider<ActionPerformer> actionPerformerProvider, Provider<RequestSender> requestSenderProvider, Provider<InAppMessageProvider> inAppMessageProvider, Provider<CarouselBuilder> carouselBuilderProvider, Provider<ImageFetcher> imageFetcherProvider, Provider<NotificationHelper> notificationHelperProvider) {
        this.stateManagerProvider = stateManagerProvider;
        this.actionPerformerProvider = actionPerformerProvider;
        this.requestSenderProvider = requestSenderProvider;
        this.inAppMessageProvider = inAppMessageProvider;
        this.carouselBuilderProvider = carouselBuilderProvider;
        this.imageFetcherProvider = imageFetcherProvider;
        this.notificationHelperProvider = notificationHelperProvider;
    }

    @Override
    public PushManager get() {
        // Arguments are passed in the constructor's own order, which differs from the field
        // declaration order only in name, not in position.
        return new PushManager(stateManagerProvider.get(), actionPerformerProvider.get(), requestSenderProvider.get(), inAppMessageProvider.get(), carouselBuilderProvider.get(), imageFetcherProvider.get(), notificationHelperProvider.get());
    }

    public static PushManager_Factory create(Provider<StateManager> stateManagerProvider, Provider<ActionPerformer> actionPerformerProvider, Provider<RequestSender> requestSenderProvider, Provider<InAppMessageProvider> inAppMessageProvider, Provider<CarouselBuilder> carouselBuilderProvider, Provider<ImageFetcher> imageFetcherProvider, Provider<NotificationHelper> notificationHelperProvider) {
        return new PushManager_Factory(stateManagerProvider, actionPerformerProvider, requestSenderProvider, inAppMessageProvider, carouselBuilderProvider, imageFetcherProvider, notificationHelperProvider);
    }

    /**
     * Takes plain Objects and casts each one, so passing the wrong type fails with
     * ClassCastException at this call.
     */
    public static PushManager newInstance(Object stateManager, Object actionPerformer, Object requestSender, Object inAppMessageProvider, Object carouselBuilder, Object imageFetcher, Object notificationHelper) {
        return new PushManager((StateManager) stateManager, (ActionPerformer) actionPerformer, (RequestSender) requestSender, (InAppMessageProvider) inAppMessageProvider, (CarouselBuilder) carouselBuilder, (ImageFetcher) imageFetcher, (NotificationHelper) notificationHelper);
    }
}
