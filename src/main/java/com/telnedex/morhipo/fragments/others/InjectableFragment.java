/*
 * Wires Hilt injection into the fragment by hand. On first attach it wraps the host context in a
 * Hilt fragment context wrapper, and getContext returns that wrapper. It then asks the generated
 * component to inject the search fragment. Layout inflaters are built on a wrapper as well, so
 * inflated views can reach the fragment's component. A flag limits injection to once per instance,
 * and the Activity overload of onAttach rejects attaching to a different activity.
 */
package com.telnedex.morhipo.fragments.others;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.telnedex.morhipo.fragments.base.BaseFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

abstract class InjectableFragment extends BaseFragment {
    private ContextWrapper componentContext;
    private boolean injected = false;

    @Override
    public Context getContext() {
        // Null until onAttach has run, so a caller before attach gets null.
        return this.componentContext;
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SearchFragmentCallback) generatedComponent()).injectSearchFragment((SearchFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads set things up only while the wrapper is still null, so whichever
        // runs first creates it and injects, and the other skips that step.
        if (this.componentContext == null) {
            Context baseContext = super.getContext();
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(baseContext, this);
            inject();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        ViewComponentManager.FragmentContextWrapper wrappedContext = new ViewComponentManager.FragmentContextWrapper(baseInflater, this);
        return LayoutInflater.from(wrappedContext);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // The check fails only when a wrapper already exists and its activity differs from the new
        // one; the first attach always passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.componentContext == null) {
            Context baseContext = super.getContext();
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(baseContext, this);
            inject();
        }
    }
}
