/*
 * Toggles a gift card's selection in the coupon fragment when its row is clicked and redraws the
 * list; clicking the already selected card (same object) clears the selection, any other card
 * replaces it.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.telnedex.morhipo.models.GiftCard;

class GiftCardToggleListener implements View.OnClickListener {
    final GiftCard giftCard;
    final AddCouponFragment couponFragment;

    GiftCardToggleListener(AddCouponFragment addCouponFragment, GiftCard giftCard) {
        this.couponFragment = addCouponFragment;
        this.giftCard = giftCard;
    }

    public void onClick(View view) {
        if (this.giftCard == this.couponFragment.selectedGiftCard) {
            this.couponFragment.selectedGiftCard = null;
        } else {
            this.couponFragment.selectedGiftCard = this.giftCard;
        }
        AddCouponFragment.renderCoupons(this.couponFragment);
    }
}
