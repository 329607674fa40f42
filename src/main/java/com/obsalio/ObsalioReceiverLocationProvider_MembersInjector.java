package com.obsalio;

/**
 * Sets the injected fields after the system has created the ObsalioReceiverLocationProvider. The cast makes a value of the
 * wrong type fail here with ClassCastException.
 */
public final class ObsalioReceiverLocationProvider_MembersInjector {

  public static void injectLocationManager(ObsalioReceiverLocationProvider instance, Object locationManager) {
    instance.locationManager = (LocationManager) locationManager;
  }
}
