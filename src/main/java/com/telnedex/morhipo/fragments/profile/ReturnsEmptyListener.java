/*
 * Empty-state button on the returns screen. It resets the fragment's historyFilter to 0 and opens
 * NewSeasonCategoriesFragment, so the returns screen holds filter 0 afterwards.
 */
package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.extensions.EmptyStateView;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesFragment;

class ReturnsEmptyListener implements EmptyStateView.ButtonClickListener {

    ReturnsEmptyListener(MyReturnsFragment holder){
        this.holder = holder;
    }

    final MyReturnsFragment holder;

    @Override
    public void onButtonClicked() {
        // The filter is reset before navigating, while the returns fragment is still the current
        // screen.
        holder.historyFilter = 0;
        NewSeasonCategoriesFragment fragment = new NewSeasonCategoriesFragment();
        FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 4);
    }
}
