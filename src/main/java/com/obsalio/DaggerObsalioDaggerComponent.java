/*
 * Builds the SDK's object graph from one ObsalioDaggerModule and hands out its parts. initialize
 * connects each binding's factory to the providers of the bindings it needs, ordered so that every
 * provider field is set before a later factory receives it. The public accessors return bindings
 * such as the state manager and push manager. The inject methods fill the fields of Android
 * services, receivers and activities through their member injectors. Wiring creates no objects; a
 * binding is built when an accessor or inject call first asks for it, and Builder requires a
 * module before build.
 */
package com.obsalio;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that builds the SDK's object graph from one ObsalioDaggerModule. Every provider is
 * wrapped in DoubleCheck. Each binding is therefore created once, on its first get(), and that
 * same instance is returned to all callers and threads for the life of this component.
 */
public final class DaggerObsalioDaggerComponent implements ObsalioDaggerComponent {
    /**
     * Obsalio binding, built from Context alone; the module also turns it into NetworkManager's
     * response listener.
     */
    private Provider<Obsalio> obsalioProvider;

    private Provider<Storage> provideStorageProvider;

    private Provider<Context> provideContextProvider;

    /**
     * Concrete SQLite adapter; the module exposes it as the PersistenceAdapter binding held in
     * providePersistenceAdapterProvider.
     */
    private Provider<SQLitePersistenceAdapter> sQLitePersistenceAdapterProvider;

    /**
     * Second Gson binding, passed only to the SQLite persistence adapter, separate from
     * provideGsonProvider.
     */
    private Provider<Gson> provideGsonForStorageProvider;

    private Provider<PersistenceAdapter> providePersistenceAdapterProvider;

    /**
     * Concrete Volley adapter; the next field is its NetworkAdapter form, which NetworkManager
     * takes.
     */
    private Provider<VolleyNetworkAdapter> volleyNetworkAdapterProvider;

    private Provider<NetworkAdapter> provideVolleyNetworkAdapterProvider;

    /**
     * NetworkRequester form of NetworkManager; RequestSender depends on this, not on the concrete
     * NetworkManager.
     */
    private Provider<NetworkRequester> provideNetworkManagerProvider;

    private Provider<StateManager> stateManagerProvider;

    private Provider<NetworkManager> networkManagerProvider;

    private Provider<NetworkManager.OnNetworkResponseListener> provideNetworkResponseListenerProvider;

    /**
     * EventSender form of RequestSender, taken by ActionManager and LocationManager; other
     * consumers take the concrete RequestSender binding.
     */
    private Provider<EventSender> provideRequestSenderProvider;

    /**
     * ActionPerformer form of ActionManager, shared by InAppMessageManager and PushManager.
     */
    private Provider<ActionPerformer> provideActionPerformerProvider;

    private Provider<PushImageFetcher> pushImageFetcherProvider;

    private Provider<ImageFetcher> providesImageFetcherProvider;

    private Provider<InAppMessageManager> inAppMessageManagerProvider;

    private Provider<InAppMessageProvider> provideInAppMessageProvider;

    private Provider<ObsalioNotificationHelper> obsalioNotificationHelperProvider;

    private Provider<NotificationHelper> providesNotificationHelperProvider;

    private Provider<CarouselPushManager> carouselPushManagerProvider;

    private Provider<CarouselBuilder> provideCarouselBuilderProvider;

    private Provider<PushManager> pushManagerProvider;

    private Provider<LocationManager> locationManagerProvider;

    private Provider<BehaviorManager> behaviorManagerProvider;

    private Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider;

    /**
     * General Gson binding used by StateManager, NetworkManager, InAppMessageManager and
     * ObsalioNotificationHelper.
     */
    private Provider<Gson> provideGsonProvider;

    private Provider<RequestSender> requestSenderProvider;

    private Provider<ActionManager> actionManagerProvider;

