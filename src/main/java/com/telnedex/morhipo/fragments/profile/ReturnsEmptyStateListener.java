package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.extensions.EmptyStateView;

class ReturnsEmptyStateListener implements EmptyStateView.ButtonClickListener {

    final MyReturnsFragment.ReturnsHolder host;

    ReturnsEmptyStateListener(MyReturnsFragment.ReturnsHolder host) {
        this.host = host;
    }

    /**
     * Widens the returns list to the ALL period, clears the history filter, and reloads with ALL's
     * day count.
     */
    @Override
    public void onButtonClicked() {
        MyReturnsFragment fragment = host.fragment;
        fragment.sortPeriod = MyReturnsFragment.ReturnPeriod.ALL;
        fragment.historyFilter = 0;
        fragment.loadReturns(MyReturnsFragment.ReturnPeriod.ALL.days);
    }
}
