/*
 * Exposes GsonUtil's general Gson through the module as a Dagger Factory.
 */
package com.obsalio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

public final class ObsalioDaggerModule_ProvideGsonFactory implements Factory<Gson> {
  private final ObsalioDaggerModule module;

  public ObsalioDaggerModule_ProvideGsonFactory(ObsalioDaggerModule module) {  
    this.module = module;
  }

  @Override
  public Gson get() {  
    return provideGson(module);
  }

  public static ObsalioDaggerModule_ProvideGsonFactory create(ObsalioDaggerModule module) {  
    return new ObsalioDaggerModule_ProvideGsonFactory(module);
  }

  /**
   * Each call goes back to GsonUtil.gson through the module; a null return from it throws
   * NullPointerException here.
   */
  public static Gson provideGson(ObsalioDaggerModule module) {
    return Preconditions.checkNotNull(
        module.provideGson(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
