/*
 * Builds BehaviorManager instances for Dagger from a StateManager provider and a RequestSender
 * provider. get() asks each provider for a value on every call and passes both to the constructor.
 * create() only wraps the providers, while newInstance() skips providers and takes the two values
 * directly.
 */
package com.obsalio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BehaviorManager_Factory implements Factory<BehaviorManager> {
  private final Provider<StateManager> stateManagerProvider;

  private final Provider<RequestSender> requestSenderProvider;

  public BehaviorManager_Factory(Provider<StateManager> stateManagerProvider,
      Provider<RequestSender> requestSenderProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.requestSenderProvider = requestSenderProvider;
  }

  @Override
  public BehaviorManager get() {
    return new BehaviorManager(stateManagerProvider.get(), requestSenderProvider.get());
  }

  public static BehaviorManager_Factory create(Provider<StateManager> stateManagerProvider,
      Provider<RequestSender> requestSenderProvider) {
    return new BehaviorManager_Factory(stateManagerProvider, requestSenderProvider);
  }

  /**
   * The arguments are typed Object and cast here, so passing anything other than a StateManager
   * and a RequestSender throws ClassCastException.
   */
  public static BehaviorManager newInstance(Object stateManager, Object requestSender) {
    return new BehaviorManager((StateManager) stateManager, (RequestSender) requestSender);
  }
}
