package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.extensions.EmptyStateView;

class ReturnsFilterEmptyListener implements EmptyStateView.ButtonClickListener {

    ReturnsFilterEmptyListener(MyReturnsFragment.ReturnsHolder holder){
        this.holder = holder;
    }

    final MyReturnsFragment.ReturnsHolder holder;

    @Override
    public void onButtonClicked() {
        // Resets the filter and sets the period to ALL before reloading, because loadReturns takes
        // the days of the now-current period.
        holder.fragment.historyFilter = 0;
        holder.fragment.sortPeriod = MyReturnsFragment.ReturnPeriod.ALL;
        holder.fragment.loadReturns(holder.fragment.sortPeriod.days);
    }
}
