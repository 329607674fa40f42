/*
 * Connects a CheckoutCreditNoteFragment to the views of its inflated layout and later disconnects
 * it, using ButterKnife. The constructor looks up each view by resource id inside the given root,
 * casts it to the declared widget type and stores it in the fragment's field. It then attaches
 * debounced click listeners that forward taps on the edit-address, clarification, accept-terms,
 * continue, address and payment-type views to fragment methods. unbind() reverses the field
 * assignments, so the fragment's view fields hold views only between construction and unbind.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import butterknife.Unbinder;

import com.telnedex.morhipo.R;

/**
 * Implements ButterKnife's Unbinder so the owner can hold this object and call unbind() without
 * knowing the fragment type.
 */
public class CheckoutCreditNoteFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields the constructor filled; unbind() sets this to null, which is how a
   * repeated unbind() call is detected and ignored.
   */
  private CheckoutCreditNoteFragment target;

  /**
   * view must be the root of a layout holding every id below. Each lookup is required, so the
   * constructor throws an IllegalStateException naming the field or method if an id is missing, or
   * if castView finds a view of a different class than declared. In that case the fragment is left
   * with the earlier fields set and the later ones untouched.
   */
  public CheckoutCreditNoteFragment_ViewBinding(final CheckoutCreditNoteFragment fragment, View view) {
    // Stored so unbind() knows which fragment's fields to clear.
    this.target = fragment;
    // Each line has the same shape: findRequiredView searches the root by id and fails with the
    // quoted description, then castView checks the result against the widget class before
    // assigning. A layout that used, for example, a FrameLayout for wvWithdrawal would fail here
    // rather than later with a ClassCastException.
    fragment.wvWithdrawal = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.wvWithdrawal, "field 'wvWithdrawal'"), R.id.wvWithdrawal, "field 'wvWithdrawal'", android.webkit.WebView.class);
    fragment.wvPreInfo = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.wvPreInfo, "field 'wvPreInfo'"), R.id.wvPreInfo, "field 'wvPreInfo'", android.webkit.WebView.class);
    fragment.wvContract = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.wvContract, "field 'wvContract'"), R.id.wvContract, "field 'wvContract'", android.webkit.WebView.class);
    // The LL fields are LinearLayout containers, bound separately from the WebView or text views
    // inside them, so the fragment holds a handle on each container as well as its content.
    fragment.wvContractLL = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.wvContractLL, "field 'wvContractLL'"), R.id.wvContractLL, "field 'wvContractLL'", android.widget.LinearLayout.class);
    fragment.wvPreInfoLL = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.wvPreInfoLL, "field 'wvPreInfoLL'"), R.id.wvPreInfoLL, "field 'wvPreInfoLL'", android.widget.LinearLayout.class);
    fragment.txtDeliveryAddressName = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtDeliveryAddressName, "field 'txtDeliveryAddressName'"), R.id.txtDeliveryAddressName, "field 'txtDeliveryAddressName'", android.widget.TextView.class);
    fragment.txtDeliveryAddressDesc = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtDeliveryAddressDesc, "field 'txtDeliveryAddressDesc'"), R.id.txtDeliveryAddressDesc, "field 'txtDeliveryAddressDesc'", android.widget.TextView.class);
    fragment.txtDeliveryAddressCityCounty = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtDeliveryAddressCityCounty, "field 'txtDeliveryAddressCityCounty'"), R.id.txtDeliveryAddressCityCounty, "field 'txtDeliveryAddressCityCounty'", android.widget.TextView.class);
    fragment.txtDeliveryDate = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtDeliveryDate, "field 'txtDeliveryDate'"), R.id.txtDeliveryDate, "field 'txtDeliveryDate'", android.widget.TextView.class);
    fragment.txtSubTotal = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtSubTotal, "field 'txtSubTotal'"), R.id.txtSubTotal, "field 'txtSubTotal'", android.widget.TextView.class);
    fragment.txtCargoTitle = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtCargoTitle, "field 'txtCargoTitle'"), R.id.txtCargoTitle, "field 'txtCargoTitle'", android.widget.TextView.class);
    fragment.txtCargo = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtCargo, "field 'txtCargo'"), R.id.txtCargo, "field 'txtCargo'", android.widget.TextView.class);
    fragment.hopiSpentLL = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.hopiSpentLL, "field 'hopiSpentLL'"), R.id.hopiSpentLL, "field 'hopiSpentLL'", android.widget.LinearLayout.class);
    fragment.txtHopiSpent = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtHopiSpent, "field 'txtHopiSpent'"), R.id.txtHopiSpent, "field 'txtHopiSpent'", android.widget.TextView.class);
    fragment.discountLL = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.discountLL, "field 'discountLL'"), R.id.discountLL, "field 'discountLL'", android.widget.LinearLayout.class);
    fragment.txtDiscount = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtDiscount, "field 'txtDiscount'"), R.id.txtDiscount, "field 'txtDiscount'", android.widget.TextView.class);
    fragment.couponLL = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.couponLL, "field 'couponLL'"), R.id.couponLL, "field 'couponLL'", android.widget.LinearLayout.class);
    fragment.txtCouponTitle = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtCouponTitle, "field 'txtCouponTitle'"), R.id.txtCouponTitle, "field 'txtCouponTitle'", android.widget.TextView.class);
    fragment.txtCoupon = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtCoupon, "field 'txtCoupon'"), R.id.txtCoupon, "field 'txtCoupon'", android.widget.TextView.class);
    // From here the field name and the resource id name differ (llExtraFee is found under
    // ll_extra_fee), so renaming either side means updating this lookup; the description string
    // quotes the field name.
    fragment.llExtraFee = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.ll_extra_fee, "field 'llExtraFee'"), R.id.ll_extra_fee, "field 'llExtraFee'", android.widget.LinearLayout.class);
    fragment.tvExtraFeeTitle = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.title_extra_fee, "field 'tvExtraFeeTitle'"), R.id.title_extra_fee, "field 'tvExtraFeeTitle'", android.widget.TextView.class);
    fragment.tvExtraFee = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.tv_extra_fee, "field 'tvExtraFee'"), R.id.tv_extra_fee, "field 'tvExtraFee'", android.widget.TextView.class);
    fragment.txtCheckoutPrice = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtCheckoutPrice, "field 'txtCheckoutPrice'"), R.id.txtCheckoutPrice, "field 'txtCheckoutPrice'", android.widget.TextView.class);
    fragment.checkboxIV = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.checkboxIV, "field 'checkboxIV'"), R.id.checkboxIV, "field 'checkboxIV'", android.widget.ImageView.class);
    fragment.txtAcceptTerms = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtAcceptTerms, "field 'txtAcceptTerms'"), R.id.txtAcceptTerms, "field 'txtAcceptTerms'", android.widget.TextView.class);
    fragment.txtInfo1 = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtInfo1, "field 'txtInfo1'"), R.id.txtInfo1, "field 'txtInfo1'", android.widget.TextView.class);
    fragment.txtCreditNoteInfo1 = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtCreditNoteInfo1, "field 'txtCreditNoteInfo1'"), R.id.txtCreditNoteInfo1, "field 'txtCreditNoteInfo1'", android.widget.TextView.class);
    fragment.txtCreditNoteInfo2 = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtCreditNoteInfo2, "field 'txtCreditNoteInfo2'"), R.id.txtCreditNoteInfo2, "field 'txtCreditNoteInfo2'", android.widget.TextView.class);
    fragment.ll_contract_info = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.ll_contract_info, "field 'll_contract_info'"), R.id.ll_contract_info, "field 'll_contract_info'", android.widget.LinearLayout.class);
    fragment.paymentAttention = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.payment_attention, "field 'paymentAttention'"), R.id.payment_attention, "field 'paymentAttention'", android.widget.ImageView.class);
    // btnEditAddress is both a field and clickable, so the view is looked up once into view1 and
    // reused for the cast and the listener. Its description names both the field and the method,
    // so a missing id reports both uses.
    View view1 = butterknife.internal.Utils.findRequiredView(view, R.id.btnEditAddress, "field 'btnEditAddress' and method 'onEditAddressPressed'");
    fragment.btnEditAddress = butterknife.internal.Utils.castView(view1, R.id.btnEditAddress, "field 'btnEditAddress'", android.widget.LinearLayout.class);
    // DebouncingOnClickListener drops further clicks that arrive before the main thread re-enables
    // it after a handled click, so a quick double tap calls onEditAddressPressed once. The enabled
    // flag is shared by all such listeners, so a tap on another bound button before the re-enable
    // runs is dropped too.
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        // The listener captures the final fragment parameter rather than reading target, so
        // unbind() clearing target does not affect it; only removing the listener detaches it from
        // this view.
        fragment.onEditAddressPressed();
      }
    });
    // The market fee, pochette fee and hepsiExp rows each bind title or value TextViews plus the
    // LinearLayout row that holds them.
    fragment.marketFeeTitle = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.marketFeeTitle, "field 'marketFeeTitle'"), R.id.marketFeeTitle, "field 'marketFeeTitle'", android.widget.TextView.class);
    fragment.marketFeeTV = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.marketFeeTV, "field 'marketFeeTV'"), R.id.marketFeeTV, "field 'marketFeeTV'", android.widget.TextView.class);
    fragment.marketFeeLL = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.marketFeeLL, "field 'marketFeeLL'"), R.id.marketFeeLL, "field 'marketFeeLL'", android.widget.LinearLayout.class);
    fragment.marketPochetteFeeTitle = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.marketPochetteFeeTitle, "field 'marketPochetteFeeTitle'"), R.id.marketPochetteFeeTitle, "field 'marketPochetteFeeTitle'", android.widget.TextView.class);
    fragment.marketPochetteFeeTV = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.marketPochetteFeeTV, "field 'marketPochetteFeeTV'"), R.id.marketPochetteFeeTV, "field 'marketPochetteFeeTV'", android.widget.TextView.class);
    fragment.marketPochetteFeeLL = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.marketPochetteFeeLL, "field 'marketPochetteFeeLL'"), R.id.marketPochetteFeeLL, "field 'marketPochetteFeeLL'", android.widget.LinearLayout.class);
    fragment.hepsiExpFeeTV = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.hepsiExpFeeTV, "field 'hepsiExpFeeTV'"), R.id.hepsiExpFeeTV, "field 'hepsiExpFeeTV'", android.widget.TextView.class);
    fragment.hepsiExpTV = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.hepsiExpTV, "field 'hepsiExpTV'"), R.id.hepsiExpTV, "field 'hepsiExpTV'", android.widget.TextView.class);
    fragment.hepsiExpLL = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.hepsiExpLL, "field 'hepsiExpLL'"), R.id.hepsiExpLL, "field 'hepsiExpLL'", android.widget.LinearLayout.class);
    // From here the views are clickable only: the result of findRequiredView goes straight to
    // setOnClickListener and is not stored. The fragment therefore gets no field for
    // clarificationTV, acceptTermsButton, continueButton, selectAddressFL or paymentTypeFL.
    butterknife.internal.Utils.findRequiredView(view, R.id.clarificationTV, "method 'getClarification'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        // clickedView is ignored; getClarification takes no arguments, like each forwarded handler
        // here.
        fragment.getClarification();
      }
    });
    butterknife.internal.Utils.findRequiredView(view, R.id.acceptTermsButton, "method 'onAcceptTermsPressed'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        // The accept-terms handler is bound to acceptTermsButton, while checkboxIV and
        // txtAcceptTerms above are plain fields with no listener set here.
        fragment.onAcceptTermsPressed();
      }
    });
    butterknife.internal.Utils.findRequiredView(view, R.id.continueButton, "method 'onContinuePressed'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        // onContinuePressed shares the debounce flag, so a continue tap that comes right after
        // another bound tap, before the re-enable post runs, is discarded.
        fragment.onContinuePressed();
      }
    });
    butterknife.internal.Utils.findRequiredView(view, R.id.selectAddressFL, "method 'onAddressSelected'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        fragment.onAddressSelected();
      }
    });
    // This is the last lookup. Because the lookups run in order, a missing paymentTypeFL fails
    // only after all earlier fields and listeners are in place.
    butterknife.internal.Utils.findRequiredView(view, R.id.paymentTypeFL, "method 'onPaymentTypeSelected'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        fragment.onPaymentTypeSelected();
      }
    });
  }
  /**
   * Clears the view fields and the edit-address click listener so the destroyed hierarchy is no
   * longer reachable from the fragment.
   */
  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before clearing anything, so any later
    // unbind() call stops at the null check.
    CheckoutCreditNoteFragment target = this.target;
    // Returns when already unbound, so repeat calls do nothing.
    if (target == null) return;
    this.target = null;
    // btnEditAddress is the only clickable bound view kept as a fragment field, so its listener is
    // the only one reachable through the fragment to remove. The null check skips it when the
    // field is already null.
    if (target.btnEditAddress != null) target.btnEditAddress.setOnClickListener(null);
    // After these assignments, fragment code that reads a view field throws NullPointerException,
    // so view access must stay between binding and unbind.
    target.wvWithdrawal = null;
    target.wvPreInfo = null;
    target.wvContract = null;
    target.wvContractLL = null;
    target.wvPreInfoLL = null;
    target.txtDeliveryAddressName = null;
    target.txtDeliveryAddressDesc = null;
    target.txtDeliveryAddressCityCounty = null;
    target.txtDeliveryDate = null;
    target.txtSubTotal = null;
    target.txtCargoTitle = null;
    target.txtCargo = null;
    target.hopiSpentLL = null;
    target.txtHopiSpent = null;
    target.discountLL = null;
    target.txtDiscount = null;
    target.couponLL = null;
    target.txtCouponTitle = null;
    target.txtCoupon = null;
    target.llExtraFee = null;
    target.tvExtraFeeTitle = null;
    target.tvExtraFee = null;
    target.txtCheckoutPrice = null;
    target.checkboxIV = null;
    target.txtAcceptTerms = null;
    target.txtInfo1 = null;
    target.txtCreditNoteInfo1 = null;
    target.txtCreditNoteInfo2 = null;
    target.ll_contract_info = null;
    target.paymentAttention = null;
    // btnEditAddress is cleared only after its listener was removed above. Reversing the order
    // would make the earlier null check skip the listener.
    target.btnEditAddress = null;
    target.marketFeeTitle = null;
    target.marketFeeTV = null;
    target.marketFeeLL = null;
    target.marketPochetteFeeTitle = null;
    target.marketPochetteFeeTV = null;
    target.marketPochetteFeeLL = null;
    target.hepsiExpFeeTV = null;
    target.hepsiExpTV = null;
    // The fields cleared here match the 40 fields assigned in the constructor, one for one. A
    // field added there must also be nulled here, or the fragment keeps referencing the old view.
    target.hepsiExpLL = null;
  }
}
