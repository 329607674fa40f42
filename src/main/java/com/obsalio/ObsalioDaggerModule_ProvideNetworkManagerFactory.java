/*
 * Binds NetworkManager to the NetworkRequester interface as a Dagger Factory; the method name
 * keeps the manager name while the returned type is the requester.
 */
package com.obsalio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObsalioDaggerModule_ProvideNetworkManagerFactory implements Factory<NetworkRequester> {
  private final ObsalioDaggerModule module;
  private final Provider<NetworkManager> networkManagerProvider;

  public ObsalioDaggerModule_ProvideNetworkManagerFactory(ObsalioDaggerModule module, Provider<NetworkManager> networkManagerProvider) {  
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public NetworkRequester get() {  
    // Resolves NetworkManager from its provider each time, then routes it through the module and
    // the null check.
    return provideNetworkManager(module, networkManagerProvider.get());
  }

  public static ObsalioDaggerModule_ProvideNetworkManagerFactory create(ObsalioDaggerModule module, Provider<NetworkManager> networkManagerProvider) {  
    return new ObsalioDaggerModule_ProvideNetworkManagerFactory(module, networkManagerProvider);
  }

  /**
   * A value that is not a NetworkManager fails at the cast with ClassCastException before the
   * module is reached.
   */
  public static NetworkRequester provideNetworkManager(ObsalioDaggerModule module, Object networkManager) {
    return Preconditions.checkNotNull(
        module.provideNetworkManager((NetworkManager) networkManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
