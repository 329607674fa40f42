/*
 * Starts a return request for one delivery. On tap it builds an RmaList from the fragment's
 * current order detail (delivery range text, order code, return reasons) and from the delivery's
 * cargo partner and line items. The list goes to a new RmaListFragment, which replaces the current
 * screen with an animation and a back stack entry.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.DeliveryDetail;
import com.telnedex.morhipo.models.RmaList;

import java.util.ArrayList;

class ReturnRequestClickListener implements View.OnClickListener {
    final DeliveryDetail deliveryDetail;
    final OrderDetailFragment orderDetailFragment;

    ReturnRequestClickListener(OrderDetailFragment orderDetailFragment2, DeliveryDetail deliveryDetail2) {
        this.orderDetailFragment = orderDetailFragment2;
        this.deliveryDetail = deliveryDetail2;
    }

    @Override
    public void onClick(View view) {
        RmaListFragment rmaListFragment = new RmaListFragment();
        RmaList rmaList = new RmaList();
        // Read at tap time, so the fragment's orderDetail must already be loaded.
        rmaList.estimatedDeliveryDateRangeText = this.orderDetailFragment.orderDetail.estimatedDeliveryDateRangeText;
        rmaList.OrderCode = this.orderDetailFragment.orderDetail.OrderCode;
        rmaList.returnReasonList = this.orderDetailFragment.orderDetail.returnReasonList;
        DeliveryDetail deliveryDetail2 = this.deliveryDetail;
        // Without a cargo partner, cargoFirm keeps the RmaList default.
        if (!(deliveryDetail2 == null || deliveryDetail2.CargoPartner == null)) {
            rmaList.cargoFirm = this.deliveryDetail.CargoPartner;
        }
        rmaList.lineItems = new ArrayList<>();
        // every line item starts unselected with quantity 1
        if (!(this.deliveryDetail.items == null || this.deliveryDetail.items.lineItems == null)) {
            for (int i = 0; i < this.deliveryDetail.items.lineItems.size(); i++) {
                this.deliveryDetail.items.lineItems.get(i).isSelected = false;
                this.deliveryDetail.items.lineItems.get(i).selectedReason = null;
                this.deliveryDetail.items.lineItems.get(i).selectedQuantity = 1;
                rmaList.lineItems.add(this.deliveryDetail.items.lineItems.get(i));
            }
        }
        rmaListFragment.rmaList = rmaList;
        // The true argument puts the replacement on the back stack, so going back returns to the
        // order detail.
        FragmentNavigator.instance.replaceFragmentWithAnimation(rmaListFragment, true, 1);
    }
}
