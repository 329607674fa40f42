/*
 * Dagger factory for the NotificationHelper binding. get() obtains an ObsalioNotificationHelper
 * from its provider, passes it through ObsalioDaggerModule.providesNotificationHelper and returns
 * the result. create is the static builder used to wire the factory with the module and the
 * provider.
 */
package com.obsalio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() fetches a ObsalioNotificationHelper from the graph and returns it as the NotificationHelper.
 */
public final class ObsalioDaggerModule_ProvidesNotificationHelperFactory implements Factory<NotificationHelper> {
  private final ObsalioDaggerModule module;
  private final Provider<ObsalioNotificationHelper> obsalioNotificationHelperProvider;

  public ObsalioDaggerModule_ProvidesNotificationHelperFactory(ObsalioDaggerModule module, Provider<ObsalioNotificationHelper> obsalioNotificationHelperProvider) {
    this.module = module;
    this.obsalioNotificationHelperProvider = obsalioNotificationHelperProvider;
  }

  @Override
  public NotificationHelper get() {
    // A null from providesNotificationHelper stops here with a NullPointerException carrying this
    // message, rather than reaching an injected field.
    return Preconditions.checkNotNull(
        module.providesNotificationHelper(obsalioNotificationHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ObsalioDaggerModule_ProvidesNotificationHelperFactory create(ObsalioDaggerModule module, Provider<ObsalioNotificationHelper> obsalioNotificationHelperProvider) {
    return new ObsalioDaggerModule_ProvidesNotificationHelperFactory(module, obsalioNotificationHelperProvider);
  }
}
