/*
 * Resets the returns list to the all-periods, unfiltered view and reloads it when the empty-state
 * button is pressed.
 */
package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.extensions.EmptyStateView;

class ReturnsEmptyStateListener implements EmptyStateView.ButtonClickListener {

    final MyReturnsFragment host;

    ReturnsEmptyStateListener(MyReturnsFragment host) {
        this.host = host;
    }

    @Override
    public void onButtonClicked() {
        MyReturnsFragment fragment = host;
        // The period and filter are reset before loadReturns, so the reload uses the cleared
        // state.
        fragment.sortPeriod = MyReturnsFragment.ReturnPeriod.ALL;
        fragment.historyFilter = 0;
        fragment.loadReturns(MyReturnsFragment.ReturnPeriod.ALL.months);
    }
}
