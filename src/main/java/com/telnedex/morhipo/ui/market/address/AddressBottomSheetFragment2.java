/*
 * Makes a bottom sheet dialog fragment hold its own Hilt component and injects it on first attach.
 * generatedComponent lazily creates a single FragmentComponentManager. initializeComponentContext
 * wraps the superclass context, then casts the component to AddressFragmentInjector and injects.
 * The cast `(AddressBottomSheetFragment) this` throws unless the instance is that type.
 * getContext, onGetLayoutInflater and the ViewModel factory all resolve through this fragment.
 */
package com.telnedex.morhipo.ui.market.address;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AddressBottomSheetFragment2 extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  /**
   * Volatile so that the unlocked read in generatedComponent sees a fully built manager.
   */
  private volatile FragmentComponentManager component;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      Context superContext = super.getContext();
      componentContext = new FragmentContextWrapper(superContext, this);
      // A second guard; because componentContext is set just above, this block runs at most once
      // per instance anyway.
      if (!injected) {
        injected = true;
        ((AddressFragmentInjector) generatedComponent()).injectAddressBottomSheetFragment((AddressBottomSheetFragment) this);
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while the manager is unset, and the inner
    // recheck stops two threads from each creating one.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = new FragmentComponentManager(this);
        }
      }
    }
    // Every call delegates to the one cached manager, so all callers get the same component.
    return component.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null while not attached. When attached it is always the wrapper, never the plain host context.
    if (componentContext == null || super.getContext() == null) {
      return null;
    }
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory lets ViewModels requested from this fragment receive injected
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this);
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
    // Rewrapping the inflater makes inflated views see a context tied to this fragment rather than
    // the bare host.
    return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A re-attach keeps the old wrapper, so it must still lead to the same activity or checkState
    // throws.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
