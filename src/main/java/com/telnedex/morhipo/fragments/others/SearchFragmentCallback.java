package com.telnedex.morhipo.fragments.others;

/**
 * Injects a SearchFragment; implemented by the generated fragment component.
 */
public interface SearchFragmentCallback {
    void injectSearchFragment(SearchFragment fragment);
}
