/*
 * On click, opens the add-coupon screen by replacing the current fragment through the shared
 * navigator; the fragment passed to the constructor is not stored.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;

class CouponClickListener implements View.OnClickListener {
    CouponClickListener(CartFragment fragment) {
        super();
    }

    @Override
    public void onClick(View view) {
        AddCouponFragment couponFragment = new AddCouponFragment();
        FragmentNavigator navigator = FragmentNavigator.instance;
        navigator.replaceFragmentWithAnimation(couponFragment, true, 4);
    }
}
