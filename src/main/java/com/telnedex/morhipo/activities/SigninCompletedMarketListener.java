/*
 * Singleton sign-in callback that, once sign-in completes, replaces the current fragment with a
 * new MarketFragment through the shared FragmentNavigator. It uses the animated replacement and
 * passes the arguments true and 4 unchanged.
 */
package com.telnedex.morhipo.activities;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.ui.market.MarketFragment;

public final class SigninCompletedMarketListener implements SigninFragment.SigninCompletedListener {
    public static final SigninCompletedMarketListener INSTANCE = new SigninCompletedMarketListener();

    /**
     * Private so that INSTANCE is the only instance.
     */
    private SigninCompletedMarketListener() {
    }

    @Override
    public final void onSigninCompleted() {
        String initialFragment = MainActivity.DEFAULT_INITIAL_FRAGMENT;
        FragmentNavigator.instance.replaceFragmentWithAnimation(MarketFragment.Companion.newInstance(), true, 4);
    }
}
