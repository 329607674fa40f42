package com.telnedex.morhipo.fragments.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.telnedex.morhipo.base.ui.BaseFragment;

/**
 * Base for CartFragment. It wraps the context on the first attach and injects the fragment exactly
 * once.
 */
abstract class CartFragmentHiltBase extends BaseFragment {
    private boolean injected = false;
    private ContextWrapper componentContext;

    @Override
    public Context getContext() {
        // Returns null until the first onAttach call.
        return componentContext;
    }

    @Override
    protected void inject() {
        // Keeps injection to one run, since both onAttach overloads reach this method.
        if (!injected) {
            injected = true;
            ((CartFragmentCallback) generatedComponent()).accept(((CartFragment) this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Later attaches keep the first wrapper and skip injection.
        if (componentContext == null) {
            componentContext = new e.b.b.c.d.h_2(super.getContext(), this);
            inject();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new e.b.b.c.d.h_2(baseLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        com.visilabs.android.a.e(
                componentContext == null
                        || e.b.b.c.d.f_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        if (componentContext == null) {
            componentContext = new e.b.b.c.d.h_2(super.getContext(), this);
            inject();
        }
    }
}
