package com.obsalio;

/**
 * Sets the injected fields after the system has created the ObsalioFirebaseService. The cast makes a value of the
 * wrong type fail here with ClassCastException.
 */
public final class ObsalioFirebaseService_MembersInjector {

  public static void injectPushManager(ObsalioFirebaseService instance, Object pushManager) {
    instance.pushManager = (PushManager) pushManager;
  }

  public static void injectStateManager(ObsalioFirebaseService instance, Object stateManager) {
    instance.stateManager = (StateManager) stateManager;
  }
}
