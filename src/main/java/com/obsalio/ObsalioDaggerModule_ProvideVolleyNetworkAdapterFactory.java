/*
 * Dagger factory for the NetworkAdapter binding. get() takes a VolleyNetworkAdapter from its
 * provider, runs it through ObsalioDaggerModule.provideVolleyNetworkAdapter and returns what the
 * module hands back. The static create builds the factory from the module and the provider.
 */
package com.obsalio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() fetches a VolleyNetworkAdapter from the graph and returns it as the NetworkAdapter.
 */
public final class ObsalioDaggerModule_ProvideVolleyNetworkAdapterFactory implements Factory<NetworkAdapter> {
  private final ObsalioDaggerModule module;
  private final Provider<VolleyNetworkAdapter> volleyNetworkAdapterProvider;

  public ObsalioDaggerModule_ProvideVolleyNetworkAdapterFactory(ObsalioDaggerModule module, Provider<VolleyNetworkAdapter> volleyNetworkAdapterProvider) {
    this.module = module;
    this.volleyNetworkAdapterProvider = volleyNetworkAdapterProvider;
  }

  @Override
  public NetworkAdapter get() {
    // A null result from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideVolleyNetworkAdapter(volleyNetworkAdapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ObsalioDaggerModule_ProvideVolleyNetworkAdapterFactory create(ObsalioDaggerModule module, Provider<VolleyNetworkAdapter> volleyNetworkAdapterProvider) {
    return new ObsalioDaggerModule_ProvideVolleyNetworkAdapterFactory(module, volleyNetworkAdapterProvider);
  }
}
