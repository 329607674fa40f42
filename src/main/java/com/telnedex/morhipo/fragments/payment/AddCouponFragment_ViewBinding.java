package com.telnedex.morhipo.fragments.payment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.telnedex.morhipo.R;

/**
 * Binds the coupon screen's views and click handlers.
 */
public class AddCouponFragment_ViewBinding implements Unbinder {
    public AddCouponFragment_ViewBinding(final AddCouponFragment target, View source) {
        // findRequiredView throws if the layout lacks the ID; the quoted text names the field in
        // that error.
        target.hasGiftcardLL = Utils.castView(Utils.findRequiredView(source, R.id.hasGiftcardLL, "field 'hasGiftcardLL'"), R.id.hasGiftcardLL, "field 'hasGiftcardLL'", LinearLayout.class);
        target.hasNoGiftcardLL = Utils.castView(Utils.findRequiredView(source, R.id.hasNoGiftcardLL, "field 'hasNoGiftcardLL'"), R.id.hasNoGiftcardLL, "field 'hasNoGiftcardLL'", LinearLayout.class);
        target.etEnterCode = Utils.castView(Utils.findRequiredView(source, R.id.etEnterCode, "field 'etEnterCode'"), R.id.etEnterCode, "field 'etEnterCode'", TextInputEditText.class);
        target.couponsContainerLL = Utils.castView(Utils.findRequiredView(source, R.id.couponsContainerLL, "field 'couponsContainerLL'"), R.id.couponsContainerLL, "field 'couponsContainerLL'", LinearLayout.class);
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // handled, so a quick double tap sends one request.
        Utils.findRequiredView(source, R.id.txtUseCodeButton, "method 'onUseCodeButtonPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUseCodeButtonPressed();
            }
        });
        Utils.findRequiredView(source, R.id.txtUseGiftCardButton, "method 'onUseGiftCardPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUseGiftCardPressed();
            }
        });
    }

    /**
     * Nothing is released here; the bound views stay assigned to the fragment after unbind.
     */
    public void unbind() {
    }
}
