/*
 * Binds OnDeliveryUnavailableFragment to its layout. The constructor looks up every required view
 * under the source view, casts and stores the ones the fragment keeps as fields, and attaches one
 * click listener per button. Each listener is a small inner class that holds the fragment and
 * forwards doClick to one handler method. The go-back-to-cart button is also stored as
 * btnDisableHopi, and all four payment-option buttons lead to onGoBackToPaymentTypePressed. The
 * constructor must run on an inflated layout, because ButterKnife's Utils throws when an id is
 * missing or a view has the wrong class.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class OnDeliveryUnavailableFragment_ViewBinding implements Unbinder {
    /**
     * Forwards a click on btnDisableHopi to onGoBackToCartPressed; the debouncing base class calls
     * doClick only for the first of several rapid repeated clicks.
     */
    class GoBackToCartClickListener extends DebouncingOnClickListener {
        final OnDeliveryUnavailableFragment target;

        GoBackToCartClickListener(OnDeliveryUnavailableFragment onDeliveryUnavailableFragment) {
            this.target = onDeliveryUnavailableFragment;
        }

        public void doClick(View view) {
            this.target.onGoBackToCartPressed();
        }
    }

    /**
     * Forwards a click on btnGoToDelivery to onGoBackToShipmentPressed.
     */
    class GoBackToShipmentClickListener extends DebouncingOnClickListener {
        final OnDeliveryUnavailableFragment target;

        GoBackToShipmentClickListener(OnDeliveryUnavailableFragment onDeliveryUnavailableFragment) {
            this.target = onDeliveryUnavailableFragment;
        }

        public void doClick(View view) {
            this.target.onGoBackToShipmentPressed();
        }
    }

    /**
     * Forwards btnGoToPaymentOptions clicks to onGoBackToPaymentTypePressed; the three listener
     * classes after it do the same for option buttons 2 to 4, with one instance per view.
     */
    class PaymentOptionsClickListener extends DebouncingOnClickListener {
        final OnDeliveryUnavailableFragment target;

        PaymentOptionsClickListener(OnDeliveryUnavailableFragment onDeliveryUnavailableFragment) {
            this.target = onDeliveryUnavailableFragment;
        }

        public void doClick(View view) {
            this.target.onGoBackToPaymentTypePressed();
        }
    }

    class SecondPaymentOptionsClickListener extends DebouncingOnClickListener {
        final OnDeliveryUnavailableFragment target;

        SecondPaymentOptionsClickListener(OnDeliveryUnavailableFragment onDeliveryUnavailableFragment) {
            this.target = onDeliveryUnavailableFragment;
        }

        public void doClick(View view) {
            this.target.onGoBackToPaymentTypePressed();
        }
    }

    class ThirdPaymentOptionsClickListener extends DebouncingOnClickListener {
        final OnDeliveryUnavailableFragment target;

        ThirdPaymentOptionsClickListener(OnDeliveryUnavailableFragment onDeliveryUnavailableFragment) {
            this.target = onDeliveryUnavailableFragment;
        }

        public void doClick(View view) {
            this.target.onGoBackToPaymentTypePressed();
        }
    }

    class FourthPaymentOptionsClickListener extends DebouncingOnClickListener {
        final OnDeliveryUnavailableFragment target;

        FourthPaymentOptionsClickListener(OnDeliveryUnavailableFragment onDeliveryUnavailableFragment) {
            this.target = onDeliveryUnavailableFragment;
        }

        public void doClick(View view) {
            this.target.onGoBackToPaymentTypePressed();
        }
    }

    /**
     * Wires target to views found under source. The quoted descriptions only appear in the
     * exception text when a view is absent or of another class, so each one names the field and
     * method it serves.
     */
    public OnDeliveryUnavailableFragment_ViewBinding(OnDeliveryUnavailableFragment target, View source) {
        target.txtAlternatePayments = Utils.castView(Utils.findRequiredView(source, R.id.txtAlternatePayments, "field 'txtAlternatePayments'"), R.id.txtAlternatePayments, "field 'txtAlternatePayments'", TextView.class);
        target.reasonHopiLL = Utils.castView(Utils.findRequiredView(source, R.id.reasonHopiLL, "field 'reasonHopiLL'"), R.id.reasonHopiLL, "field 'reasonHopiLL'", LinearLayout.class);
        target.txtReasonHopi = Utils.castView(Utils.findRequiredView(source, R.id.txtReasonHopi, "field 'txtReasonHopi'"), R.id.txtReasonHopi, "field 'txtReasonHopi'", TextView.class);
        // Looked up once and used twice, both for the btnDisableHopi field and for the
        // go-back-to-cart listener, so its description names both.
        android.view.View view = Utils.findRequiredView(source, R.id.btnDisableHopi, "field 'btnDisableHopi' and method 'onGoBackToCartPressed'");
        target.btnDisableHopi = Utils.castView(view, R.id.btnDisableHopi, "field 'btnDisableHopi'", TextView.class);
        view.setOnClickListener(new GoBackToCartClickListener(target));
        target.reasonClickCollectLL = Utils.castView(Utils.findRequiredView(source, R.id.reasonClickCollectLL, "field 'reasonClickCollectLL'"), R.id.reasonClickCollectLL, "field 'reasonClickCollectLL'", LinearLayout.class);
        target.reasonMaxValueLL = Utils.castView(Utils.findRequiredView(source, R.id.reasonMaxValueLL, "field 'reasonMaxValueLL'"), R.id.reasonMaxValueLL, "field 'reasonMaxValueLL'", LinearLayout.class);
        target.reasonThirdPartyLL = Utils.castView(Utils.findRequiredView(source, R.id.reasonThirdPartyLL, "field 'reasonThirdPartyLL'"), R.id.reasonThirdPartyLL, "field 'reasonThirdPartyLL'", LinearLayout.class);
        target.reasonCityInvalidLL = Utils.castView(Utils.findRequiredView(source, R.id.reasonCityInvalidLL, "field 'reasonCityInvalidLL'"), R.id.reasonCityInvalidLL, "field 'reasonCityInvalidLL'", LinearLayout.class);
        target.reasonInvalidShipmentLL = Utils.castView(Utils.findRequiredView(source, R.id.reasonInvalidShipmentLL, "field 'reasonInvalidShipmentLL'"), R.id.reasonInvalidShipmentLL, "field 'reasonInvalidShipmentLL'", LinearLayout.class);
        target.txtGiftCardLL = Utils.castView(Utils.findRequiredView(source, R.id.txtGiftCardLL, "field 'txtGiftCardLL'"), R.id.txtGiftCardLL, "field 'txtGiftCardLL'", LinearLayout.class);
        // The navigation buttons from here on only get listeners and are not stored on the
        // fragment.
        Utils.findRequiredView(source, R.id.btnGoToDelivery, "method 'onGoBackToShipmentPressed'").setOnClickListener(new GoBackToShipmentClickListener(target));
        Utils.findRequiredView(source, R.id.btnGoToPaymentOptions, "method 'onGoBackToPaymentTypePressed'").setOnClickListener(new PaymentOptionsClickListener(target));
        Utils.findRequiredView(source, R.id.btnGoToPaymentOptions2, "method 'onGoBackToPaymentTypePressed'").setOnClickListener(new SecondPaymentOptionsClickListener(target));
        Utils.findRequiredView(source, R.id.btnGoToPaymentOptions3, "method 'onGoBackToPaymentTypePressed'").setOnClickListener(new ThirdPaymentOptionsClickListener(target));
        Utils.findRequiredView(source, R.id.btnGoToPaymentOptions4, "method 'onGoBackToPaymentTypePressed'").setOnClickListener(new FourthPaymentOptionsClickListener(target));
    }

    /**
     * Does nothing, so after unbind the fragment's fields still hold their views and the listeners
     * stay attached.
     */
    public void unbind() {
    }
}
