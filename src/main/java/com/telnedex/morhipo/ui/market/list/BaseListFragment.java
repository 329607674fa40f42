/*
 * Gives the market product list screen a Hilt-aware context and injects it once. Whichever
 * onAttach overload runs first wraps the superclass context in a FragmentContextWrapper and then
 * calls inject. inject casts the inherited component to ListFragmentInjector and passes this
 * fragment as a MarketProductListFragment. getContext and onGetLayoutInflater then return wrappers
 * bound to this fragment, and the private field here shadows nothing the superclass can see.
 */
package com.telnedex.morhipo.ui.market.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.telnedex.morhipo.ui.market.event.BaseMarketFragment;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class BaseListFragment extends BaseMarketFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Returns null until attach has built the wrapper and after detach, never the raw host context.
    if (componentContext == null || super.getContext() == null) {
      return null;
    }
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The cast means any subclass other than MarketProductListFragment fails with
      // ClassCastException during attach.
      injected = true;
      ((ListFragmentInjector) generatedComponent()).injectProductListFragment((MarketProductListFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both overloads share this check, so a second call during the same attach neither rebuilds
    // the wrapper nor reinjects.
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
    // Views inflated through this inflater resolve their context to this fragment.
    return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Guards a re-attach: the retained wrapper must belong to the activity now passed in, or
    // checkState throws.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    if (componentContext == null) {
      Context superContext = super.getContext();
      componentContext = new FragmentContextWrapper(superContext, this);
      inject();
    }
  }
}
