/*
 * Shows the chosen market delivery slot once the repository confirms it. On error, a
 * non-cancelable dialog shows the message. On success, the returned SlotItem is matched by date
 * against the fragment's loaded days and by ID against its loaded slots, and the matching labels
 * are written to the date and time fields.
 */
package com.telnedex.morhipo.fragments.payment;

import com.evmerel.morhipomarketsdk.model.Slot;
import com.evmerel.morhipomarketsdk.model.SlotItem;
import com.evmerel.morhipomarketsdk.model.Slots;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import app.util.AppUtils;
import shop.api.ShopRepository;

class SlotSelectedCallback implements ShopRepository.DeliveryRepository.Callback2 {
    final SelectAddressFragment fragment;

    SlotSelectedCallback(SelectAddressFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, String errorMessage) {
        SlotItem slotItem = (SlotItem)result;
        if(errorMessage != null) {
            AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity)
                .setTitle(MorhipoApp.requireInstance().getString(R.string.error)).setMessage(((CharSequence)errorMessage)).setCancelable(false), null);
        }
        else {
            // Each matching day overwrites the label, so with duplicate dates the last one wins;
            // with no match the field keeps its old text.
            for(Object day : this.fragment.marketSlotDays) {
                if(slotItem.getSlotDate().equals(((Slots)day).getDate())) {
                    this.fragment.pendingDeliveryLabel = ((Slots)day).getDateStr() + " " + ((Slots)day).getDayName();
                    this.fragment.market_delivery_date.setText(this.fragment.pendingDeliveryLabel);
                }
            }

            for(Object slot : this.fragment.marketSlots) {
                if(slotItem.getSlotId().equals(((Slot)slot).getSlotId())) {
                    // Start and finish are joined by " - ": a start of 10:00 and a finish of 12:00
                    // give "10:00 - 12:00", which is also kept in lastDeliveryDate.
                    this.fragment.lastDeliveryDate = ((Slot)slot).getTimeStart() + " - " + ((Slot)slot).getTimeFinish();
                    this.fragment.market_delivery_clock.setText(this.fragment.lastDeliveryDate);
                }
            }
        }

        return;
    }
}
