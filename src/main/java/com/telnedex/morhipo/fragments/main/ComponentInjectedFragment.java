package com.telnedex.morhipo.fragments.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.visilabs.android.a;

import e.b.b.c.d.f_2;
import e.b.b.c.d.h_2;

/**
 * Gives each subclass a wrapped context and runs inject at most once per instance. The cast in
 * inject requires every subclass to be a PSFragment.
 */
abstract class ComponentInjectedFragment extends BaseFragment {
    private boolean injected = false;

    @Override
    protected void inject() {
        // The flag makes later calls no-ops, so both attach paths can call inject without
        // delivering the fragment twice.
        if (!injected) {
            injected = true;
            ((PSFragmentCallback) generatedComponent()).onPSFragmentAvailable((PSFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach((context));
        // Only the first attach builds the wrapper; later attaches keep the existing one.
        if (componentContext == null) {
            componentContext = new h_2(super.getContext(), this);
            inject();
        }
    }

    private ContextWrapper componentContext;

    /**
     * Returns null until the fragment has been attached.
     */
    @Override
    public Context getContext() {
        return componentContext;
    }

    private void createComponentContextIfNeeded(Context context) {
        if (componentContext == null) {
            componentContext = new h_2(context, this);
            inject();
        }
    }

    @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made on every call; it is not the cached componentContext.
        return LayoutInflater.from(new h_2(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // componentContext is non-null only on a repeat attach, and only then is it compared with
        // the new activity before being reused.
        a.e(componentContext == null || f_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        createComponentContextIfNeeded(super.getContext());
    }
}
