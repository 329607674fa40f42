/*
 * Makes SQLitePersistenceAdapter available as PersistenceAdapter through a Dagger Factory, so code
 * that asks for the interface receives the SQLitePersistenceAdapter instance.
 */
package com.obsalio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObsalioDaggerModule_ProvidePersistenceAdapterFactory implements Factory<PersistenceAdapter> {
  private final ObsalioDaggerModule module;
  private final Provider<SQLitePersistenceAdapter> sqLitePersistenceAdapterProvider;

  public ObsalioDaggerModule_ProvidePersistenceAdapterFactory(ObsalioDaggerModule module, Provider<SQLitePersistenceAdapter> sqLitePersistenceAdapterProvider) {  
    this.module = module;
    this.sqLitePersistenceAdapterProvider = sqLitePersistenceAdapterProvider;
  }

  @Override
  public PersistenceAdapter get() {  
    // Each get() asks the provider for the adapter again; whether that is one shared adapter
    // depends on how the provider is bound.
    return providePersistenceAdapter(module, sqLitePersistenceAdapterProvider.get());
  }

  public static ObsalioDaggerModule_ProvidePersistenceAdapterFactory create(ObsalioDaggerModule module, Provider<SQLitePersistenceAdapter> sqLitePersistenceAdapterProvider) {  
    return new ObsalioDaggerModule_ProvidePersistenceAdapterFactory(module, sqLitePersistenceAdapterProvider);
  }

  /**
   * Casts to SQLitePersistenceAdapter, then rejects a null from the module with a
   * NullPointerException carrying the message below.
   */
  public static PersistenceAdapter providePersistenceAdapter(ObsalioDaggerModule module, Object persistenceAdapter) {
    return Preconditions.checkNotNull(
        module.providePersistenceAdapter((SQLitePersistenceAdapter) persistenceAdapter), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
