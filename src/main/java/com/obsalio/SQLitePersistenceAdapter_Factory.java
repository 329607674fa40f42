package com.obsalio;

import android.content.Context;

import b.a.b_2;

import com.google.gson.Gson;

import javax.a.a_2;

/**
 * Each get() reads the context and Gson from the providers and opens the database again. Every
 * call yields a separate adapter with its own executor thread.
 */
public final class SQLitePersistenceAdapter_Factory implements b_2<SQLitePersistenceAdapter> {
  private final a_2<Context> contextProvider;

  private final a_2<Gson> gsonProvider;

  public SQLitePersistenceAdapter_Factory(a_2<Context> contextProvider, a_2<Gson> gsonProvider) {  

    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SQLitePersistenceAdapter get() {  
    return new SQLitePersistenceAdapter(contextProvider.get(), gsonProvider.get());
  }

  public static SQLitePersistenceAdapter_Factory create(a_2<Context> contextProvider, a_2<Gson> gsonProvider) {  
    return new SQLitePersistenceAdapter_Factory(contextProvider, gsonProvider);
  }

  public static SQLitePersistenceAdapter newInstance(Context context, Gson gson) {  
    return new SQLitePersistenceAdapter(context, gson);
  }
}
