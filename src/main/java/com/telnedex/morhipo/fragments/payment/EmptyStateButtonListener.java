/*
 * Handles the empty-state button of the cart screen: with an empty cart it replaces the current
 * screen with a new PSFragment; otherwise it pops the fragment back stack.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.extensions.EmptyStateView;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.PSFragment;

class EmptyStateButtonListener implements EmptyStateView.ButtonClickListener {
    final CartFragment fragment;

    EmptyStateButtonListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public final void onButtonClicked() {
        if (this.fragment.cartEmpty) {
            FragmentNavigator.instance.replaceFragmentWithAnimation(new PSFragment(), false, 1);
        } else {
            FragmentNavigator.fragmentManager.popBackStack();
        }
    }
}
