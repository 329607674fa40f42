/*
 * Receives a geofence transition broadcast. It injects locationManager and passes the event parsed
 * from the intent to LocationManager.handleGeofenceTransition, and it does nothing if init has not
 * run.
 */
package com.obsalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.GeofencingEvent;

/**
 * Receives geofence transitions from Google Play services and reports them.
 */
public class ObsalioGeofenceReceiver extends BroadcastReceiver {

    LocationManager locationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        ObsalioDaggerComponent component = Obsalio.getObsalioComponent();
        if (component == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        component.inject(this);
        // GeofencingEvent.fromIntent reads the transition, the triggering geofences and any error
        // code from the intent; no error check happens here.
        locationManager.handleGeofenceTransition(GeofencingEvent.fromIntent(intent));
    }
}
