package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.extensions.EmptyStateView;

class ReturnsResetListener implements EmptyStateView.ButtonClickListener {
  final MyReturnsFragment.ReturnsHolder holder;

  ReturnsResetListener(MyReturnsFragment.ReturnsHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onButtonClicked() {
    // Resets to the ALL period with history filter 0, then reloads using that period's day count.
    holder.outer.sortPeriod = MyReturnsFragment.ReturnPeriod.ALL;
    holder.outer.historyFilter = 0;
    holder.outer.loadReturns(holder.outer.sortPeriod.days);
  }
}
