/*
 * Sets up the market home screen at attach time. Each onAttach overload builds a
 * FragmentContextWrapper over the superclass context the first time it runs, then calls inject.
 * inject casts the inherited component to HomeFragmentInjector. The wrapper sits in this class's
 * own private field, separate from any field the superclass keeps, and it backs getContext and the
 * layout inflater.
 */
package com.telnedex.morhipo.ui.market.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.telnedex.morhipo.ui.market.event.BaseMarketFragment;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

/**
 * Only MarketHomeFragment may extend this, because inject() casts this instance to it.
 */
public abstract class BaseHomeFragment extends BaseMarketFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Null before attach and after detach, so callers must handle a missing context.
    if (componentContext == null || super.getContext() == null) {
      return null;
    }
    return componentContext;
  }

  @Override
  protected void inject() {
    // Keeps injection to one run per instance, whichever path reaches inject first.
    if (!injected) {
      injected = true;
      ((HomeFragmentInjector) generatedComponent()).injectMarketHomeFragment((MarketHomeFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Skipped when the wrapper already exists, for example when onAttach(Activity) built it
    // earlier in the same attach.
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
    // The inflater is wrapped so that views inflated here get a context bound to this fragment.
    return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The kept wrapper must lead to the same activity on re-attach; otherwise checkState throws.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    if (componentContext == null) {
      Context superContext = super.getContext();
      componentContext = new FragmentContextWrapper(superContext, this);
      inject();
    }
  }
}
