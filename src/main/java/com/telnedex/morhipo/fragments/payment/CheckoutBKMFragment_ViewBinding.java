/*
 * Wires a CheckoutBKMFragment to its inflated layout. The constructor looks up each required view
 * under the given root, casts it to the field's declared type and stores it on the target. It then
 * attaches debounced click listeners that forward taps to handler methods on the target. Lookups
 * run one after another, so a layout that lacks a listed id, or holds it as another view class,
 * makes ButterKnife's Utils throw and stops binding before the later fields are set. The binding
 * keeps no field of its own pointing at the target or its views.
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

public class CheckoutBKMFragment_ViewBinding implements Unbinder {
  /**
   * The target's view fields must be reachable from this package, and source must be the root of
   * the fragment's inflated layout. Each quoted description, such as "field 'total'", only names
   * the member in the exception thrown when that id is missing or has the wrong type.
   */
  public CheckoutBKMFragment_ViewBinding(final CheckoutBKMFragment target, View source) {
    // castView checks the found view against FrameLayout, so changing this view's class in the XML
    // without changing the field fails here rather than later in the fragment.
    target.paymentMethodDetailLayout = Utils.castView(Utils.findRequiredView(source, R.id.paymentMethodDetailLayout, "field 'paymentMethodDetailLayout'"), R.id.paymentMethodDetailLayout, "field 'paymentMethodDetailLayout'", FrameLayout.class);
    target.wvWithdrawal = Utils.castView(Utils.findRequiredView(source, R.id.wvWithdrawal, "field 'wvWithdrawal'"), R.id.wvWithdrawal, "field 'wvWithdrawal'", WebView.class);
    target.wvPreInfo = Utils.castView(Utils.findRequiredView(source, R.id.wvPreInfo, "field 'wvPreInfo'"), R.id.wvPreInfo, "field 'wvPreInfo'", WebView.class);
    target.wvContract = Utils.castView(Utils.findRequiredView(source, R.id.wvContract, "field 'wvContract'"), R.id.wvContract, "field 'wvContract'", WebView.class);
    // These three are ConstraintLayout Group views, which apply one visibility setting to every
    // view they reference.
    target.wvWithdrawalGroup = Utils.castView(Utils.findRequiredView(source, R.id.wvWithdrawalGroup, "field 'wvWithdrawalGroup'"), R.id.wvWithdrawalGroup, "field 'wvWithdrawalGroup'", Group.class);
    target.wvContractGroup = Utils.castView(Utils.findRequiredView(source, R.id.wvContractGroup, "field 'wvContractGroup'"), R.id.wvContractGroup, "field 'wvContractGroup'", Group.class);
    target.wvPreInfoGroup = Utils.castView(Utils.findRequiredView(source, R.id.wvPreInfoGroup, "field 'wvPreInfoGroup'"), R.id.wvPreInfoGroup, "field 'wvPreInfoGroup'", Group.class);
    target.txtDeliveryAddressName = Utils.castView(Utils.findRequiredView(source, R.id.txtDeliveryAddressName, "field 'txtDeliveryAddressName'"), R.id.txtDeliveryAddressName, "field 'txtDeliveryAddressName'", TextView.class);
    target.txtDeliveryAddressDesc = Utils.castView(Utils.findRequiredView(source, R.id.txtDeliveryAddressDesc, "field 'txtDeliveryAddressDesc'"), R.id.txtDeliveryAddressDesc, "field 'txtDeliveryAddressDesc'", TextView.class);
    target.txtDeliveryAddressCityCounty = Utils.castView(Utils.findRequiredView(source, R.id.txtDeliveryAddressCityCounty, "field 'txtDeliveryAddressCityCounty'"), R.id.txtDeliveryAddressCityCounty, "field 'txtDeliveryAddressCityCounty'", TextView.class);
    target.total = Utils.castView(Utils.findRequiredView(source, R.id.total, "field 'total'"), R.id.total, "field 'total'", TextView.class);
    target.checkboxIV = Utils.castView(Utils.findRequiredView(source, R.id.checkboxIV, "field 'checkboxIV'"), R.id.checkboxIV, "field 'checkboxIV'", ImageView.class);
    target.txtAcceptTerms = Utils.castView(Utils.findRequiredView(source, R.id.txtAcceptTerms, "field 'txtAcceptTerms'"), R.id.txtAcceptTerms, "field 'txtAcceptTerms'", TextView.class);
    target.paymentAcceptanceDescription = Utils.castView(Utils.findRequiredView(source, R.id.paymentAcceptanceDescription, "field 'paymentAcceptanceDescription'"), R.id.paymentAcceptanceDescription, "field 'paymentAcceptanceDescription'", TextView.class);
    target.txtBKMInfo1 = Utils.castView(Utils.findRequiredView(source, R.id.txtBKMInfo1, "field 'txtBKMInfo1'"), R.id.txtBKMInfo1, "field 'txtBKMInfo1'", TextView.class);
    // The lookup uses the layout id payment_attention, so renaming the field alone does not affect
    // this line, but renaming the id does.
    target.paymentAttention = Utils.castView(Utils.findRequiredView(source, R.id.payment_attention, "field 'paymentAttention'"), R.id.payment_attention, "field 'paymentAttention'", ImageView.class);
    // A shared local holds each view that needs a click listener, so a single lookup serves both
    // the field assignment and the listener.
    View view;
    // btnEditAddress is both a bound field and a click source, which is why its description names
    // the field and the handler method together.
    view = Utils.findRequiredView(source, R.id.btnEditAddress, "field 'btnEditAddress' and method 'onEditAddressPressed'");
    target.btnEditAddress = Utils.castView(view, R.id.btnEditAddress, "field 'btnEditAddress'", TextView.class);
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted reset has
    // run on the main thread, so a quick double tap calls onEditAddressPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditAddressPressed();
      }
    });
    target.totalArrow = Utils.castView(Utils.findRequiredView(source, R.id.totalArrow, "field 'totalArrow'"), R.id.totalArrow, "field 'totalArrow'", ImageView.class);
    target.paymentSummary = Utils.castView(Utils.findRequiredView(source, R.id.paymentSummary, "field 'paymentSummary'"), R.id.paymentSummary, "field 'paymentSummary'", ConstraintLayout.class);
    // From here on, the views are looked up only to receive click listeners. No field on the
    // target gets them, but they are still required, so a missing id throws just as for fields.
    view = Utils.findRequiredView(source, R.id.kvkkTitle, "method 'getClarification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getClarification();
      }
    });
    view = Utils.findRequiredView(source, R.id.changePaymentMethod, "method 'onChangePaymentMethod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangePaymentMethod();
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptTermsButton, "method 'onAcceptTermsPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptTermsPressed();
      }
    });
    // onContinuePressed runs through the same debouncing as the other handlers, so repeated taps
    // on continue within one main-thread cycle reach the fragment only once.
    view = Utils.findRequiredView(source, R.id.continueButton, "method 'onContinuePressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinuePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.totalDetailsBtn, "method 'manageTotalDetailsViewVisibility'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manageTotalDetailsViewVisibility();
      }
    });
    // The address and payment-type containers forward to separate selection handlers. Each
    // listener captures the final target, so it calls the fragment instance that was bound.
    view = Utils.findRequiredView(source, R.id.selectAddressFL, "method 'onAddressSelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentTypeFL, "method 'onPaymentTypeSelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPaymentTypeSelected();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
