/*
 * Supplies the location manager to ObsalioBootReceiver through Dagger's MembersInjector, with one
 * provider lookup per injection.
 */
package com.obsalio;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ObsalioBootReceiver_MembersInjector implements MembersInjector<ObsalioBootReceiver> {
  private final Provider<LocationManager> locationManagerProvider;

  public ObsalioBootReceiver_MembersInjector(Provider<LocationManager> locationManagerProvider) {  
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<ObsalioBootReceiver> create(Provider<LocationManager> locationManagerProvider) {  
      return new ObsalioBootReceiver_MembersInjector(locationManagerProvider);
  }

  @Override
  public void injectMembers(ObsalioBootReceiver instance) {  
    // Only this one field is set, so a receiver injected here gets locationManager filled and
    // nothing else from this injector.
    injectLocationManager(instance, locationManagerProvider.get());
  }

  public static void injectLocationManager(ObsalioBootReceiver instance, Object locationManager) {
    // The cast from Object throws ClassCastException for any value that is not a LocationManager.
    instance.locationManager = (LocationManager) locationManager;
  }
}