    /**
     * Package-private; wires every provider right away but creates none of the bound objects.
     */
    DaggerObsalioDaggerComponent(ObsalioDaggerModule obsalioDaggerModuleParam) {
        initialize(obsalioDaggerModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory gets the provider field values as they are at the moment it is created. A field
     * must therefore be assigned before any line that passes it on; moving a dependency below its
     * user would give that factory a null provider.
     */
    private void initialize(final ObsalioDaggerModule obsalioDaggerModuleParam) {
        // Context comes straight from the module and is the root that most platform-facing
        // bindings depend on.
        this.provideContextProvider =
                DoubleCheck.provider(ObsalioDaggerModule_ProvideContextFactory.create(obsalioDaggerModuleParam));
        // SharedPreferences-backed storage, exposed by the module as the Storage interface on the
        // next line.
        this.sharedPreferencesStorageProvider =
                DoubleCheck.provider(SharedPreferencesStorage_Factory.create(provideContextProvider));
        this.provideStorageProvider =
                DoubleCheck.provider(
                        ObsalioDaggerModule_ProvideStorageFactory.create(
                                obsalioDaggerModuleParam, sharedPreferencesStorageProvider));
        this.provideGsonProvider =
                DoubleCheck.provider(ObsalioDaggerModule_ProvideGsonFactory.create(obsalioDaggerModuleParam));
        // StateManager needs Context, Storage and Gson, and nearly every manager below depends on
        // it, so it is wired early.
        this.stateManagerProvider =
                DoubleCheck.provider(
                        StateManager_Factory.create(
                                provideContextProvider, provideStorageProvider, provideGsonProvider));
        this.provideGsonForStorageProvider =
                DoubleCheck.provider(ObsalioDaggerModule_ProvideGsonForStorageFactory.create(obsalioDaggerModuleParam));
        // Persistence is wired before NetworkManager, which takes its PersistenceAdapter form.
        this.sQLitePersistenceAdapterProvider =
                DoubleCheck.provider(SQLitePersistenceAdapter_Factory.create(provideContextProvider, provideGsonForStorageProvider));
        this.providePersistenceAdapterProvider =
                DoubleCheck.provider(
                        ObsalioDaggerModule_ProvidePersistenceAdapterFactory.create(
                                obsalioDaggerModuleParam, sQLitePersistenceAdapterProvider));
        this.volleyNetworkAdapterProvider =
                DoubleCheck.provider(
                        VolleyNetworkAdapter_Factory.create(provideContextProvider));
        this.provideVolleyNetworkAdapterProvider =
                DoubleCheck.provider(
                        ObsalioDaggerModule_ProvideVolleyNetworkAdapterFactory.create(
                                obsalioDaggerModuleParam, volleyNetworkAdapterProvider));
        // Obsalio needs only Context, so it can be created before the network stack.
        // NetworkManager reaches it through the response listener binding below.
        this.obsalioProvider = DoubleCheck.provider(Obsalio_Factory.create(provideContextProvider));
        this.provideNetworkResponseListenerProvider =
                DoubleCheck.provider(
                        ObsalioDaggerModule_ProvideNetworkResponseListenerFactory.create(
                                obsalioDaggerModuleParam, obsalioProvider));
        // NetworkManager takes five dependencies: persistence, the network adapter, state, Gson
        // and the response listener derived from Obsalio.
        this.networkManagerProvider =
                DoubleCheck.provider(
                        NetworkManager_Factory.create(
                                providePersistenceAdapterProvider,
                                provideVolleyNetworkAdapterProvider,
                                stateManagerProvider,
                                provideGsonProvider,
                                provideNetworkResponseListenerProvider));
        this.provideNetworkManagerProvider =
                DoubleCheck.provider(
                        ObsalioDaggerModule_ProvideNetworkManagerFactory.create(
                                obsalioDaggerModuleParam, networkManagerProvider));
        // RequestSender sends through the NetworkRequester binding and reads StateManager.
        this.requestSenderProvider =
                DoubleCheck.provider(
                        RequestSender_Factory.create(
                                stateManagerProvider,
                                provideNetworkManagerProvider));
        this.provideRequestSenderProvider =
                DoubleCheck.provider(
                        ObsalioDaggerModule_ProvideRequestSenderFactory.create(
                                obsalioDaggerModuleParam, requestSenderProvider));
        // ActionManager receives the EventSender binding rather than the concrete RequestSender.
        this.actionManagerProvider =
                DoubleCheck.provider(
                        ActionManager_Factory.create(stateManagerProvider, provideRequestSenderProvider));
        this.provideActionPerformerProvider =
                DoubleCheck.provider(
                        ObsalioDaggerModule_ProvideActionPerformerFactory.create(
                                obsalioDaggerModuleParam, actionManagerProvider));
        // Image fetcher for pushes, exposed on the next line as the ImageFetcher interface shared
        // by in-app messages and pushes.
        this.pushImageFetcherProvider =
                DoubleCheck.provider(PushImageFetcher_Factory.create(provideContextProvider));
        this.providesImageFetcherProvider =
                DoubleCheck.provider(
                        ObsalioDaggerModule_ProvidesImageFetcherFactory.create(
                                obsalioDaggerModuleParam, pushImageFetcherProvider));
        // InAppMessageManager takes the concrete RequestSender binding, while ActionManager takes
        // the EventSender one.
        this.inAppMessageManagerProvider =
                DoubleCheck.provider(
                        InAppMessageManager_Factory.create(
                                provideActionPerformerProvider,
                                requestSenderProvider,
                                stateManagerProvider,
                                providesImageFetcherProvider,
                                provideGsonProvider));
        this.provideInAppMessageProvider =
                DoubleCheck.provider(
                        ObsalioDaggerModule_ProvideInAppMessageProviderFactory.create(
                                obsalioDaggerModuleParam, inAppMessageManagerProvider));
        // The notification helper is wired before the carousel manager, which takes its
        // NotificationHelper form.
        this.obsalioNotificationHelperProvider =
                DoubleCheck.provider(
                        ObsalioNotificationHelper_Factory.create(provideContextProvider, stateManagerProvider, provideGsonProvider));
        this.providesNotificationHelperProvider =
                DoubleCheck.provider(
                        ObsalioDaggerModule_ProvidesNotificationHelperFactory.create(
                                obsalioDaggerModuleParam, obsalioNotificationHelperProvider));
        this.carouselPushManagerProvider =
                DoubleCheck.provider(
                        CarouselPushManager_Factory.create(provideContextProvider, providesNotificationHelperProvider));
        this.provideCarouselBuilderProvider =
                DoubleCheck.provider(
                        ObsalioDaggerModule_ProvideCarouselBuilderFactory.create(
                                obsalioDaggerModuleParam, carouselPushManagerProvider));
        // PushManager comes last among the push bindings because it needs the in-app, carousel,
        // image fetcher and notification helper bindings already wired.
        this.pushManagerProvider =
                DoubleCheck.provider(
                        PushManager_Factory.create(
                                stateManagerProvider,
                                provideActionPerformerProvider,
                                requestSenderProvider,
                                provideInAppMessageProvider,
                                provideCarouselBuilderProvider,
                                providesImageFetcherProvider,
                                providesNotificationHelperProvider));
        // LocationManager sends events through the EventSender binding.
        this.locationManagerProvider =
                DoubleCheck.provider(
                        LocationManager_Factory.create(
                                provideContextProvider,
                                stateManagerProvider,
                                provideRequestSenderProvider));
        this.behaviorManagerProvider =
                DoubleCheck.provider(
                        BehaviorManager_Factory.create(
                                stateManagerProvider,
                                requestSenderProvider));
    }

    /**
     * Each inject overload forwards to a private helper that sets that class's fields through its
     * member injector. Any binding not built yet is created during the call.
     */
    @Override
    public void inject(ObsalioFirebaseService service) {
        injectObsalioFirebaseService(service);
    }

    @Override
    public void inject(ObsalioGcmRegistrationService registrationService) {
        injectObsalioGcmRegistrationService(registrationService);
    }

    @Override
    public void inject(ObsalioGcmRegistrationJobService service) {
        injectObsalioGcmRegistrationJobService(service);
    }

    @Override
    public void inject(ObsalioGeofenceService service) {
        injectObsalioGeofenceService(service);
    }

    @Override
    public void inject(ObsalioGeofenceReceiver receiver) {
        injectObsalioGeofenceReceiver(receiver);
    }

    @Override
    public void inject(ObsalioPushBroadcastReceiver receiver) {
        injectObsalioPushBroadcastReceiver(receiver);
    }

    @Override
    public void inject(ObsalioReceiverLocationMode receiver) {
        injectObsalioReceiverLocationMode(receiver);
    }

    @Override
    public void inject(ObsalioReceiverLocationProvider receiver) {
        injectObsalioReceiverLocationProvider(receiver);
    }

    @Override
    public void inject(ObsalioBootReceiver receiver) {
        injectObsalioBootReceiver(receiver);
    }

    @Override
    public void inject(ObsalioInAppMessageBroadcastReceiver receiver) {
        // no-op
    }

    @Override
    public void inject(ObsalioActivityWebView activity) {
        injectObsalioActivityWebView(activity);
    }

    @Override
    public void inject(ObsalioActivityWebViewPopup activity) {
        injectObsalioActivityWebViewPopup(activity);
    }

    @Override
    public void inject(ObsalioActivityWebViewFullScreen activity) {
        injectObsalioActivityWebViewFullScreen(activity);
    }

    @Override
    public void inject(ObsalioBehaviorBroadcastReceiver receiver) {
        injectObsalioBehaviorBroadcastReceiver(receiver);
    }

    /**
     * Accessors return the concrete bindings, not the module's interface forms; for example,
     * networkManager() reads networkManagerProvider and not provideNetworkManagerProvider.
     */
    @Override
    public Context context() {
        return provideContextProvider.get();
    }

    @Override
    public Obsalio obsalio() {
        return obsalioProvider.get();
    }

    @Override
    public StateManager stateManager() {
        return stateManagerProvider.get();
    }

    @Override
    public NetworkManager networkManager() {
        return networkManagerProvider.get();
    }

    @Override
    public PushManager pushManager() {
        return pushManagerProvider.get();
    }

    @Override
    public RequestSender requestSender() {
        return requestSenderProvider.get();
    }

    @Override
    public ActionManager actionManager() {
        return actionManagerProvider.get();
    }

    @Override
    public LocationManager locationManager() {
        return locationManagerProvider.get();
    }

    @Override
    public InAppMessageManager inAppMessageManager() {
        return inAppMessageManagerProvider.get();
    }

    @Override
    public BehaviorManager behaviorManager() {
        return behaviorManagerProvider.get();
    }

    /**
     * The Firebase service gets the same PushManager and StateManager instances as every other
     * consumer in this component.
     */
    private ObsalioFirebaseService injectObsalioFirebaseService(ObsalioFirebaseService instance) {
        ObsalioFirebaseService_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
        ObsalioFirebaseService_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
        return instance;
    }

    /**
     * Both GCM registration classes receive StateManager and PushManager, like the Firebase
     * service.
     */
    private ObsalioGcmRegistrationService injectObsalioGcmRegistrationService(ObsalioGcmRegistrationService instance) {
        ObsalioGcmRegistrationService_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
        ObsalioGcmRegistrationService_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
        return instance;
    }

    private ObsalioGcmRegistrationJobService injectObsalioGcmRegistrationJobService(ObsalioGcmRegistrationJobService instance) {
        ObsalioGcmRegistrationJobService_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
        ObsalioGcmRegistrationJobService_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
        return instance;
    }

    /**
     * The geofence service, geofence receiver, both location receivers and the boot receiver all
     * receive the one LocationManager.
     */
    private ObsalioGeofenceService injectObsalioGeofenceService(ObsalioGeofenceService instance) {
        ObsalioGeofenceService_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        return instance;
    }

    private ObsalioGeofenceReceiver injectObsalioGeofenceReceiver(ObsalioGeofenceReceiver instance) {
        ObsalioGeofenceReceiver_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        return instance;
    }

    /**
     * The carousel builder and notification helper come from the same providers given to
     * PushManager_Factory, so the receiver and PushManager share one instance of each.
     */
    private ObsalioPushBroadcastReceiver injectObsalioPushBroadcastReceiver(ObsalioPushBroadcastReceiver instance) {
        ObsalioPushBroadcastReceiver_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
        ObsalioPushBroadcastReceiver_MembersInjector.injectCarouselBuilder(instance, provideCarouselBuilderProvider.get());
        ObsalioPushBroadcastReceiver_MembersInjector.injectNotificationHelper(instance, providesNotificationHelperProvider.get());
        return instance;
    }

    private ObsalioReceiverLocationMode injectObsalioReceiverLocationMode(ObsalioReceiverLocationMode instance) {
        ObsalioReceiverLocationMode_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        return instance;
    }

    private ObsalioReceiverLocationProvider injectObsalioReceiverLocationProvider(ObsalioReceiverLocationProvider instance) {
        ObsalioReceiverLocationProvider_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        return instance;
    }

    private ObsalioBootReceiver injectObsalioBootReceiver(ObsalioBootReceiver instance) {
        ObsalioBootReceiver_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        return instance;
    }

    /**
     * All three web view activities get StateManager and the concrete RequestSender binding.
     */
    private ObsalioActivityWebView injectObsalioActivityWebView(ObsalioActivityWebView instance) {
        ObsalioActivityWebView_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
        ObsalioActivityWebView_MembersInjector.injectRequestSender(instance, requestSenderProvider.get());
        return instance;
    }

    private ObsalioActivityWebViewPopup injectObsalioActivityWebViewPopup(ObsalioActivityWebViewPopup instance) {
        ObsalioActivityWebViewPopup_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
        ObsalioActivityWebViewPopup_MembersInjector.injectRequestSender(instance, requestSenderProvider.get());
        return instance;
    }

    private ObsalioActivityWebViewFullScreen injectObsalioActivityWebViewFullScreen(ObsalioActivityWebViewFullScreen instance) {
        ObsalioActivityWebViewFullScreen_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
        ObsalioActivityWebViewFullScreen_MembersInjector.injectRequestSender(instance, requestSenderProvider.get());

        return instance;
    }

    /**
     * BehaviorManager is reached only through this receiver and the behaviorManager() accessor.
     */
    private ObsalioBehaviorBroadcastReceiver injectObsalioBehaviorBroadcastReceiver(ObsalioBehaviorBroadcastReceiver instance) {
        ObsalioBehaviorBroadcastReceiver_MembersInjector.injectBehaviorManager(instance, behaviorManagerProvider.get());
        return instance;
    }

    /**
     * Holds the one required module; build refuses to proceed until obsalioDaggerModule has been
     * called.
     */
    public static final class Builder {
        private ObsalioDaggerModule obsalioDaggerModule;

        Builder() {
        }

        public Builder obsalioDaggerModule(ObsalioDaggerModule obsalioDaggerModule) {
            // checkNotNull rejects a null module here, at set time, instead of later at build.
            this.obsalioDaggerModule = Preconditions.checkNotNull(obsalioDaggerModule);
            return this;
        }

        public ObsalioDaggerComponent build() {
            // Throws IllegalStateException when no module was set.
            Preconditions.checkBuilderRequirement(obsalioDaggerModule, ObsalioDaggerModule.class);

            // Every build creates a new component, so two builds give two separate graphs, each
            // with its own single instances.
            return new DaggerObsalioDaggerComponent(obsalioDaggerModule);
        }
    }
}
