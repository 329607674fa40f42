/*
 * Builds the two geofence events; the private constructor limits the code to "geofence.enter" or
 * "geofence.exit", each carrying the geofence id under "geofenceId".
 */
package com.obsalio;

/**
 * Sent when the device enters or exits a geofence.
 */
class EventGeofence extends ObsalioEvent {

    private EventGeofence(String code, String geofenceId) {
        super(code);
        put("geofenceId", geofenceId);
    }

    static EventGeofence instanceForEnter(String geofenceId) {
        return new EventGeofence("geofence.enter", geofenceId);
    }

    static EventGeofence instanceForExit(String geofenceId) {
        return new EventGeofence("geofence.exit", geofenceId);
    }
}
