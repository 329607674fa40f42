/*
 * Builds CarouselPushManager instances for Dagger from a Context provider and a NotificationHelper
 * provider. get() asks both providers for a value on every call and passes them to the
 * constructor. create() wraps the providers, and newInstance() builds directly from values already
 * in hand.
 */
package com.obsalio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarouselPushManager_Factory implements Factory<CarouselPushManager> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public CarouselPushManager_Factory(Provider<Context> contextProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.contextProvider = contextProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public CarouselPushManager get() {
    return new CarouselPushManager(contextProvider.get(), notificationHelperProvider.get());
  }

  public static CarouselPushManager_Factory create(Provider<Context> contextProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new CarouselPushManager_Factory(contextProvider, notificationHelperProvider);
  }

  /**
   * Context is taken as typed, but the helper arrives as Object and is cast, so a value that is
   * not a NotificationHelper throws ClassCastException.
   */
  public static CarouselPushManager newInstance(Context context, Object notificationHelper) {
    return new CarouselPushManager(context, (NotificationHelper) notificationHelper);
  }
}
