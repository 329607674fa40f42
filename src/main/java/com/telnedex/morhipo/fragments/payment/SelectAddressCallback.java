/*
 * Slot listener that holds the SelectAddressFragment it was created for.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.ui.market.slot.adapter.SlotAdapter;

public final class SelectAddressCallback implements SlotAdapter.SlotListener {
    public final SelectAddressFragment fragment;

    public SelectAddressCallback(SelectAddressFragment fragment) {
        this.fragment = fragment;
    }
}
