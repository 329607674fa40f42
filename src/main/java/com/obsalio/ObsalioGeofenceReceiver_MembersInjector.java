package com.obsalio;

/**
 * Sets the injected fields after the system has created the ObsalioGeofenceReceiver. The cast makes a value of the
 * wrong type fail here with ClassCastException.
 */
public final class ObsalioGeofenceReceiver_MembersInjector {

  public static void injectLocationManager(ObsalioGeofenceReceiver instance, Object locationManager) {
    instance.locationManager = (LocationManager) locationManager;
  }
}
