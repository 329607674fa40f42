/*
 * Binds the checkout-on-delivery screen's views to the fragment's fields and wires its click
 * handlers, in the ButterKnife style. The constructor looks up each view by id in the source view,
 * casts it to the field's type and stores it on the target. It then attaches debouncing click
 * listeners that forward to the fragment's handler methods. Every lookup runs once, in order,
 * during construction, so the fragment's layout must contain each id used here.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnedex.morhipo.R;

/**
 * Holds no state of its own; everything it binds is written onto the target.
 */
public class CheckoutOnDeliveryFragment_ViewBinding implements Unbinder {
  /**
   * Throws at the first id that is missing from source, or whose view has the wrong type, and
   * names the field or method from the description string. Fields earlier in the sequence are
   * already assigned by then.
   */
  public CheckoutOnDeliveryFragment_ViewBinding(final CheckoutOnDeliveryFragment target,
      View source) {
    target.mainSV = Utils.castView(Utils.findRequiredView(source, R.id.mainSV, "field 'mainSV'"), R.id.mainSV, "field 'mainSV'", ScrollView.class);
    target.paymentMethodDetailLayout = Utils.castView(Utils.findRequiredView(source, R.id.paymentMethodDetailLayout, "field 'paymentMethodDetailLayout'"), R.id.paymentMethodDetailLayout, "field 'paymentMethodDetailLayout'", FrameLayout.class);
    // payCashBg is stored as a plain View, so no cast is made and any view type fits.
    target.payCashBg = Utils.findRequiredView(source, R.id.payCashBg, "field 'payCashBg'");
    target.payCashIcon = Utils.castView(Utils.findRequiredView(source, R.id.payCashIcon, "field 'payCashIcon'"), R.id.payCashIcon, "field 'payCashIcon'", ImageView.class);
    target.payCashText = Utils.castView(Utils.findRequiredView(source, R.id.payCashText, "field 'payCashText'"), R.id.payCashText, "field 'payCashText'", TextView.class);
    // Like payCashBg, this is kept as an uncast View.
    target.payCardBg = Utils.findRequiredView(source, R.id.payCardBg, "field 'payCardBg'");
    target.payCardIcon = Utils.castView(Utils.findRequiredView(source, R.id.payCardIcon, "field 'payCardIcon'"), R.id.payCardIcon, "field 'payCardIcon'", ImageView.class);
    target.payCardText = Utils.castView(Utils.findRequiredView(source, R.id.payCardText, "field 'payCardText'"), R.id.payCardText, "field 'payCardText'", TextView.class);
    // A ConstraintLayout Group controls the visibility of the views it references, so toggling
    // payCardGroup shows or hides its referenced views together.
    target.payCardGroup = Utils.castView(Utils.findRequiredView(source, R.id.payCardGroup, "field 'payCardGroup'"), R.id.payCardGroup, "field 'payCardGroup'", Group.class);
    target.cardSelectionLayout = Utils.castView(Utils.findRequiredView(source, R.id.cardSelectionLayout, "field 'cardSelectionLayout'"), R.id.cardSelectionLayout, "field 'cardSelectionLayout'", TextInputLayout.class);
    target.cardSelectionET = Utils.castView(Utils.findRequiredView(source, R.id.cardSelectionET, "field 'cardSelectionET'"), R.id.cardSelectionET, "field 'cardSelectionET'", TextInputEditText.class);
    target.installmentContainer = Utils.castView(Utils.findRequiredView(source, R.id.installmentContainer, "field 'installmentContainer'"), R.id.installmentContainer, "field 'installmentContainer'", LinearLayout.class);
    // Each WebView is paired with a Group, so the page and its surrounding views can be shown or
    // hidden as one unit.
    target.wvWithdrawalGroup = Utils.castView(Utils.findRequiredView(source, R.id.wvWithdrawalGroup, "field 'wvWithdrawalGroup'"), R.id.wvWithdrawalGroup, "field 'wvWithdrawalGroup'", Group.class);
    target.wvWithdrawal = Utils.castView(Utils.findRequiredView(source, R.id.wvWithdrawal, "field 'wvWithdrawal'"), R.id.wvWithdrawal, "field 'wvWithdrawal'", WebView.class);
    target.wvPreInfoGroup = Utils.castView(Utils.findRequiredView(source, R.id.wvPreInfoGroup, "field 'wvPreInfoGroup'"), R.id.wvPreInfoGroup, "field 'wvPreInfoGroup'", Group.class);
    target.wvPreInfo = Utils.castView(Utils.findRequiredView(source, R.id.wvPreInfo, "field 'wvPreInfo'"), R.id.wvPreInfo, "field 'wvPreInfo'", WebView.class);
    target.wvContractGroup = Utils.castView(Utils.findRequiredView(source, R.id.wvContractGroup, "field 'wvContractGroup'"), R.id.wvContractGroup, "field 'wvContractGroup'", Group.class);
    target.wvContract = Utils.castView(Utils.findRequiredView(source, R.id.wvContract, "field 'wvContract'"), R.id.wvContract, "field 'wvContract'", WebView.class);
    target.txtDeliveryAddressName = Utils.castView(Utils.findRequiredView(source, R.id.txtDeliveryAddressName, "field 'txtDeliveryAddressName'"), R.id.txtDeliveryAddressName, "field 'txtDeliveryAddressName'", TextView.class);
    target.txtDeliveryAddressDesc = Utils.castView(Utils.findRequiredView(source, R.id.txtDeliveryAddressDesc, "field 'txtDeliveryAddressDesc'"), R.id.txtDeliveryAddressDesc, "field 'txtDeliveryAddressDesc'", TextView.class);
    target.txtDeliveryAddressCityCounty = Utils.castView(Utils.findRequiredView(source, R.id.txtDeliveryAddressCityCounty, "field 'txtDeliveryAddressCityCounty'"), R.id.txtDeliveryAddressCityCounty, "field 'txtDeliveryAddressCityCounty'", TextView.class);
    target.total = Utils.castView(Utils.findRequiredView(source, R.id.total, "field 'total'"), R.id.total, "field 'total'", TextView.class);
    target.checkboxIV = Utils.castView(Utils.findRequiredView(source, R.id.checkboxIV, "field 'checkboxIV'"), R.id.checkboxIV, "field 'checkboxIV'", ImageView.class);
    target.txtAcceptTerms = Utils.castView(Utils.findRequiredView(source, R.id.txtAcceptTerms, "field 'txtAcceptTerms'"), R.id.txtAcceptTerms, "field 'txtAcceptTerms'", TextView.class);
    target.paymentAcceptanceDescription = Utils.castView(Utils.findRequiredView(source, R.id.paymentAcceptanceDescription, "field 'paymentAcceptanceDescription'"), R.id.paymentAcceptanceDescription, "field 'paymentAcceptanceDescription'", TextView.class);
    // The layout id payment_attention differs from the field name paymentAttention. The
    // description string uses the field name, so error messages name the field.
    target.paymentAttention = Utils.castView(Utils.findRequiredView(source, R.id.payment_attention, "field 'paymentAttention'"), R.id.payment_attention, "field 'paymentAttention'", ImageView.class);
    View view;
    // This view is both a field and a click target, so one lookup serves both and the description
    // names each.
    view = Utils.findRequiredView(source, R.id.btnEditAddress, "field 'btnEditAddress' and method 'onEditAddressPressed'");
    target.btnEditAddress = Utils.castView(view, R.id.btnEditAddress, "field 'btnEditAddress'", TextView.class);
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one. The flag is shared by all such listeners, so two bound
    // buttons cannot both fire in the same burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditAddressPressed();
      }
    });
    target.totalArrow = Utils.castView(Utils.findRequiredView(source, R.id.totalArrow, "field 'totalArrow'"), R.id.totalArrow, "field 'totalArrow'", ImageView.class);
    target.paymentSummary = Utils.castView(Utils.findRequiredView(source, R.id.paymentSummary, "field 'paymentSummary'"), R.id.paymentSummary, "field 'paymentSummary'", ConstraintLayout.class);
    // From here on the views are click targets only. They are fetched into the local view variable
    // and not kept on the target, so the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.payCashButton, "method 'onPayCashPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPayCashPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.payCardButton, "method 'onPayCreditCardPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPayCreditCardPressed();
      }
    });
    // cardSelectionButton is a separate view from cardSelectionLayout and cardSelectionET. Only
    // taps on the button, not on the text field, call selectCardPressed.
    view = Utils.findRequiredView(source, R.id.cardSelectionButton, "method 'selectCardPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectCardPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.changePaymentMethod, "method 'onChangePaymentMethod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChangePaymentMethod();
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptTermsButton, "method 'onAcceptTermsPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAcceptTermsPressed();
      }
    });
    // continueButton is looked up only for its listener, so this binding gives the fragment no
    // handle to enable or disable it.
    view = Utils.findRequiredView(source, R.id.continueButton, "method 'onContinuePressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContinuePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.kvkkTitle, "method 'getClarification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getClarification();
      }
    });
    // totalDetailsBtn is a separate view from the totalArrow and paymentSummary fields, and only
    // the button receives taps.
    view = Utils.findRequiredView(source, R.id.totalDetailsBtn, "method 'manageTotalDetailsViewVisibility'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.manageTotalDetailsViewVisibility();
      }
    });
    // selectAddressFL and btnEditAddress have separate handlers, onAddressSelected and
    // onEditAddressPressed.
    view = Utils.findRequiredView(source, R.id.selectAddressFL, "method 'onAddressSelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddressSelected();
      }
    });
    // This is the last binding. If the paymentTypeFL id is missing, the failure comes after every
    // field and all other listeners are already set.
    view = Utils.findRequiredView(source, R.id.paymentTypeFL, "method 'onPaymentTypeSelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPaymentTypeSelected();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
