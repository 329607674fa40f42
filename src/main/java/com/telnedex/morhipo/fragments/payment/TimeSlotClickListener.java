/*
 * Click handler for a time slot. It makes the slot current and keeps the selected shipment option,
 * then applies the reservation for that pair and redraws the plans to show the choice.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.telnedex.morhipo.service.response.GetShipmentPlansResponse;

class TimeSlotClickListener implements View.OnClickListener {

    final SelectAddressFragment fragment;
    final GetShipmentPlansResponse.result.ShipmentOptions.TimeSlots slots;

    TimeSlotClickListener(SelectAddressFragment fragment, GetShipmentPlansResponse.result.ShipmentOptions.TimeSlots slots) {

        this.fragment = fragment;
        this.slots = slots;

    }

    @Override
    public void onClick(View view) {

        fragment.selectedTimeSlot = slots;
        SelectAddressFragment.applyReservation(fragment, fragment.selectedShipmentOption, fragment.selectedTimeSlot);
        SelectAddressFragment.renderShipmentPlans(fragment);
    }
}
