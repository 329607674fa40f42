/*
 * Dagger factory for Obsalio. create only wraps the context provider, which is read each time get
 * is called and not when the factory is made.
 */
package com.obsalio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new Obsalio from the provider's context.
 */
public final class Obsalio_Factory implements Factory<Obsalio> {
  private final Provider<Context> contextProvider;

  public Obsalio_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Obsalio get() {
    return new Obsalio(contextProvider.get());
  }

  public static Obsalio_Factory create(Provider<Context> contextProvider) {
    return new Obsalio_Factory(contextProvider);
  }
}
