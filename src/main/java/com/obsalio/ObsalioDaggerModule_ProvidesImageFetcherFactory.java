/*
 * Dagger factory for the ImageFetcher binding. get() takes a PushImageFetcher from its provider
 * and returns what ObsalioDaggerModule.providesImageFetcher makes of it. The provider's scope
 * decides whether the instance is shared.
 */
package com.obsalio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() fetches a PushImageFetcher from the graph and returns it as the ImageFetcher.
 */
public final class ObsalioDaggerModule_ProvidesImageFetcherFactory implements Factory<ImageFetcher> {
  private final ObsalioDaggerModule module;
  private final Provider<PushImageFetcher> pushImageFetcherProvider;

  public ObsalioDaggerModule_ProvidesImageFetcherFactory(ObsalioDaggerModule module, Provider<PushImageFetcher> pushImageFetcherProvider) {
    this.module = module;
    this.pushImageFetcherProvider = pushImageFetcherProvider;
  }

  @Override
  public ImageFetcher get() {
    // A null from the module throws a NullPointerException with this message here.
    return Preconditions.checkNotNull(
        module.providesImageFetcher(pushImageFetcherProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ObsalioDaggerModule_ProvidesImageFetcherFactory create(ObsalioDaggerModule module, Provider<PushImageFetcher> pushImageFetcherProvider) {
    return new ObsalioDaggerModule_ProvidesImageFetcherFactory(module, pushImageFetcherProvider);
  }
}
