/*
 * Opens the coupon cancellation screen for one gift card when clicked, handing the card's
 * CreditNoteGUID to the new fragment as its coupon code.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.GiftCard;

class CouponCancelClickListener2 implements android.view.View.OnClickListener {
    CouponCancelClickListener2(MyCouponsFragment fragment, GiftCard giftCard){
        this.giftCard = giftCard;
    }

    final GiftCard giftCard;

    @Override
    public void onClick(View v) {
        // Each click builds a fresh CouponCancelFragment that carries this card's GUID.
        CouponCancelFragment fragment = new CouponCancelFragment();
        fragment.couponCode = giftCard.CreditNoteGUID;
        FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
    }
}
