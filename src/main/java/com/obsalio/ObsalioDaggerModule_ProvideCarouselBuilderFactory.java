/*
 * Wraps the module's provideCarouselBuilder in a Dagger Factory, so each get() yields the
 * CarouselPushManager from its provider, typed as CarouselBuilder.
 */
package com.obsalio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObsalioDaggerModule_ProvideCarouselBuilderFactory implements Factory<CarouselBuilder> {
  private final ObsalioDaggerModule module;
  private final Provider<CarouselPushManager> carouselPushManagerProvider;

  public ObsalioDaggerModule_ProvideCarouselBuilderFactory(ObsalioDaggerModule module, Provider<CarouselPushManager> carouselPushManagerProvider) {  
    this.module = module;
    this.carouselPushManagerProvider = carouselPushManagerProvider;
  }

  @Override
  public CarouselBuilder get() {  
    return provideCarouselBuilder(module, carouselPushManagerProvider.get());
  }

  /**
   * Static creator taking the same arguments as the constructor; neither one resolves the
   * provider, which waits until get().
   */
  public static ObsalioDaggerModule_ProvideCarouselBuilderFactory create(ObsalioDaggerModule module, Provider<CarouselPushManager> carouselPushManagerProvider) {  
    return new ObsalioDaggerModule_ProvideCarouselBuilderFactory(module, carouselPushManagerProvider);
  }

  /**
   * An argument that is not a CarouselPushManager fails at the cast with ClassCastException; a
   * null result fails the check with NullPointerException.
   */
  public static CarouselBuilder provideCarouselBuilder(ObsalioDaggerModule module, Object carouselPushManager) {
    return Preconditions.checkNotNull(
        module.provideCarouselBuilder((CarouselPushManager) carouselPushManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
