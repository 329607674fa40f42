/*
 * Empty-state button handler on the coupons screen that opens NewSeasonCategoriesFragment through
 * FragmentNavigator, building a new fragment on every press.
 */
package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.extensions.EmptyStateView;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesFragment;

class NewSeasonCategoriesListener implements EmptyStateView.ButtonClickListener {

    NewSeasonCategoriesListener(MyCouponsFragment fragment){
    }



    @Override
    public void onButtonClicked() {
        NewSeasonCategoriesFragment fragment = new NewSeasonCategoriesFragment();
        FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 4);
    }
}
