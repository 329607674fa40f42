/*
 * Resets the returns list to the ALL period with no history filter and reloads it, using that
 * period's month count, when the empty-state button is tapped.
 */
package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.extensions.EmptyStateView;

class ReturnsResetListener implements EmptyStateView.ButtonClickListener {
  final MyReturnsFragment holder;

  ReturnsResetListener(MyReturnsFragment holder) {
    this.holder = holder;
  }

  @Override
  public void onButtonClicked() {
    holder.sortPeriod = MyReturnsFragment.ReturnPeriod.ALL;
    holder.historyFilter = 0;
    holder.loadReturns(holder.sortPeriod.months);
  }
}
