/*
 * Gives the user orders screen a Hilt-aware context and injects it on first attach. Either
 * onAttach overload wraps the superclass context in a FragmentContextWrapper, then calls inject.
 * inject casts the inherited component to OrdersFragmentInjector and this fragment to
 * OrdersFragment. The wrapper backs getContext and the layout inflater.
 */
package com.telnedex.morhipo.ui.user.orders;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.telnedex.morhipo.fragments.base.BaseFragment;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class BaseOrdersFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Only checks that the wrapper was built, so once it is set it is returned even when detached,
    // because nothing here resets it.
    if (componentContext == null) {
      return null;
    }
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag makes every call after the first a no-op, so the injector runs once per instance.
      injected = true;
      ((OrdersFragmentInjector) generatedComponent()).injectOrdersFragment((OrdersFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The null check means that when both overloads run during one attach, only the first builds
    // and injects.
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
    // The inflater is rewrapped so inflated views get a context tied to this fragment.
    return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The retained wrapper must lead to the same activity on a re-attach, or checkState throws.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    if (componentContext == null) {
      Context superContext = super.getContext();
      componentContext = new FragmentContextWrapper(superContext, this);
      inject();
    }
  }
}
