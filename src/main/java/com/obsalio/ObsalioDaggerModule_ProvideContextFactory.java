/*
 * Supplies the context held by the module as a Dagger Factory with no further dependencies.
 */
package com.obsalio;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObsalioDaggerModule_ProvideContextFactory implements Factory<Context> {
  private final ObsalioDaggerModule module;

  public ObsalioDaggerModule_ProvideContextFactory(ObsalioDaggerModule module) {  
    this.module = module;
  }

  @Override
  public Context get() {  
    return provideContext(module);
  }

  public static ObsalioDaggerModule_ProvideContextFactory create(ObsalioDaggerModule module) {  
    return new ObsalioDaggerModule_ProvideContextFactory(module);
  }

  /**
   * The module returns the context it was built with, so a module built with null makes every
   * get() throw NullPointerException with this message.
   */
  public static Context provideContext(ObsalioDaggerModule module) {
    return Preconditions.checkNotNull(
        module.provideContext(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
