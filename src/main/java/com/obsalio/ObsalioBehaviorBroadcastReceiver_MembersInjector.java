/*
 * Supplies the behavior manager to ObsalioBehaviorBroadcastReceiver through Dagger's
 * MembersInjector.
 */
package com.obsalio;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ObsalioBehaviorBroadcastReceiver_MembersInjector implements MembersInjector<ObsalioBehaviorBroadcastReceiver> {
  private final Provider<BehaviorManager> behaviorManagerProvider;

  public ObsalioBehaviorBroadcastReceiver_MembersInjector(Provider<BehaviorManager> behaviorManagerProvider) {  
    this.behaviorManagerProvider = behaviorManagerProvider;
  }

  public static MembersInjector<ObsalioBehaviorBroadcastReceiver> create(Provider<BehaviorManager> behaviorManagerProvider) {  
      return new ObsalioBehaviorBroadcastReceiver_MembersInjector(behaviorManagerProvider);
  }

  @Override
  public void injectMembers(ObsalioBehaviorBroadcastReceiver instance) {  
    // The provider is asked again on each injectMembers call, so every injected receiver gets
    // whatever the binding returns at that moment.
    injectBehaviorManager(instance, behaviorManagerProvider.get());
  }

  /**
   * Casting from Object means a value of the wrong type fails with ClassCastException.
   */
  public static void injectBehaviorManager(ObsalioBehaviorBroadcastReceiver instance, Object behaviorManager) {
    instance.behaviorManager = (BehaviorManager) behaviorManager;
  }
}
