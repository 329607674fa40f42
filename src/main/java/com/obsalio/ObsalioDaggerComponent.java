/*
 * Declares what the object graph offers. Each inject overload fills the fields of a receiver,
 * service or activity that the system creates, so those classes cannot take constructor arguments.
 * The accessors hand out the managers that Obsalio.init and others call directly. Every inject
 * call depends on init having built the component first.
 */
package com.obsalio;

import android.content.Context;

/**
 * The SDK's object graph; DaggerObsalioDaggerComponent implements it.
 */
interface ObsalioDaggerComponent {

    /**
     * Each overload sets only the fields its class declares; ObsalioFirebaseService, for example,
     * gets pushManager and stateManager.
     */
    void inject(ObsalioFirebaseService service);

    void inject(ObsalioGcmRegistrationService registrationService);

    void inject(ObsalioGcmRegistrationJobService service);

    void inject(ObsalioGeofenceService service);

    void inject(ObsalioGeofenceReceiver receiver);

    void inject(ObsalioPushBroadcastReceiver receiver);

    void inject(ObsalioReceiverLocationMode receiver);

    void inject(ObsalioReceiverLocationProvider receiver);

    void inject(ObsalioBootReceiver receiver);

    void inject(ObsalioInAppMessageBroadcastReceiver receiver);

    void inject(ObsalioActivityWebView activity);

    void inject(ObsalioActivityWebViewPopup activity);

    void inject(ObsalioActivityWebViewFullScreen activity);

    void inject(ObsalioBehaviorBroadcastReceiver receiver);

    Context context();

    Obsalio obsalio();

    StateManager stateManager();

    NetworkManager networkManager();

    PushManager pushManager();

    RequestSender requestSender();

    ActionManager actionManager();

    LocationManager locationManager();

    InAppMessageManager inAppMessageManager();

    BehaviorManager behaviorManager();
}
