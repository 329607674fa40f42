/*
 * Injects a StateManager and a RequestSender into the fields of an
 * ObsalioActivityWebViewFullScreen from the providers it holds.
 */
package com.obsalio;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ObsalioActivityWebViewFullScreen_MembersInjector
    implements MembersInjector<ObsalioActivityWebViewFullScreen> {
  private final Provider<StateManager> stateManagerProvider;

  private final Provider<RequestSender> requestSenderProvider;

  public ObsalioActivityWebViewFullScreen_MembersInjector(
      Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.requestSenderProvider = requestSenderProvider;
  }

  public static MembersInjector<ObsalioActivityWebViewFullScreen> create(
      Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {
    return new ObsalioActivityWebViewFullScreen_MembersInjector(
        stateManagerProvider, requestSenderProvider);
  }

  @Override
  public void injectMembers(ObsalioActivityWebViewFullScreen instance) {
    // A new value is taken from each provider on every call, then assigned.
    injectStateManager(instance, stateManagerProvider.get());
    injectRequestSender(instance, requestSenderProvider.get());
  }

  /**
   * The Object parameter is cast, so a wrong type fails with a ClassCastException. The target
   * field has to be visible within this package.
   */
  public static void injectStateManager(
      ObsalioActivityWebViewFullScreen instance, Object stateManager) {
    instance.stateManager = (StateManager) stateManager;
  }

  /**
   * Same cast and visibility rule as injectStateManager, applied to the requestSender field.
   */
  public static void injectRequestSender(
      ObsalioActivityWebViewFullScreen instance, Object requestSender) {
    instance.requestSender = (RequestSender) requestSender;
  }
}
