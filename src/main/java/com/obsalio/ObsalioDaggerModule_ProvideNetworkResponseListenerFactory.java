package com.obsalio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() fetches the Obsalio instance from the graph and returns it as the response listener.
 */
public final class ObsalioDaggerModule_ProvideNetworkResponseListenerFactory implements Factory<NetworkManager.OnNetworkResponseListener> {
  private final ObsalioDaggerModule module;
  private final Provider<Obsalio> obsalioProvider;

  public ObsalioDaggerModule_ProvideNetworkResponseListenerFactory(ObsalioDaggerModule module, Provider<Obsalio> obsalioProvider) {  
    this.module = module;
    this.obsalioProvider = obsalioProvider;
  }

  @Override
  public NetworkManager.OnNetworkResponseListener get() {  
    return provideNetworkResponseListener(module, obsalioProvider.get());
  }

  public static ObsalioDaggerModule_ProvideNetworkResponseListenerFactory create(ObsalioDaggerModule module, Provider<Obsalio> obsalioProvider) {  
    return new ObsalioDaggerModule_ProvideNetworkResponseListenerFactory(module, obsalioProvider);
  }

  /**
   * Unlike the other factories, the argument is already typed as Obsalio, so no cast happens. Only
   * the null check can fail.
   */
  public static NetworkManager.OnNetworkResponseListener provideNetworkResponseListener(ObsalioDaggerModule module, Obsalio obsalio) {
    return Preconditions.checkNotNull(
        module.provideNetworkResponseListener(obsalio), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
