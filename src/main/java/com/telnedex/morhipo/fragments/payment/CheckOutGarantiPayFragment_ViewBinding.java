/*
 * Connects a CheckOutGarantiPayFragment to its inflated layout. The constructor looks up each
 * required view by id in the source view, casts it to the field's declared type and stores it on
 * the fragment. It also attaches debounced click listeners that call the fragment's handler
 * methods. The eight clickable views are kept in this object's own fields so that unbind can later
 * detach their listeners. Construction needs the full layout in place, because every lookup is
 * required; unbind then clears the fragment's view fields and the listeners, and a second unbind
 * call does nothing.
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

public class CheckOutGarantiPayFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the fragment; it is set to null during unbind, which is how a
   * repeated unbind is detected.
   */
  private CheckOutGarantiPayFragment target;

  /**
   * Each of these holds a view that received a click listener in the constructor, so unbind can
   * remove the listener after the fragment's fields are cleared. Only viewEditAddress also has a
   * matching fragment field (btnEditAddress); the other seven exist only here.
   */
  private View viewEditAddress;
  private View viewChangePaymentMethod;
  private View viewKvkkTitle;
  private View viewAcceptTerms;
  private View viewContinue;
  private View viewTotalDetails;
  private View viewSelectAddress;
  private View viewPaymentType;

  public CheckOutGarantiPayFragment_ViewBinding(CheckOutGarantiPayFragment target, View source) {
    this.target = target;
    // findRequiredView throws an IllegalStateException naming the quoted field if the id is absent
    // from source, and castView throws if the found view is not of the given class. A layout
    // change that drops or retypes any of these ids therefore fails here at binding time, rather
    // than later through a null field.
    target.paymentMethodDetailLayout = Utils.castView(Utils.findRequiredView(source, R.id.paymentMethodDetailLayout, "field 'paymentMethodDetailLayout'"), R.id.paymentMethodDetailLayout, "field 'paymentMethodDetailLayout'", FrameLayout.class);
    target.wvWithdrawalGroup = Utils.castView(Utils.findRequiredView(source, R.id.wvWithdrawalGroup, "field 'wvWithdrawalGroup'"), R.id.wvWithdrawalGroup, "field 'wvWithdrawalGroup'", Group.class);
    target.wvWithdrawal = Utils.castView(Utils.findRequiredView(source, R.id.wvWithdrawal, "field 'wvWithdrawal'"), R.id.wvWithdrawal, "field 'wvWithdrawal'", WebView.class);
    target.wvPreInfoGroup = Utils.castView(Utils.findRequiredView(source, R.id.wvPreInfoGroup, "field 'wvPreInfoGroup'"), R.id.wvPreInfoGroup, "field 'wvPreInfoGroup'", Group.class);
    target.wvPreInfo = Utils.castView(Utils.findRequiredView(source, R.id.wvPreInfo, "field 'wvPreInfo'"), R.id.wvPreInfo, "field 'wvPreInfo'", WebView.class);
    target.wvContractGroup = Utils.castView(Utils.findRequiredView(source, R.id.wvContractGroup, "field 'wvContractGroup'"), R.id.wvContractGroup, "field 'wvContractGroup'", Group.class);
    target.wvContract = Utils.castView(Utils.findRequiredView(source, R.id.wvContract, "field 'wvContract'"), R.id.wvContract, "field 'wvContract'", WebView.class);
    target.txtDeliveryAddressName = Utils.castView(Utils.findRequiredView(source, R.id.txtDeliveryAddressName, "field 'txtDeliveryAddressName'"), R.id.txtDeliveryAddressName, "field 'txtDeliveryAddressName'", TextView.class);
    target.txtDeliveryAddressDesc = Utils.castView(Utils.findRequiredView(source, R.id.txtDeliveryAddressDesc, "field 'txtDeliveryAddressDesc'"), R.id.txtDeliveryAddressDesc, "field 'txtDeliveryAddressDesc'", TextView.class);
    target.txtDeliveryAddressCityCounty = Utils.castView(Utils.findRequiredView(source, R.id.txtDeliveryAddressCityCounty, "field 'txtDeliveryAddressCityCounty'"), R.id.txtDeliveryAddressCityCounty, "field 'txtDeliveryAddressCityCounty'", TextView.class);
    target.checkboxIV = Utils.castView(Utils.findRequiredView(source, R.id.checkboxIV, "field 'checkboxIV'"), R.id.checkboxIV, "field 'checkboxIV'", ImageView.class);
    target.txtAcceptTerms = Utils.castView(Utils.findRequiredView(source, R.id.txtAcceptTerms, "field 'txtAcceptTerms'"), R.id.txtAcceptTerms, "field 'txtAcceptTerms'", TextView.class);
    target.txtGarantiPayInfo1 = Utils.castView(Utils.findRequiredView(source, R.id.txtGarantiPayInfo1, "field 'txtGarantiPayInfo1'"), R.id.txtGarantiPayInfo1, "field 'txtGarantiPayInfo1'", TextView.class);
    target.paymentAcceptanceDescription = Utils.castView(Utils.findRequiredView(source, R.id.paymentAcceptanceDescription, "field 'paymentAcceptanceDescription'"), R.id.paymentAcceptanceDescription, "field 'paymentAcceptanceDescription'", TextView.class);
    target.paymentAttention = Utils.castView(Utils.findRequiredView(source, R.id.payment_attention, "field 'paymentAttention'"), R.id.payment_attention, "field 'paymentAttention'", ImageView.class);
    // btnEditAddress is both a bound field and a click target, which is why its description string
    // names the field and the method. The single lookup is reused for both and kept in
    // viewEditAddress.
    View view = Utils.findRequiredView(source, R.id.btnEditAddress, "field 'btnEditAddress' and method 'onEditAddressPressed'");
    viewEditAddress = view;
    target.btnEditAddress = Utils.castView(view, R.id.btnEditAddress, "field 'btnEditAddress'", TextView.class);
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches onEditAddressPressed once. The anonymous listener
    // captures the constructor's target, which keeps the fragment reachable from the view until
    // the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditAddressPressed();
      }
    });
    target.total = Utils.castView(Utils.findRequiredView(source, R.id.total, "field 'total'"), R.id.total, "field 'total'", TextView.class);
    target.totalArrow = Utils.castView(Utils.findRequiredView(source, R.id.totalArrow, "field 'totalArrow'"), R.id.totalArrow, "field 'totalArrow'", ImageView.class);
    target.paymentSummary = Utils.castView(Utils.findRequiredView(source, R.id.paymentSummary, "field 'paymentSummary'"), R.id.paymentSummary, "field 'paymentSummary'", ConstraintLayout.class);
    // From here on the views are click targets only. The local view variable is reused for each
    // lookup, and storing it in the matching field is what lets unbind find it again.
    view = Utils.findRequiredView(source, R.id.changePaymentMethod, "method 'onChangePaymentMethod'");
    viewChangePaymentMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangePaymentMethod();
      }
    });
    view = Utils.findRequiredView(source, R.id.kvkkTitle, "method 'getClarification'");
    viewKvkkTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getClarification();
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptTermsButton, "method 'onAcceptTermsPressed'");
    viewAcceptTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptTermsPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.continueButton, "method 'onContinuePressed'");
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinuePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.totalDetailsBtn, "method 'manageTotalDetailsViewVisibility'");
    viewTotalDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manageTotalDetailsViewVisibility();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectAddressFL, "method 'onAddressSelected'");
    viewSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentTypeFL, "method 'onPaymentTypeSelected'");
    viewPaymentType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPaymentTypeSelected();
      }
    });
  }

  /**
   * Clears the bound fields of the fragment and detaches the click listeners from the views.
   */
  public void unbind() {
    // Copying target to a local and nulling the field first makes the method idempotent. A second
    // call sees null and returns before touching the view fields, which would already be null and
    // would throw.
    CheckOutGarantiPayFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target.paymentMethodDetailLayout = null;
    target.wvWithdrawalGroup = null;
    target.wvWithdrawal = null;
    target.wvPreInfoGroup = null;
    target.wvPreInfo = null;
    target.wvContractGroup = null;
    target.wvContract = null;
    target.txtDeliveryAddressName = null;
    target.txtDeliveryAddressDesc = null;
    target.txtDeliveryAddressCityCounty = null;
    target.checkboxIV = null;
    target.txtAcceptTerms = null;
    target.txtGarantiPayInfo1 = null;
    target.paymentAcceptanceDescription = null;
    target.paymentAttention = null;
    target.btnEditAddress = null;
    target.total = null;
    target.totalArrow = null;
    target.paymentSummary = null;

    // Removing the listeners releases the references the anonymous listeners hold to the fragment,
    // so views that outlive this binding no longer keep the fragment alive.
    viewEditAddress.setOnClickListener(null);
    viewEditAddress = null;
    viewChangePaymentMethod.setOnClickListener(null);
    viewChangePaymentMethod = null;
    viewKvkkTitle.setOnClickListener(null);
    viewKvkkTitle = null;
    viewAcceptTerms.setOnClickListener(null);
    viewAcceptTerms = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
    viewTotalDetails.setOnClickListener(null);
    viewTotalDetails = null;
    viewSelectAddress.setOnClickListener(null);
    viewSelectAddress = null;
    viewPaymentType.setOnClickListener(null);
    viewPaymentType = null;
  }
}
