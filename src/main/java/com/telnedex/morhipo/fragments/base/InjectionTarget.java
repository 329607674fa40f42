package com.telnedex.morhipo.fragments.base;

/**
 * Generated injector for {@link BaseFragment}.
 */
public interface InjectionTarget {
    /**
     * Injects the dependencies of the given fragment.
     *
     * @param instance the fragment to inject
     */
    void injectBaseFragment(BaseFragment instance);
}
