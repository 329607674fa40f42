/*
 * Dagger Factory that constructs a new SharedPreferencesStorage from the provider's Context on
 * each get() call; create() wraps the provider and newInstance() takes a Context directly.
 */
package com.obsalio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesStorage_Factory implements Factory<SharedPreferencesStorage> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesStorage_Factory(Provider<Context> contextProvider) {  

    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesStorage get() {  
    return new SharedPreferencesStorage(contextProvider.get());
  }

  public static SharedPreferencesStorage_Factory create(Provider<Context> contextProvider) {  
    return new SharedPreferencesStorage_Factory(contextProvider);
  }

  public static SharedPreferencesStorage newInstance(Context context) {  
    return new SharedPreferencesStorage(context);
  }
}
