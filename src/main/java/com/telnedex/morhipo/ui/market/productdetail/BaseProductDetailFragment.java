/*
 * Prepares the product detail screen for Hilt at attach time. The first onAttach overload to run
 * wraps the superclass context in a FragmentContextWrapper and calls inject. inject casts the
 * inherited component to ProductDetailFragmentInjector and this fragment to
 * ProductDetailFragment2. The wrapper, held in this class's private field, is what getContext
 * returns and what the layout inflater is built from.
 */
package com.telnedex.morhipo.ui.market.productdetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.telnedex.morhipo.ui.market.event.BaseMarketFragment;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class BaseProductDetailFragment extends BaseMarketFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Null while not attached. When attached, always the fragment-bound wrapper.
    if (componentContext == null || super.getContext() == null) {
      return null;
    }
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before the call, so the flag stays true even if the injector throws.
      injected = true;
      ((ProductDetailFragmentInjector) generatedComponent()).injectProductDetailFragment2((ProductDetailFragment2) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The null check lets both overloads run in one attach while building the wrapper and
    // injecting only once.
    if (componentContext == null) {
      Context superContext = super.getContext();
      componentContext = new FragmentContextWrapper(superContext, this);
      inject();
    }
  }

  @Override
  @SuppressWarnings("RestrictTo")
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater's context is a wrapper bound to this fragment rather than the host's.
    return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // When a wrapper is kept from an earlier attach, it must resolve to the same activity;
    // otherwise checkState throws.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    if (componentContext == null) {
      Context superContext = super.getContext();
      componentContext = new FragmentContextWrapper(superContext, this);
      inject();
    }
  }
}
