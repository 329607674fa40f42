package com.obsalio;

import android.content.Context;

import b.a.b_2;

import javax.a.a_2;

/**
 * Each get() builds a new VolleyNetworkAdapter from the provider's context. newInstance takes the
 * context directly.
 */
public final class VolleyNetworkAdapter_Factory implements b_2<VolleyNetworkAdapter> {
  private final a_2<Context> contextProvider;

  public VolleyNetworkAdapter_Factory(a_2<Context> contextProvider) {  

    this.contextProvider = contextProvider;
  }

  @Override
  public VolleyNetworkAdapter get() {  
    return new VolleyNetworkAdapter(contextProvider.get());
  }

  public static VolleyNetworkAdapter_Factory create(a_2<Context> contextProvider) {  
    return new VolleyNetworkAdapter_Factory(contextProvider);
  }

  public static VolleyNetworkAdapter newInstance(Context context) {  
    return new VolleyNetworkAdapter(context);
  }
}
