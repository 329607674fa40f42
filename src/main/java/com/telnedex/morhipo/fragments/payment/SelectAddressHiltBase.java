/*
 * Hilt base for the address selection fragment, with both onAttach overloads sharing one lazy
 * setup: the first attach builds a fragment-scoped Hilt context wrapper and triggers injection,
 * and later attaches reuse it. getContext hands out the wrapper instead of the host context. The
 * layout inflater is also rebuilt over a wrapper, so inflated views can reach the fragment's Hilt
 * bindings.
 */
package com.telnedex.morhipo.fragments.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.telnedex.morhipo.fragments.base.BaseFragment;

abstract class SelectAddressHiltBase extends BaseFragment {
    /**
     * Makes inject idempotent: it is set before injecting, so any later call does nothing.
     */
    private boolean injected = false;
    private ContextWrapper componentContext;

    @Override
    public Context getContext() {
        // Returns null until the first onAttach call and while the fragment is detached.
        if (getHost() == null) {
            return null;
        }
        return componentContext;
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((AddressSelectListener) generatedComponent()).injectSelectAddressFragment(((SelectAddressFragment) this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (componentContext == null) {
            componentContext = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the base inflater's context rather than the host context.
        return LayoutInflater.from(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws when a reattach happens under an activity different from the one the existing
        // wrapper belongs to.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        if (componentContext == null) {
            componentContext = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            inject();
        }
    }
}
