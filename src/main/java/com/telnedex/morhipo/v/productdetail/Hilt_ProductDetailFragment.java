/*
 * Sets up dependency injection for the product detail fragment by wrapping the host context in a
 * fragment-scoped wrapper and injecting members. Both onAttach overloads lead to
 * initializeComponentContext, which acts only while no wrapper exists, so the wrapper and
 * injection happen once per instance. getContext returns that wrapper instead of the raw host
 * context. Layout inflaters are likewise rebuilt on a wrapper, so inflated views reach the
 * fragment's component.
 */
package com.telnedex.morhipo.v.productdetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.telnedex.morhipo.fragments.base.BaseFragment;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

abstract class Hilt_ProductDetailFragment extends BaseFragment {
  /**
   * Null until the first attach; after that it is kept for the life of the instance and returned
   * by getContext while a host exists.
   */
  private ContextWrapper componentContext;

  /**
   * Guards against a second injection if inject is reached again.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      // Injection runs right after the wrapper exists, so injected fields are set by the time
      // super.onAttach returns to a subclass.
      inject();
    }
  }

  @Override
  public Context getContext() {
    // Returns null until the first onAttach, because the wrapper is only created there, and while
    // the fragment is detached.
    if (getHost() == null) {
      return null;
    }
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ProductDetailFragment_GeneratedInjector) generatedComponent()).injectProductDetailFragment(((ProductDetailFragment) this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps a fresh inflater, so views inflated through it get a context tied to this
    // fragment.
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Attaching again to the same activity passes; a different activity fails the check, since the
    // instance was carried over to a new host.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
