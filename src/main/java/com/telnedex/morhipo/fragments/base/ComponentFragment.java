package com.telnedex.morhipo.fragments.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment that creates the generated injection component and injects itself once it is attached.
 */
public abstract class ComponentFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * A {@link ContextWrapper} for the component manager, also used as the context of inflated layouts.
     */
    private ContextWrapper componentContext;

    /**
     * Component dependency manager
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    /**
     * Lock guarding the lazy creation of the component manager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Makes sure {@link #inject()} runs only once.
     */
    private boolean injected = false;

    /**
     * Calls super constructor with layout id param.
     */
    ComponentFragment(@LayoutRes int layoutId) {
        // Package-private constructors limit subclasses to this package.
        super(layoutId);
    }

    /**
     * Calls super constructor.
     */
    ComponentFragment() {
        super();
    }

    /**
     * Checks for componentContext's existence and if not exists creates one.
     * Also calls {@link #inject()}
     */
    private void initializeComponentContext() {
        // Runs once per instance; both onAttach overloads call this, and later calls find the
        // wrapper and skip injection.
        if (componentContext == null) {
            // super.getContext() is only non-null after super.onAttach, so this must stay after
            // that call.
            componentContext = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            inject();
        }
    }

    /**
     * Returns the lazily created component manager.
     */
    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    /**
     * Creates the component manager of this fragment.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * Returns the generated component held by the component manager.
     */
    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    /**
     * Overrides to get componentContext
     */
    @Override
    public Context getContext() {
        // Null until the fragment is attached; afterwards it is the wrapper, never the raw host
        // context.
        return componentContext;
    }

    /**
     * Returns the default {@link androidx.lifecycle.ViewModelProvider.Factory} obtained via {@link dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories}.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
    }

    /**
     * Injects this fragment once through the generated component.
     */
    protected void inject() {
        // The flag is set before injecting, so a re-entrant call cannot inject twice. The casts
        // throw ClassCastException unless the component implements InjectionTarget and this is a
        // BaseFragment.
        if (!injected) {
            injected = true;
            ((InjectionTarget) this.generatedComponent()).injectBaseFragment((BaseFragment) this);
        }
    }

    /**
     * Override to init componentContext on attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    /**
     * Checks that an existing componentContext belongs to the same activity, then inits it.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The condition holds on the first attach (no wrapper yet) or on re-attach to the same
        // activity.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initializeComponentContext();
    }

    /**
     * Wraps the inflater's context with the component context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Gives inflated views a context tied to this fragment instead of only the activity.
        return LayoutInflater.from(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * Lazily creates the componentManager.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager lazyComponentManager() {
        // Double-checked locking; volatile on the field makes the created manager visible to other
        // threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
