/*
 * Receives the list of market delivery days. On error it shows a cancelable dialog whose OK button
 * pops the back stack, leaving this screen. On success it stores the days on the fragment, binds
 * them to a new DayAdapter in a horizontal list, and selects the first day.
 */
package com.telnedex.morhipo.fragments.payment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.ui.market.slot.adapter.DayAdapter;
import shop.api.ShopRepository;

import java.util.List;

class MarketSlotsCallback implements ShopRepository.DeliveryRepository.Callback2 {
    final SelectAddressFragment fragment;

    MarketSlotsCallback(SelectAddressFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, String errorMessage) {
        // The cast runs before the error check, so result must be a List or null even when an
        // error message is present.
        List days = (List)result;
        if(errorMessage != null) {
            new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                .setMessage(((CharSequence)errorMessage)).setCancelable(true).setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), new DialogDismissListener(this))
                .show();
        }
        else {
            this.fragment.marketSlotDays = days;
            this.fragment.marketSlotDayAdapter = new DayAdapter();
            // The adapter gets the day list together with a SelectAddressHolder built on this same
            // fragment.
            this.fragment.marketSlotDayAdapter.updateDays(this.fragment.marketSlotDays, new SelectAddressHolder(this.fragment));
            this.fragment.marketSlotsDay.setAdapter(this.fragment.marketSlotDayAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.activity, LinearLayoutManager.HORIZONTAL, false);
            this.fragment.marketSlotsDay.setLayoutManager(layoutManager);
            // Index 0 picks the first day as soon as the list is shown.
            this.fragment.selectMarketDay(0);
        }
    }
}
