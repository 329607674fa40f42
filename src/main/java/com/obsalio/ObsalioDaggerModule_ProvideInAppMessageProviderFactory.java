/*
 * Lets the graph hand out InAppMessageManager under the InAppMessageProvider interface, resolving
 * the manager on each get().
 */
package com.obsalio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObsalioDaggerModule_ProvideInAppMessageProviderFactory implements Factory<InAppMessageProvider> {
  private final ObsalioDaggerModule module;
  private final Provider<InAppMessageManager> inAppMessageManagerProvider;

  public ObsalioDaggerModule_ProvideInAppMessageProviderFactory(ObsalioDaggerModule module, Provider<InAppMessageManager> inAppMessageManagerProvider) {  
    this.module = module;
    this.inAppMessageManagerProvider = inAppMessageManagerProvider;
  }

  @Override
  public InAppMessageProvider get() {  
    // Delegates to the static method, so callers that hold only a module and a manager can get the
    // same checked result without a factory.
    return provideInAppMessageProvider(module, inAppMessageManagerProvider.get());
  }

  public static ObsalioDaggerModule_ProvideInAppMessageProviderFactory create(ObsalioDaggerModule module, Provider<InAppMessageManager> inAppMessageManagerProvider) {  
    return new ObsalioDaggerModule_ProvideInAppMessageProviderFactory(module, inAppMessageManagerProvider);
  }

  /**
   * The Object parameter is cast to InAppMessageManager. The module returns it unchanged, so the
   * null check fails only when the provider supplied null.
   */
  public static InAppMessageProvider provideInAppMessageProvider(ObsalioDaggerModule module, Object inAppMessageManager) {
    return Preconditions.checkNotNull(
        module.provideInAppMessageProvider((InAppMessageManager) inAppMessageManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
