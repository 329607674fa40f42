package com.obsalio;

import android.location.Location;

/**
 * Sent with the device's last known location.
 */
class EventLocation extends ObsalioEvent {

    EventLocation(Location location) {
        super("location");
        put("latitude", location.getLatitude());
        put("longitude", location.getLongitude());
        put("accuracy", location.getAccuracy());
    }
}
