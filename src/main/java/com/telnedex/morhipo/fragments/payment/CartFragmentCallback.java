/*
 * Declares a single hook through which a caller receives a CartFragment instance.
 */
package com.telnedex.morhipo.fragments.payment;

public interface CartFragmentCallback {
    void injectCartFragment(CartFragment cartFragment);
}
