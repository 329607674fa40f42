/*
 * Holds a SelectAddressFragment so it can be passed where a DayAdapter.DayListener is expected;
 * beyond storing the fragment the class adds no code.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.ui.market.slot.adapter.DayAdapter;

public final class SelectAddressHolder implements DayAdapter.DayListener {
    public final SelectAddressFragment selectAddressFragment;

    public SelectAddressHolder(SelectAddressFragment selectAddressFragment) {
        this.selectAddressFragment = selectAddressFragment;
    }
}
