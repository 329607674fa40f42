/*
 * A provider-backed factory that builds a LocationManager from a Context, a StateManager and an
 * EventSender.
 */
package com.obsalio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationManager_Factory implements Factory<LocationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<StateManager> stateManagerProvider;

  private final Provider<EventSender> eventSenderProvider;

  public LocationManager_Factory(
      Provider<Context> contextProvider,
      Provider<StateManager> stateManagerProvider,
      Provider<EventSender> eventSenderProvider) {
    this.contextProvider = contextProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public LocationManager get() {
    // Every get() call builds a new LocationManager and caches nothing, so any sharing depends on
    // how the component scopes it.
    return new LocationManager(
        contextProvider.get(), stateManagerProvider.get(), eventSenderProvider.get());
  }

  public static LocationManager_Factory create(
      Provider<Context> contextProvider,
      Provider<StateManager> stateManagerProvider,
      Provider<EventSender> eventSenderProvider) {
    // Only stores the providers; nothing is resolved until get().
    return new LocationManager_Factory(contextProvider, stateManagerProvider, eventSenderProvider);
  }

  /** Proxies {@link LocationManager#LocationManager(Context, StateManager, EventSender)}. */
  public static LocationManager newInstance(
      Context context, Object stateManager, Object eventSender) {
    // Arguments of the wrong type fail here with a ClassCastException.
    return new LocationManager(context, (StateManager) stateManager, (EventSender) eventSender);
  }
}
