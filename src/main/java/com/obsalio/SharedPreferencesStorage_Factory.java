package com.obsalio;

import android.content.Context;

import b.a.b_2;

import javax.a.a_2;

/**
 * Each get() builds a new SharedPreferencesStorage from the provider's context. newInstance does
 * the same with a context passed in directly.
 */
public final class SharedPreferencesStorage_Factory implements b_2<SharedPreferencesStorage> {
  private final a_2<Context> contextProvider;

  public SharedPreferencesStorage_Factory(a_2<Context> contextProvider) {  

    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesStorage get() {  
    return new SharedPreferencesStorage(contextProvider.get());
  }

  public static SharedPreferencesStorage_Factory create(a_2<Context> contextProvider) {  
    return new SharedPreferencesStorage_Factory(contextProvider);
  }

  public static SharedPreferencesStorage newInstance(Context context) {  
    return new SharedPreferencesStorage(context);
  }
}
