/*
 * Sets the two dependency fields of ObsalioActivityWebView through Dagger's MembersInjector, in
 * the same way the popup's injector does.
 */
package com.obsalio;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ObsalioActivityWebView's stateManager and requestSender after the system creates it. Each
 * injectMembers call draws from both providers again.
 */
public final class ObsalioActivityWebView_MembersInjector implements MembersInjector<ObsalioActivityWebView> {
  private final Provider<StateManager> stateManagerProvider;
  private final Provider<RequestSender> requestSenderProvider;

  /**
   * Keeps the providers rather than their values, so nothing is resolved until injectMembers runs.
   */
  public ObsalioActivityWebView_MembersInjector(Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {  
    this.stateManagerProvider = stateManagerProvider;
    this.requestSenderProvider = requestSenderProvider;
  }

  public static MembersInjector<ObsalioActivityWebView> create(Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {  
      return new ObsalioActivityWebView_MembersInjector(stateManagerProvider, requestSenderProvider);
  }

  @Override
  public void injectMembers(ObsalioActivityWebView instance) {  
    injectStateManager(instance, stateManagerProvider.get());
    injectRequestSender(instance, requestSenderProvider.get());
  }

  /**
   * Static and taking Object so it can be called without an injector instance; the cast throws
   * ClassCastException if it is given anything other than a StateManager.
   */
  public static void injectStateManager(ObsalioActivityWebView instance, Object stateManager) {
    instance.stateManager = (StateManager) stateManager;
  }

  /**
   * Assigns the field directly, so the target field must stay non-private and in this package.
   */
  public static void injectRequestSender(ObsalioActivityWebView instance, Object requestSender) {
    instance.requestSender = (RequestSender) requestSender;
  }
}
