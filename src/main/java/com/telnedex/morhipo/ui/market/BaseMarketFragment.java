/*
 * Gives a fragment a Hilt-aware context and injects its dependencies the first time it attaches.
 * Both onAttach overloads lead to initializeComponentContext. That method wraps the superclass
 * context in a FragmentContextWrapper, then calls inject, which casts the inherited
 * generatedComponent() to MarketFragmentInjector. getContext and onGetLayoutInflater then hand out
 * wrappers bound to this fragment.
 */
package com.telnedex.morhipo.ui.market;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.telnedex.morhipo.fragments.base.BaseFragment;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class BaseMarketFragment extends BaseFragment {
  /**
   * Built on the first attach and never cleared here, so a later attach keeps the same wrapper.
   */
  private ContextWrapper componentContext;

  private boolean injected = false;

  /**
   * The null check lets both onAttach overloads run during one attach while only the first one
   * builds the wrapper and injects.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      Context superContext = super.getContext();
      componentContext = new FragmentContextWrapper(superContext, this);
      inject();
    }
  }

  @Override
  public Context getContext() {
    // Null until onAttach runs and after detach, so callers must not rely on it outside attach.
    if (componentContext == null || getHost() == null) {
      return null;
    }
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MarketFragmentInjector) generatedComponent()).injectMarketFragment((MarketFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  @SuppressWarnings("RestrictTo")
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // On a re-attach the kept wrapper must still resolve to the same activity; otherwise
    // checkState throws.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
