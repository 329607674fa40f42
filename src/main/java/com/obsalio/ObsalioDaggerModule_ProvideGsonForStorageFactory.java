/*
 * Exposes the storage Gson through the module as a Dagger Factory, kept apart from the general
 * Gson factory even though both produce Gson.
 */
package com.obsalio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

public final class ObsalioDaggerModule_ProvideGsonForStorageFactory implements Factory<Gson> {
  private final ObsalioDaggerModule module;

  public ObsalioDaggerModule_ProvideGsonForStorageFactory(ObsalioDaggerModule module) {  
    this.module = module;
  }

  @Override
  public Gson get() {  
    return provideGsonForStorage(module);
  }

  public static ObsalioDaggerModule_ProvideGsonForStorageFactory create(ObsalioDaggerModule module) {  
    return new ObsalioDaggerModule_ProvideGsonForStorageFactory(module);
  }

  /**
   * Calls provideGsonForStorage, not provideGson; swapping the two would hand the other
   * configuration to every user of this factory.
   */
  public static Gson provideGsonForStorage(ObsalioDaggerModule module) {
    return Preconditions.checkNotNull(
        module.provideGsonForStorage(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
