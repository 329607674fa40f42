package com.obsalio;

import b.a.b_2;

import javax.a.a_2;

/**
 * Builds a RequestSender from the two providers held at construction. Each get() call makes a new
 * instance.
 */
public final class RequestSender_Factory implements b_2<RequestSender> {
  private final a_2<StateManager> stateManagerProvider;

  private final a_2<NetworkRequester> networkRequesterProvider;

  public RequestSender_Factory(a_2<StateManager> stateManagerProvider, a_2<NetworkRequester> networkRequesterProvider) {  

    this.stateManagerProvider = stateManagerProvider;
    this.networkRequesterProvider = networkRequesterProvider;
  }

  @Override
  public RequestSender get() {  
    return new RequestSender(stateManagerProvider.get(), networkRequesterProvider.get());
  }

  public static RequestSender_Factory create(a_2<StateManager> stateManagerProvider, a_2<NetworkRequester> networkRequesterProvider) {  
    return new RequestSender_Factory(stateManagerProvider, networkRequesterProvider);
  }

  /**
   * Both arguments are typed Object and cast here, so a value of the wrong type fails with
   * ClassCastException at call time.
   */
  public static RequestSender newInstance(Object stateManager, Object networkRequester) {  
    return new RequestSender((StateManager) stateManager, (NetworkRequester) networkRequester);
  }
}
