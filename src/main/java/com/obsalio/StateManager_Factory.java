package com.obsalio;

import android.content.Context;

import b.a.b_2;

import com.google.gson.Gson;

import javax.a.a_2;

/**
 * Each get() builds a new StateManager from the three providers' values, passed as context,
 * storage and Gson.
 */
public final class StateManager_Factory implements b_2<StateManager> {
  private final a_2<Context> contextProvider;

  private final a_2<Storage> storageProvider;

  private final a_2<Gson> gsonProvider;

  public StateManager_Factory(a_2<Context> contextProvider, a_2<Storage> storageProvider, a_2<Gson> gsonProvider) {  

    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StateManager get() {  
    return new StateManager(contextProvider.get(), storageProvider.get(), gsonProvider.get());
  }

  public static StateManager_Factory create(a_2<Context> contextProvider, a_2<Storage> storageProvider, a_2<Gson> gsonProvider) {  
    return new StateManager_Factory(contextProvider, storageProvider, gsonProvider);
  }

  /**
   * storage is typed Object and cast to Storage, so a value of any other type fails here with
   * ClassCastException.
   */
  public static StateManager newInstance(Context context, Object storage, Gson gson) {  
    return new StateManager(context, (Storage) storage, gson);
  }
}
