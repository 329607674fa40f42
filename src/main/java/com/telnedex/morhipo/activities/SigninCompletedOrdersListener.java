/*
 * Singleton sign-in callback that, once sign-in completes, replaces the current fragment with a
 * new OrdersFragment through FragmentNavigator.instance. It uses the plain replacement rather than
 * the animated one.
 */
package com.telnedex.morhipo.activities;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.ui.user.orders.OrdersFragment;

public final class SigninCompletedOrdersListener implements SigninFragment.SigninCompletedListener {
    public static final SigninCompletedOrdersListener INSTANCE = new SigninCompletedOrdersListener();

    /**
     * Private so that INSTANCE is the only instance.
     */
    private SigninCompletedOrdersListener() {
    }

    @Override
    public final void onSigninCompleted() {
        String initialFragment = MainActivity.DEFAULT_INITIAL_FRAGMENT;
        FragmentNavigator.instance.replaceFragment(new OrdersFragment(), true);
    }
}
