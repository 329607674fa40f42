/*
 * Opens the detail screen of one returned order. On a click it creates a ReturnDetailFragment,
 * copies the order's ReturnNo, OrderDate and TotalPrice into it, and swaps it in through
 * FragmentNavigator with an animation.
 */
package com.telnedex.morhipo.adapter;

import android.view.View;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.profile.ReturnDetailFragment;
import com.telnedex.morhipo.service.response.GetReturnedOrdersResponse.GivenOrders;

class ReturnedOrderClickListener implements View.OnClickListener{
    /**
     * The order this row was bound to; the adapter sets a new listener on every bind.
     */
    final GivenOrders order;

    ReturnedOrderClickListener(ReturnedOrdersAdapter adapter, GivenOrders order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        ReturnDetailFragment returnDetailFragment = new ReturnDetailFragment();
        returnDetailFragment.returnId = order.ReturnNo;
        returnDetailFragment.apiHelper = order.OrderDate;
        returnDetailFragment.returnTotal = order.TotalPrice;
        FragmentNavigator.instance.replaceFragmentWithAnimation(returnDetailFragment, true, 1);
    }
}
