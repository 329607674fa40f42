/*
 * The service form of ObsalioGeofenceReceiver. On its worker thread it injects locationManager and
 * passes the geofence event from the starting intent to LocationManager. Being an IntentService,
 * it queues several starts and handles them one at a time.
 */
package com.obsalio;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.GeofencingEvent;

/**
 * Reports the geofence transition carried by the intent it is started with.
 */
public class ObsalioGeofenceService extends IntentService {

    LocationManager locationManager;

    public ObsalioGeofenceService() {
        super("ObsalioGeofenceService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ObsalioDaggerComponent component = Obsalio.getObsalioComponent();
        // A null intent, which can arrive when the system restarts the service, also stops here
        // before it reaches GeofencingEvent.fromIntent.
        if (component == null || intent == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        component.inject(this);
        locationManager.handleGeofenceTransition(GeofencingEvent.fromIntent(intent));
    }
}
