/*
 * Exposes RequestSender under the EventSender interface through a Dagger Factory.
 */
package com.obsalio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObsalioDaggerModule_ProvideRequestSenderFactory implements Factory<EventSender> {
  private final ObsalioDaggerModule module;
  private final Provider<RequestSender> requestSenderProvider;

  public ObsalioDaggerModule_ProvideRequestSenderFactory(ObsalioDaggerModule module, Provider<RequestSender> requestSenderProvider) {  
    this.module = module;
    this.requestSenderProvider = requestSenderProvider;
  }

  @Override
  public EventSender get() {  
    // The sender comes from its provider on every call and is returned unchanged by the module.
    return provideRequestSender(module, requestSenderProvider.get());
  }

  public static ObsalioDaggerModule_ProvideRequestSenderFactory create(ObsalioDaggerModule module, Provider<RequestSender> requestSenderProvider) {  
    return new ObsalioDaggerModule_ProvideRequestSenderFactory(module, requestSenderProvider);
  }

  /**
   * Despite the method name, the result type is EventSender. An argument that is not a
   * RequestSender throws ClassCastException, and a null result throws NullPointerException.
   */
  public static EventSender provideRequestSender(ObsalioDaggerModule module, Object requestSender) {
    return Preconditions.checkNotNull(
        module.provideRequestSender((RequestSender) requestSender), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
