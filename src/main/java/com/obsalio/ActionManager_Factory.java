/*
 * Builds ActionManager instances for Dagger from two providers, one for StateManager and one for
 * EventSender. get() asks each provider for a value on every call and passes both to the
 * constructor. create() wraps the providers, and newInstance() takes values that are already
 * resolved.
 */
package com.obsalio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionManager_Factory implements Factory<ActionManager> {
  private final Provider<StateManager> stateManagerProvider;

  private final Provider<EventSender> eventSenderProvider;

  public ActionManager_Factory(Provider<StateManager> stateManagerProvider,
      Provider<EventSender> eventSenderProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public ActionManager get() {
    return new ActionManager(stateManagerProvider.get(), eventSenderProvider.get());
  }

  public static ActionManager_Factory create(Provider<StateManager> stateManagerProvider,
      Provider<EventSender> eventSenderProvider) {
    return new ActionManager_Factory(stateManagerProvider, eventSenderProvider);
  }

  /**
   * The arguments are typed Object and cast here, so anything that is not a StateManager and an
   * EventSender fails with ClassCastException.
   */
  public static ActionManager newInstance(Object stateManager, Object eventSender) {
    return new ActionManager((StateManager) stateManager, (EventSender) eventSender);
  }
}
