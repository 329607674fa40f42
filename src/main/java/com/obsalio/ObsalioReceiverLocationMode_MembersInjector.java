package com.obsalio;

/**
 * Sets the injected fields after the system has created the ObsalioReceiverLocationMode. The cast makes a value of the
 * wrong type fail here with ClassCastException.
 */
public final class ObsalioReceiverLocationMode_MembersInjector {

  public static void injectLocationManager(ObsalioReceiverLocationMode instance, Object locationManager) {
    instance.locationManager = (LocationManager) locationManager;
  }
}
