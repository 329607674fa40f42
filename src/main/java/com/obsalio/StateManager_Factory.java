/*
 * Dagger Factory for StateManager that resolves a Context, a Storage and a Gson from their
 * providers on each get() and passes them to the constructor in that order. create() stores the
 * three providers. newInstance() takes the Storage as Object and casts it, so a wrong type fails
 * with a ClassCastException when it is called.
 */
package com.obsalio;

import android.content.Context;

import dagger.internal.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class StateManager_Factory implements Factory<StateManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<Gson> gsonProvider;

  public StateManager_Factory(Provider<Context> contextProvider, Provider<Storage> storageProvider, Provider<Gson> gsonProvider) {  

    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StateManager get() {  
    return new StateManager(contextProvider.get(), storageProvider.get(), gsonProvider.get());
  }

  public static StateManager_Factory create(Provider<Context> contextProvider, Provider<Storage> storageProvider, Provider<Gson> gsonProvider) {  
    return new StateManager_Factory(contextProvider, storageProvider, gsonProvider);
  }

  public static StateManager newInstance(Context context, Object storage, Gson gson) {  
    return new StateManager(context, (Storage) storage, gson);
  }
}
