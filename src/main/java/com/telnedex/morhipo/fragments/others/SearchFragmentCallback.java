package com.telnedex.morhipo.fragments.others;

/**
 * Hands a SearchFragment to the implementer; nothing else is declared.
 */
public interface SearchFragmentCallback {
    void bind(SearchFragment fragment);
}
