package com.obsalio;

/**
 * Sets the injected fields after the system has created the ObsalioGcmRegistrationService. The cast makes a value of the
 * wrong type fail here with ClassCastException.
 */
public final class ObsalioGcmRegistrationService_MembersInjector {

  public static void injectStateManager(ObsalioGcmRegistrationService instance, Object stateManager) {
    instance.stateManager = (StateManager) stateManager;
  }

  public static void injectPushManager(ObsalioGcmRegistrationService instance, Object pushManager) {
    instance.pushManager = (PushManager) pushManager;
  }
}
