package com.obsalio;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the app from the server.
 */
class AppConfig {

    @SerializedName("ver")
    private int version;

    @SerializedName("lhe")
    private boolean locationHistoryEnabled;

    @SerializedName("geo")
    private List<ObsalioGeofence> geofences;

    int getVersion() {
        return version;
    }

    boolean isLocationHistoryEnabled() {
        return locationHistoryEnabled;
    }

    /**
     * Never null; a config without geofences gives an empty list.
     */
    List<ObsalioGeofence> getGeofences() {
        if (geofences == null) {
            geofences = new ArrayList<>();
        }
        return geofences;
    }
}
