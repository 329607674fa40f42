/*
 * Binds AddCouponFragment's views and click handlers to an inflated layout and undoes that binding
 * later. The constructor looks up the two layouts, the code field and the coupon container by ID.
 * ButterKnife throws if a required view is missing or has another type. It wires the two buttons
 * to onUseCodeButtonPressed and onUseGiftCardPressed through debouncing listeners. unbind clears
 * those fields and listeners so that neither the fragment nor the buttons keep references to each
 * other.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.telnedex.morhipo.R;

public class AddCouponFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already released.
     */
    private AddCouponFragment target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View viewUseCode;

    private View viewUseGiftCard;

    public AddCouponFragment_ViewBinding(final AddCouponFragment target, View source) {
        this.target = target;
        target.hasGiftcardLL = Utils.castView(Utils.findRequiredView(source, R.id.hasGiftcardLL, "field 'hasGiftcardLL'"), R.id.hasGiftcardLL, "field 'hasGiftcardLL'", LinearLayout.class);
        target.hasNoGiftcardLL = Utils.castView(Utils.findRequiredView(source, R.id.hasNoGiftcardLL, "field 'hasNoGiftcardLL'"), R.id.hasNoGiftcardLL, "field 'hasNoGiftcardLL'", LinearLayout.class);
        target.etEnterCode = Utils.castView(Utils.findRequiredView(source, R.id.etEnterCode, "field 'etEnterCode'"), R.id.etEnterCode, "field 'etEnterCode'", TextInputEditText.class);
        target.couponsContainerLL = Utils.castView(Utils.findRequiredView(source, R.id.couponsContainerLL, "field 'couponsContainerLL'"), R.id.couponsContainerLL, "field 'couponsContainerLL'", LinearLayout.class);
        viewUseCode = Utils.findRequiredView(source, R.id.txtUseCodeButton, "method 'onUseCodeButtonPressed'");
        // The debouncing listener drops further taps until the current one has been handled, so a
        // quick double tap does not send two apply requests.
        viewUseCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUseCodeButtonPressed();
            }
        });
        viewUseGiftCard = Utils.findRequiredView(source, R.id.txtUseGiftCardButton, "method 'onUseGiftCardPressed'");
        viewUseGiftCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUseGiftCardPressed();
            }
        });
    }

    /**
     * Clears the bound views from the fragment and removes the click listeners.
     */
    public void unbind() {
        AddCouponFragment target = this.target;
        // A second unbind call returns here and changes nothing.
        if (target == null) {
            return;
        }
        // Target is cleared before the fields, so any later unbind exits at the check above.
        this.target = null;
        target.hasGiftcardLL = null;
        target.hasNoGiftcardLL = null;
        target.etEnterCode = null;
        target.couponsContainerLL = null;
        viewUseCode.setOnClickListener(null);
        viewUseCode = null;
        viewUseGiftCard.setOnClickListener(null);
        viewUseGiftCard = null;
    }
}
