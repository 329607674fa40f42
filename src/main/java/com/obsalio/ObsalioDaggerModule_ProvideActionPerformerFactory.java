/*
 * Wraps the module's provideActionPerformer in a Dagger Factory, so each get() resolves an
 * ActionManager and hands it back typed as ActionPerformer.
 */
package com.obsalio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObsalioDaggerModule_ProvideActionPerformerFactory implements Factory<ActionPerformer> {
  private final ObsalioDaggerModule module;
  private final Provider<ActionManager> actionManagerProvider;

  public ObsalioDaggerModule_ProvideActionPerformerFactory(ObsalioDaggerModule module, Provider<ActionManager> actionManagerProvider) {  
    this.module = module;
    this.actionManagerProvider = actionManagerProvider;
  }

  @Override
  public ActionPerformer get() {  
    // The manager is fetched from its provider on every call; any caching is up to that provider.
    return provideActionPerformer(module, actionManagerProvider.get());
  }

  public static ObsalioDaggerModule_ProvideActionPerformerFactory create(ObsalioDaggerModule module, Provider<ActionManager> actionManagerProvider) {  
    return new ObsalioDaggerModule_ProvideActionPerformerFactory(module, actionManagerProvider);
  }

  /**
   * Casts the Object to ActionManager, then Preconditions.checkNotNull throws NullPointerException
   * with the message below if the module returns null.
   */
  public static ActionPerformer provideActionPerformer(ObsalioDaggerModule module, Object actionManager) {
    return Preconditions.checkNotNull(
        module.provideActionPerformer((ActionManager) actionManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
