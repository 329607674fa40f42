/*
 * Dagger factory for ObsalioNotificationHelper. create and the constructor only store the three
 * providers. The providers are read only inside get, so whether each call shares the same context,
 * StateManager and Gson depends on how those providers are scoped.
 */
package com.obsalio;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ObsalioNotificationHelper from the three providers' values.
 */
public final class ObsalioNotificationHelper_Factory implements Factory<ObsalioNotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<StateManager> stateManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ObsalioNotificationHelper_Factory(Provider<Context> contextProvider, Provider<StateManager> stateManagerProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ObsalioNotificationHelper get() {
    return new ObsalioNotificationHelper(contextProvider.get(), stateManagerProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, so callers can build the factory
   * without using new.
   */
  public static ObsalioNotificationHelper_Factory create(Provider<Context> contextProvider, Provider<StateManager> stateManagerProvider, Provider<Gson> gsonProvider) {
    return new ObsalioNotificationHelper_Factory(contextProvider, stateManagerProvider, gsonProvider);
  }
}
