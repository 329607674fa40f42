/*
 * Empty-state button handler that replaces the current screen with a new
 * NewSeasonCategoriesFragment, using the shared FragmentNavigator's animated replace.
 */
package com.telnedex.morhipo.fragments.product;

import com.telnedex.morhipo.extensions.EmptyStateView;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesFragment;

class NewSeasonCategoriesClickListener implements EmptyStateView.ButtonClickListener {

    NewSeasonCategoriesClickListener(FavoritesFragment fragment) {

    }

    @Override
    public void onButtonClicked() {
        FragmentNavigator.instance.replaceFragmentWithAnimation(new NewSeasonCategoriesFragment(), true, 4);
    }

}
