/*
 * Declares a callback that passes a SelectAddressFragment instance to whoever implements it.
 */
package com.telnedex.morhipo.fragments.payment;

public interface AddressSelectListener {
    void injectSelectAddressFragment(SelectAddressFragment selectAddressFragment);
}
