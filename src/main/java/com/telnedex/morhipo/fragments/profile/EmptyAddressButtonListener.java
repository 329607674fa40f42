/*
 * Forwards the empty-state button press on the address list to
 * MyAddressesFragment.onAddNewAddressButtonPressed.
 */
package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.extensions.EmptyStateView;

class EmptyAddressButtonListener implements EmptyStateView.ButtonClickListener {
    final MyAddressesFragment fragment;

    EmptyAddressButtonListener(MyAddressesFragment fragment){
        this.fragment = fragment;
    }



    @Override
    public void onButtonClicked() {
        fragment.onAddNewAddressButtonPressed();
    }
}
