/*
 * Butter Knife view binding for PaymentTypeFragment. The constructor looks up seven required views
 * in the given root, stores each in a fragment field and attaches a debouncing click listener that
 * forwards to the matching fragment method. unbind reverses this by removing the listeners and
 * nulling the fields. It acts only once, since a second call finds target null and returns. The
 * constructor must run on a root that contains all seven IDs, or findRequiredView throws.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class PaymentTypeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. It is held so that unbind can reach the fragment's fields, and it is
     * set to null on unbind to mark the binding as released.
     */
    private PaymentTypeFragment target;

    public PaymentTypeFragment_ViewBinding(PaymentTypeFragment paymentTypeFragment, View view) {
        this.target = paymentTypeFragment;
        // The description string only appears in the exception message when the ID is missing from
        // the root view.
        View creditCardView = Utils.findRequiredView(view, R.id.creditCardButton, "field 'creditCardButton' and method 'onCreditCardSelected'");
        // castView checks the view's type and throws with the given description if the view is not
        // a LinearLayout.
        paymentTypeFragment.creditCardButton = Utils.castView(creditCardView, R.id.creditCardButton, "field 'creditCardButton'", LinearLayout.class);
        // DebouncingOnClickListener drops clicks that arrive before the previous one's posted
        // re-enable runs, so a fast double tap calls onCreditCardSelected only once.
        creditCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                paymentTypeFragment.onCreditCardSelected();
            }
        });
        View onDeliveryView = Utils.findRequiredView(view, R.id.onDeliveryButton, "field 'onDeliveryButton' and method 'onDeliveryPressed'");
        paymentTypeFragment.onDeliveryButton = Utils.castView(onDeliveryView, R.id.onDeliveryButton, "field 'onDeliveryButton'", LinearLayout.class);
        onDeliveryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                paymentTypeFragment.onDeliveryPressed();
            }
        });
        View bkmExpressView = Utils.findRequiredView(view, R.id.bkmExpressButton, "field 'bkmExpressButton' and method 'onBKMExpressSelected'");
        paymentTypeFragment.bkmExpressButton = Utils.castView(bkmExpressView, R.id.bkmExpressButton, "field 'bkmExpressButton'", LinearLayout.class);
        bkmExpressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                paymentTypeFragment.onBKMExpressSelected();
            }
        });
        View creditNoteView = Utils.findRequiredView(view, R.id.creditNoteButton, "field 'creditNoteButton' and method 'onCreditNoteSelected'");
        paymentTypeFragment.creditNoteButton = Utils.castView(creditNoteView, R.id.creditNoteButton, "field 'creditNoteButton'", LinearLayout.class);
        creditNoteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                paymentTypeFragment.onCreditNoteSelected();
            }
        });
        View garantiPayView = Utils.findRequiredView(view, R.id.garantiPayButton, "field 'garantiPayButton' and method 'onGarantiPaySelected'");
        paymentTypeFragment.garantiPayButton = Utils.castView(garantiPayView, R.id.garantiPayButton, "field 'garantiPayButton'", LinearLayout.class);
        garantiPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                paymentTypeFragment.onGarantiPaySelected();
            }
        });
        View hopiPayView = Utils.findRequiredView(view, R.id.llHopiPay, "field 'llHopiPay' and method 'onHopiPaySelected'");
        paymentTypeFragment.llHopiPay = Utils.castView(hopiPayView, R.id.llHopiPay, "field 'llHopiPay'", LinearLayout.class);
        hopiPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                paymentTypeFragment.onHopiPaySelected();
            }
        });
        View selectAddressView = Utils.findRequiredView(view, R.id.selectAddressFL, "field 'selectAddressFL' and method 'onAddressSelected'");
        // Unlike the six payment option rows, the address area is bound as a FrameLayout.
        paymentTypeFragment.selectAddressFL = Utils.castView(selectAddressView, R.id.selectAddressFL, "field 'selectAddressFL'", FrameLayout.class);
        selectAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                paymentTypeFragment.onAddressSelected();
            }
        });
    }

    /**
     * Removes the row click listeners and clears the bound view fields of the fragment.
     */
    public void unbind() {
        PaymentTypeFragment target = this.target;
        if (target == null) return;
        this.target = null;
        // Listeners are removed while the fields still hold the views; nulling the fields first
        // would leave no reference through which to clear them.
        target.creditCardButton.setOnClickListener(null);
        target.onDeliveryButton.setOnClickListener(null);
        target.bkmExpressButton.setOnClickListener(null);
        target.creditNoteButton.setOnClickListener(null);
        target.garantiPayButton.setOnClickListener(null);
        target.llHopiPay.setOnClickListener(null);
        target.selectAddressFL.setOnClickListener(null);
        // Nulling the fields drops the fragment's references to the view hierarchy, so after
        // unbind every one of these fields reads null.
        target.creditCardButton = null;
        target.onDeliveryButton = null;
        target.bkmExpressButton = null;
        target.creditNoteButton = null;
        target.garantiPayButton = null;
        target.llHopiPay = null;
        target.selectAddressFL = null;
    }
}
