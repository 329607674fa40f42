package com.obsalio;

/**
 * Sets the injected fields after the system has created the ObsalioGcmRegistrationJobService. The cast makes a value of the
 * wrong type fail here with ClassCastException.
 */
public final class ObsalioGcmRegistrationJobService_MembersInjector {

  public static void injectStateManager(ObsalioGcmRegistrationJobService instance, Object stateManager) {
    instance.stateManager = (StateManager) stateManager;
  }

  public static void injectPushManager(ObsalioGcmRegistrationJobService instance, Object pushManager) {
    instance.pushManager = (PushManager) pushManager;
  }
}
