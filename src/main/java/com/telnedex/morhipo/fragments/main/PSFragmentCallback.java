/*
 * Lets an implementer receive a PSFragment instance through a single method.
 */
package com.telnedex.morhipo.fragments.main;

public interface PSFragmentCallback {
    void injectPSFragment(PSFragment psFragment);
}
