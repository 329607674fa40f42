/*
 * On click, pops the back stack through the SelectAddressFragment entry; flag 1
 * (POP_BACK_STACK_INCLUSIVE) removes that entry too, returning to whatever came before it.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;

class OpenSelectAddressListener implements View.OnClickListener {

    OpenSelectAddressListener(OnDeliveryUnavailableFragment onDeliveryUnavailableFragment) {
    }

    public void onClick(View view) {
        FragmentNavigator.fragmentManager.popBackStack(SelectAddressFragment.class.getName(), 1);
    }
}
