/*
 * Declares how the dependency graph obtains its objects: the context given at construction, two
 * Gson instances from GsonUtil, and methods that expose concrete classes under the interfaces the
 * rest of the code asks for. Each interface method returns its argument unchanged, so the instance
 * behind an interface is whatever the graph supplies for the concrete type. The factory classes
 * call these methods and reject a null result.
 */
package com.obsalio;

import android.content.Context;

import com.google.gson.Gson;

/**
 * This class is used for creating object instances
 * of classes in this dagger module.
 */
class ObsalioDaggerModule {

    /**
     * Set once in the constructor and returned as is by provideContext; if it is null, the context
     * factory throws.
     */
    private Context context;

    ObsalioDaggerModule(Context context) {
        this.context = context;
    }

    Context provideContext() {
        return context;
    }

    Gson provideGson() {
        return GsonUtil.gson();
    }

    /**
     * Returns GsonUtil.gsonForStorage rather than GsonUtil.gson. Both have the Gson type, so each
     * reaches its users through its own factory.
     */
    Gson provideGsonForStorage() {
        return GsonUtil.gsonForStorage();
    }

    ActionPerformer provideActionPerformer(ActionManager actionManager) {
        return actionManager;
    }

    CarouselBuilder provideCarouselBuilder(CarouselPushManager carouselPushManager) {
        return carouselPushManager;
    }

    InAppMessageProvider provideInAppMessageProvider(InAppMessageManager inAppMessageManager) {
        return inAppMessageManager;
    }

    NetworkRequester provideNetworkManager(NetworkManager networkManager) {
        return networkManager;
    }

    /**
     * The Obsalio instance itself acts as the network response listener.
     */
    NetworkManager.OnNetworkResponseListener provideNetworkResponseListener(Obsalio obsalio) {
        return obsalio;
    }

    PersistenceAdapter providePersistenceAdapter(SQLitePersistenceAdapter persistenceAdapter) {
        return persistenceAdapter;
    }

    EventSender provideRequestSender(RequestSender eventSender) {
        return eventSender;
    }

    Storage provideStorage(SharedPreferencesStorage sharedPreferencesStorage) {
        return sharedPreferencesStorage;
    }

    NetworkAdapter provideVolleyNetworkAdapter(VolleyNetworkAdapter adapter) {
        return adapter;
    }

    ImageFetcher providesImageFetcher(PushImageFetcher pushImageFetcher) {
        return pushImageFetcher;
    }

    NotificationHelper providesNotificationHelper(ObsalioNotificationHelper notificationHelper) {
        return notificationHelper;
    }
}
