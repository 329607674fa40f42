/*
 * On the empty-state button, clears both return filters: historyFilter goes to 0 and the period to
 * ALL. Returns are then reloaded for ALL's month span.
 */
package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.extensions.EmptyStateView;

class ReturnsFilterEmptyListener implements EmptyStateView.ButtonClickListener {

    ReturnsFilterEmptyListener(MyReturnsFragment holder){
        this.holder = holder;
    }

    final MyReturnsFragment holder;

    @Override
    public void onButtonClicked() {
        holder.historyFilter = 0;
        // The period is stored before loadReturns, so the fragment's field matches the months
        // passed in.
        holder.sortPeriod = MyReturnsFragment.ReturnPeriod.ALL;
        holder.loadReturns(holder.sortPeriod.months);
    }
}
