package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.ui.market.feature.slot.selection.SlotSelectionListener;

/**
 * Slot selection listener bound to a select-address fragment. It adds no methods of its own.
 */
public final class SelectAddressCallback implements SlotSelectionListener {
    public final SelectAddressFragment fragment;

    public SelectAddressCallback(SelectAddressFragment fragment) {
        this.fragment = fragment;
    }
}
