/*
 * Builds RequestSender instances for Dagger. get() pulls a StateManager and a NetworkRequester
 * from the stored providers on each call, so any sharing of those objects is decided by the
 * providers. create() wraps the providers in a factory, while newInstance() builds directly from
 * objects that are already resolved.
 */
package com.obsalio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestSender_Factory implements Factory<RequestSender> {
  private final Provider<StateManager> stateManagerProvider;

  private final Provider<NetworkRequester> networkRequesterProvider;

  public RequestSender_Factory(Provider<StateManager> stateManagerProvider, Provider<NetworkRequester> networkRequesterProvider) {  

    this.stateManagerProvider = stateManagerProvider;
    this.networkRequesterProvider = networkRequesterProvider;
  }

  @Override
  public RequestSender get() {  
    return new RequestSender(stateManagerProvider.get(), networkRequesterProvider.get());
  }

  public static RequestSender_Factory create(Provider<StateManager> stateManagerProvider, Provider<NetworkRequester> networkRequesterProvider) {  
    return new RequestSender_Factory(stateManagerProvider, networkRequesterProvider);
  }

  /**
   * The parameters are typed Object and cast, so passing the wrong type fails with a
   * ClassCastException when this is called.
   */
  public static RequestSender newInstance(Object stateManager, Object networkRequester) {  
    return new RequestSender((StateManager) stateManager, (NetworkRequester) networkRequester);
  }
}
