/*
 * Connects CheckoutHopiPayFragment to its layout. The constructor looks up each view by id, casts
 * it into the matching fragment field, and attaches debounced click listeners that call the
 * fragment's click methods. This is where each click method gets its view id, since the fragment's
 * OnClick annotations name none. unbind reverses all of this by nulling the fragment fields and
 * detaching the listeners, and it may run only once.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class CheckoutHopiPayFragment_ViewBinding implements Unbinder {
    /**
     * Cleared to null in unbind; it is the marker that makes a second unbind call throw.
     */
    private CheckoutHopiPayFragment target;

    /**
     * The clickable views are kept so unbind can remove their listeners. Only btnEditAddress is
     * also stored on the fragment.
     */
    private View btnEditAddressView;
    private View acceptTermsButtonView;
    private View continueButtonView;
    private View kvkkTitleView;
    private View totalDetailsBtnView;
    private View changePaymentMethodView;

    /**
     * The source is the inflated root from onCreateView. That includes the Hopi layout added to
     * the detail container, so views from both layouts can be found.
     */
    public CheckoutHopiPayFragment_ViewBinding(final CheckoutHopiPayFragment target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing, and castView throws when the view has
        // another type. The quoted field text appears in those error messages.
        target.paymentMethodDetailLayout = Utils.castView(Utils.findRequiredView(source,R.id.paymentMethodDetailLayout, "field 'paymentMethodDetailLayout'"),R.id.paymentMethodDetailLayout, "field 'paymentMethodDetailLayout'", FrameLayout.class);
        target.wvWithdrawal = Utils.castView(Utils.findRequiredView(source,R.id.wvWithdrawal, "field 'wvWithdrawal'"),R.id.wvWithdrawal,"field 'wvWithdrawal'",WebView.class);
        target.wvPreInfo = Utils.castView(Utils.findRequiredView(source,R.id.wvPreInfo, "field 'wvPreInfo'"),R.id.wvPreInfo,"field 'wvPreInfo'",WebView.class);
        target.wvContract = Utils.castView(Utils.findRequiredView(source,R.id.wvContract, "field 'wvContract'"),R.id.wvContract,"field 'wvContract'",WebView.class);
        target.wvWithdrawalGroup = Utils.castView(Utils.findRequiredView(source,R.id.wvWithdrawalGroup, "field 'wvWithdrawalGroup'"),R.id.wvWithdrawalGroup,"field 'wvWithdrawalGroup'",Group.class);
        target.wvContractGroup = Utils.castView(Utils.findRequiredView(source,R.id.wvContractGroup, "field 'wvContractGroup'"),R.id.wvContractGroup, "field 'wvContractGroup'",Group.class);
        target.wvPreInfoGroup = Utils.castView(Utils.findRequiredView(source,R.id.wvPreInfoGroup, "field 'wvPreInfoGroup'"),R.id.wvPreInfoGroup, "field 'wvPreInfoGroup'",Group.class);
        target.txtDeliveryAddressName = Utils.castView(Utils.findRequiredView(source,R.id.txtDeliveryAddressName, "field 'txtDeliveryAddressName'"),R.id.txtDeliveryAddressName, "field 'txtDeliveryAddressName'",TextView.class);
        target.txtDeliveryAddressDesc = Utils.castView(Utils.findRequiredView(source,R.id.txtDeliveryAddressDesc, "field 'txtDeliveryAddressDesc'"),R.id.txtDeliveryAddressDesc, "field 'txtDeliveryAddressDesc'",TextView.class);
        target.txtDeliveryAddressCityCounty = Utils.castView(Utils.findRequiredView(source,R.id.txtDeliveryAddressCityCounty, "field 'txtDeliveryAddressCityCounty'"), R.id.txtDeliveryAddressCityCounty, "field 'txtDeliveryAddressCityCounty'",TextView.class);
        target.total = Utils.castView(Utils.findRequiredView(source,R.id.total, "field 'total'"),R.id.total, "field 'total'", TextView.class);
        target.checkboxIV = Utils.castView(Utils.findRequiredView(source,R.id.checkboxIV, "field 'checkboxIV'"), R.id.checkboxIV,"field 'checkboxIV'", ImageView.class);
        target.txtAcceptTerms = Utils.castView(Utils.findRequiredView(source,R.id.txtAcceptTerms, "field 'txtAcceptTerms'"),R.id.txtAcceptTerms, "field 'txtAcceptTerms'",TextView.class);
        target.paymentAcceptanceDescription = Utils.castView(Utils.findRequiredView(source, R.id.paymentAcceptanceDescription, "field 'paymentAcceptanceDescription'"), R.id.paymentAcceptanceDescription,"field 'paymentAcceptanceDescription'", TextView.class);
        target.txtHopiInfo = Utils.castView(Utils.findRequiredView(source,R.id.txtHopiInfo, "field 'txtHopiInfo'"),R.id.txtHopiInfo,"field 'txtHopiInfo'",TextView.class);
        // The layout id payment_attention differs from the field name paymentAttention. The
        // mapping exists only here.
        target.paymentAttention = Utils.castView(Utils.findRequiredView(source,R.id.payment_attention, "field 'paymentAttention'"), R.id.payment_attention, "field 'paymentAttention'",ImageView.class);
        View view;
        // This view is both a bound field and a click target, so a single lookup serves both.
        view = Utils.findRequiredView(source,R.id.btnEditAddress, "field 'btnEditAddress' and method 'onEditAddressPressed'");
        btnEditAddressView = view;
        target.btnEditAddress = Utils.castView(view,R.id.btnEditAddress,"field 'btnEditAddress'",TextView.class);
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not trigger
        // the action twice. The listeners capture the constructor's final target parameter, not
        // the field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditAddressPressed();
            }
        });
        target.totalArrow = Utils.castView(Utils.findRequiredView(source,R.id.totalArrow, "field 'totalArrow'"),R.id.totalArrow,"field 'totalArrow'",ImageView.class);
        target.paymentSummary = Utils.castView(Utils.findRequiredView(source,R.id.paymentSummary, "field 'paymentSummary'"), R.id.paymentSummary,"field 'paymentSummary'", ConstraintLayout.class);
        // This view and the ones below only carry click listeners and are not stored on the
        // fragment.
        view = Utils.findRequiredView(source,R.id.acceptTermsButton, "method 'onAcceptTermsPressed'");
        acceptTermsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAcceptTermsPressed();
            }
        });
        view = Utils.findRequiredView(source,R.id.continueButton, "method 'onContinuePressed'");
        continueButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinuePressed();
            }
        });
        // A tap on kvkkTitle opens the clarification contract popup through getClarification.
        view = Utils.findRequiredView(source,R.id.kvkkTitle,"method 'getClarification'");
        kvkkTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getClarification();
            }
        });
        view = Utils.findRequiredView(source,R.id.totalDetailsBtn, "method 'manageTotalDetailsViewVisibility'");
        totalDetailsBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.manageTotalDetailsViewVisibility();
            }
        });
        view = Utils.findRequiredView(source,R.id.changePaymentMethod, "method 'onChangePaymentMethod'");
        changePaymentMethodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangePaymentMethod();
            }
        });
    }

    @Override
    public void unbind() {
        CheckoutHopiPayFragment target = this.target;
        // A second unbind call throws instead of clearing an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first, then nulls each fragment field so no view
        // stays reachable through the fragment.
        this.target = null;

        target.paymentMethodDetailLayout = null;
        target.wvWithdrawal = null;
        target.wvPreInfo = null;
        target.wvContract = null;
        target.wvWithdrawalGroup = null;
        target.wvContractGroup = null;
        target.wvPreInfoGroup = null;
        target.txtDeliveryAddressName = null;
        target.txtDeliveryAddressDesc = null;
        target.txtDeliveryAddressCityCounty = null;
        target.total = null;
        target.checkboxIV = null;
        target.txtAcceptTerms = null;
        target.paymentAcceptanceDescription = null;
        target.txtHopiInfo = null;
        target.paymentAttention = null;
        target.btnEditAddress = null;
        target.totalArrow = null;
        target.paymentSummary = null;

        // Removing the listeners releases the anonymous classes that captured the fragment. Each
        // saved view reference is then cleared.
        btnEditAddressView.setOnClickListener(null);
        btnEditAddressView = null;
        acceptTermsButtonView.setOnClickListener(null);
        acceptTermsButtonView = null;
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        kvkkTitleView.setOnClickListener(null);
        kvkkTitleView = null;
        totalDetailsBtnView.setOnClickListener(null);
        totalDetailsBtnView = null;
        changePaymentMethodView.setOnClickListener(null);
        changePaymentMethodView = null;
    }
}
