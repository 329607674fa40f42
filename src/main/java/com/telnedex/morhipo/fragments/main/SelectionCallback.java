/*
 * Callback contract with one method that injects a LastProductsFragment.
 */
package com.telnedex.morhipo.fragments.main;

public interface SelectionCallback {
    void injectLastProductsFragment(LastProductsFragment focusedFragment);
}
