/*
 * Dagger factory for the Storage binding. get() asks the SharedPreferencesStorage provider for an
 * instance, passes it to ObsalioDaggerModule.provideStorage and returns the result. Whether each
 * call builds a new storage depends on how that provider is scoped.
 */
package com.obsalio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() fetches a SharedPreferencesStorage from the graph and returns it as the Storage.
 */
public final class ObsalioDaggerModule_ProvideStorageFactory implements Factory<Storage> {
  private final ObsalioDaggerModule module;
  private final Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider;

  public ObsalioDaggerModule_ProvideStorageFactory(ObsalioDaggerModule module, Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider) {
    this.module = module;
    this.sharedPreferencesStorageProvider = sharedPreferencesStorageProvider;
  }

  @Override
  public Storage get() {
    // A null from provideStorage throws a NullPointerException with this message here, so it never
    // reaches an injected field.
    return Preconditions.checkNotNull(
        module.provideStorage(sharedPreferencesStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ObsalioDaggerModule_ProvideStorageFactory create(ObsalioDaggerModule module, Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider) {
    return new ObsalioDaggerModule_ProvideStorageFactory(module, sharedPreferencesStorageProvider);
  }
}
