/*
 * Gives a fragment a Hilt context wrapper and runs field injection once when it attaches.
 * Whichever onAttach overload runs first creates the wrapper and calls inject(), and the null
 * check on componentContext stops the other overload from doing it again. getContext() returns the
 * wrapper, so it is null until attach.
 */
package com.telnedex.morhipo.fragments.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.telnedex.morhipo.fragments.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;

abstract class ComponentInjectedFragment extends BaseFragment {
    private boolean injected = false;

    @Override
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting so that inject() never runs twice. The cast below
            // requires the concrete subclass to be a PSFragment and the generated component to
            // implement PSFragmentCallback.
            injected = true;
            ((PSFragmentCallback) generatedComponent()).injectPSFragment((PSFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach((context));
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            inject();
        }
    }

    private ContextWrapper componentContext;

    @Override
    public Context getContext() {
        return componentContext;
    }

    private void createComponentContextIfNeeded(Context context) {
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(context, this);
            inject();
        }
    }

    @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that wraps this fragment rather than the plain activity.
        return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to a different activity would keep a wrapper bound to the old one,
        // so this check fails fast.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        createComponentContextIfNeeded(super.getContext());
    }
}
