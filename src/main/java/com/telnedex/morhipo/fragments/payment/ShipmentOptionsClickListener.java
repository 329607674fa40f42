/*
 * Click handler for a shipment option. It makes the option current on SelectAddressFragment, shows
 * its date label and fee, and picks the option's first time slot or none. It then applies the
 * reservation for that pair and redraws the plans.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.telnedex.morhipo.service.response.GetShipmentPlansResponse;

class ShipmentOptionsClickListener implements View.OnClickListener {

    final SelectAddressFragment fragment;

    final GetShipmentPlansResponse.result.ShipmentOptions options;

    ShipmentOptionsClickListener(SelectAddressFragment fragment, GetShipmentPlansResponse.result.ShipmentOptions options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onClick(View view) {

        fragment.selectedShipmentOption = options;

        // selectedDateLabel keeps its earlier value when the new option's label is null or empty,
        // while the day view below is set to empty text.
        if (fragment.selectedShipmentOption.DateLabel != null && !fragment.selectedShipmentOption.DateLabel.isEmpty())
            fragment.selectedDateLabel = fragment.selectedShipmentOption.DateLabel;

        fragment.selectedDayTV.setText(options.DateLabel == null ? "" : options.DateLabel);
        fragment.selectedDayPriceTV.setText(options.ServiceFee == null ? "" : options.ServiceFee);

        // Options with slots [morning, evening] select morning; with no slots the slot becomes
        // null before applyReservation runs.
        if (options.TimeSlots != null && options.TimeSlots.size() > 0) {
            fragment.selectedTimeSlot = options.TimeSlots.get(0);
        } else {
            fragment.selectedTimeSlot = null;
        }
        SelectAddressFragment.applyReservation(fragment, fragment.selectedShipmentOption, fragment.selectedTimeSlot);
        SelectAddressFragment.renderShipmentPlans(fragment);
    }
}
