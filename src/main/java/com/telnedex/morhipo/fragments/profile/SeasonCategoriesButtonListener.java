/*
 * Opens a new season categories screen with animation when the empty-state button is tapped; the
 * fragment passed to the constructor is ignored.
 */
package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.extensions.EmptyStateView;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesFragment;

class SeasonCategoriesButtonListener implements EmptyStateView.ButtonClickListener {
  SeasonCategoriesButtonListener(MyReturnsFragment fragment) {
  }

  @Override
  public void onButtonClicked() {
    NewSeasonCategoriesFragment fr = new NewSeasonCategoriesFragment();
    FragmentNavigator.instance.replaceFragmentWithAnimation(fr, true, 4);
  }
}
