package com.obsalio;

/**
 * Sets the injected fields after the system has created the ObsalioGeofenceService. The cast makes a value of the
 * wrong type fail here with ClassCastException.
 */
public final class ObsalioGeofenceService_MembersInjector {

  public static void injectLocationManager(ObsalioGeofenceService instance, Object locationManager) {
    instance.locationManager = (LocationManager) locationManager;
  }
}
