/*
 * Fills the popup activity's stateManager and requestSender fields through Dagger's
 * MembersInjector, taking one value from each provider per injectMembers call.
 */
package com.obsalio;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ObsalioActivityWebViewPopup_MembersInjector implements MembersInjector<ObsalioActivityWebViewPopup> {
  private final Provider<StateManager> stateManagerProvider;
  private final Provider<RequestSender> requestSenderProvider;

  public ObsalioActivityWebViewPopup_MembersInjector(Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {  
    this.stateManagerProvider = stateManagerProvider;
    this.requestSenderProvider = requestSenderProvider;
  }

  public static MembersInjector<ObsalioActivityWebViewPopup> create(Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {  
      return new ObsalioActivityWebViewPopup_MembersInjector(stateManagerProvider, requestSenderProvider);
  }

  @Override
  public void injectMembers(ObsalioActivityWebViewPopup instance) {  
    // The state manager is set before the request sender, and each provider's get() runs again on
    // every injection.
    injectStateManager(instance, stateManagerProvider.get());
    injectRequestSender(instance, requestSenderProvider.get());
  }

  /**
   * Takes Object and casts, so a value that is not a StateManager throws ClassCastException here
   * rather than at the caller.
   */
  public static void injectStateManager(ObsalioActivityWebViewPopup instance, Object stateManager) {
    instance.stateManager = (StateManager) stateManager;
  }

  public static void injectRequestSender(ObsalioActivityWebViewPopup instance, Object requestSender) {
    instance.requestSender = (RequestSender) requestSender;
  }
}
