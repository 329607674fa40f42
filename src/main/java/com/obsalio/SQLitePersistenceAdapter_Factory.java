/*
 * Dagger Factory for SQLitePersistenceAdapter. get() resolves a Context and a Gson from the
 * providers and constructs a new adapter on each call, and each new adapter opens the database and
 * starts its own worker thread. create() wraps the providers, and newInstance() builds from
 * resolved values.
 */
package com.obsalio;

import android.content.Context;

import dagger.internal.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class SQLitePersistenceAdapter_Factory implements Factory<SQLitePersistenceAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public SQLitePersistenceAdapter_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {  

    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SQLitePersistenceAdapter get() {  
    return new SQLitePersistenceAdapter(contextProvider.get(), gsonProvider.get());
  }

  public static SQLitePersistenceAdapter_Factory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {  
    return new SQLitePersistenceAdapter_Factory(contextProvider, gsonProvider);
  }

  public static SQLitePersistenceAdapter newInstance(Context context, Gson gson) {  
    return new SQLitePersistenceAdapter(context, gson);
  }
}
