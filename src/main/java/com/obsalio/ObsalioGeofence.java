/*
 * Gson fills this with one geofence, using short JSON keys: an id, a center given as latitude and
 * longitude, and a radius. A number whose key is missing stays 0.
 */
package com.obsalio;

import com.google.gson.annotations.SerializedName;

/**
 * A circular region whose enter and exit are reported.
 */
class ObsalioGeofence {

    @SerializedName("id")
    private String id;

    @SerializedName("lat")
    private double latitude;

    @SerializedName("lon")
    private double longitude;

    /**
     * A missing "r" key leaves the radius at 0.
     */
    @SerializedName("r")
    private float radius;

    String getId() {
        return id;
    }

    double getLatitude() {
        return latitude;
    }

    double getLongitude() {
        return longitude;
    }

    /**
     * Meters.
     */
    float getRadius() {
        return radius;
    }
}
