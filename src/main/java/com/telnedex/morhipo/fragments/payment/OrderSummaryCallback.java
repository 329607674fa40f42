/*
 * Handles the order-summary response for CheckoutCreditNoteFragment and fills its checkout screen.
 * On success it stores a new OrderSummary in the fragment, then writes the address, delivery date,
 * contract web views and each price row. The data comes from the response and from
 * User.current().cart, which is looked up again at each use rather than cached. Each amount is
 * built by formatting a number into a StringBuilder and adding either the cart currency or a fixed
 * " TL" suffix. A failed response only shows the fragment's failure dialog, and the progress
 * dialog is dismissed first on both paths.
 */
package com.telnedex.morhipo.fragments.payment;

import android.graphics.Paint;
import android.util.Base64;
import android.view.View;

import com.evmerel.morhipomarketsdk.model.Address;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.OrderSummary;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetCartResponse;
import com.telnedex.morhipo.service.response.GetOrderSummaryResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;

import com.klinker.android.link_builder.Link;
import app.util.AppUtils;
import androidx.core.content.ContextCompat;

/**
 * Writes straight into the fragment's view fields, so those views must already be bound when the
 * response arrives; none of them is null-checked.
 */
class OrderSummaryCallback extends BaseCallback {
    final CheckoutCreditNoteFragment checkoutFragment;

    OrderSummaryCallback(CheckoutCreditNoteFragment fragment) {
        this.checkoutFragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        // The cast assumes the service hands over a GetOrderSummaryResponse; any other type throws
        // ClassCastException before the progress dialog is dismissed.
        GetOrderSummaryResponse orderSummaryResponse = (GetOrderSummaryResponse) object;
        // Dismissed before the Success check so the spinner closes whether the summary is shown or
        // the failure dialog appears.
        ProgressDialogs.dismissProgress();
        if (orderSummaryResponse.Success) {
            // Replaces any earlier summary, so every later read of fragment.orderSummary in this
            // method sees this response.
            this.checkoutFragment.orderSummary = new OrderSummary(orderSummaryResponse);
            CheckoutCreditNoteFragment fragment = this.checkoutFragment;
            // A market cart with at least one product hides address editing.
            if (!User.current().cart.marketCartProducts.isEmpty()) {
                fragment.btnEditAddress.setVisibility(View.GONE);
            }
            // Market carts show the user's saved market address, whose parts are joined with the
            // given separators into txtDeliveryAddressDesc. Otherwise the summary's address is
            // shown, and only that branch fills the city/county line.
            if (User.current().cart.marketCartProducts.size() > 0 && User.current().marketAddress != null) {
                Address address = User.current().marketAddress;
                fragment.txtDeliveryAddressName.setText(address.getAddressName());
                StringBuilder sbAddress = new StringBuilder();
                AppUtils.setAddressText(address, sbAddress, " \n", " / ", fragment.txtDeliveryAddressDesc);
            } else if (fragment.orderSummary != null) {
                fragment.txtDeliveryAddressName.setText(fragment.orderSummary.deliveryAddressName);
                fragment.txtDeliveryAddressDesc.setText(fragment.orderSummary.deliveryAddress);
                fragment.txtDeliveryAddressCityCounty.setText(fragment.orderSummary.deliveryCityCounty);
            }
            // The delivery date comes from the cart, not from the summary.
            fragment.txtDeliveryDate.setText(User.current().cart.deliveryDate);
            fragment.wvContractLL.setVisibility(View.VISIBLE);
            fragment.wvPreInfoLL.setVisibility(View.VISIBLE);
            fragment.wvWithdrawal.setVisibility(View.VISIBLE);
            if (fragment.orderSummary != null) {
                // The HTML is Base64-encoded so loadData can take it without percent-escaping
                // characters such as '#' or '%'. getBytes() uses the platform default charset,
                // while the MIME type declares UTF-8.
                String contract = Base64.encodeToString(fragment.orderSummary.orderContractHTML.getBytes(), Base64.DEFAULT);
                String preInfo = Base64.encodeToString(fragment.orderSummary.orderPreInfoHTML.getBytes(), Base64.DEFAULT);
                String withdrawal = Base64.encodeToString(fragment.orderSummary.orderWithdrawalHTML.getBytes(), Base64.DEFAULT);
                fragment.wvContract.loadData(contract, "text/html; charset=UTF-8", "base64");
                fragment.wvPreInfo.loadData(preInfo, "text/html; charset=UTF-8", "base64");
                fragment.wvWithdrawal.loadData(withdrawal, "text/html; charset=UTF-8", "base64");
            }
            // appendFormattedAndGetUser appends the formatted price to the builder and returns the current user
            StringBuilder infoBuilder = AppUtils.newBuilderWith("\u201cSipari\u015fi Tamamla\u201d butonuna basarak ");
            // The finished sentence is the prefix, the formatted checkout price, a space, the cart
            // currency, then the suffix.
            fragment.txtInfo1.setText(infoBuilder.append(AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat,
                    User.current().cart.checkoutPrice, infoBuilder, " ")
                    .cart.currency)
                    .append(" tutar\u0131ndaki \u00f6demeyi onaylamay\u0131 kabul edeceksiniz.").toString());
            StringBuilder linkBuilder = new StringBuilder();
            // The link text is built with the same arguments as the price inside txtInfo1, so the
            // two strings match. bindSingleHandler then styles that price black, medium weight and
            // not underlined. If the formatting of only one of them changes, the texts no longer
            // match.
            Link app = new Link(linkBuilder.append(AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat,
                    User.current().cart.checkoutPrice, linkBuilder, " ")
                    .cart.currency).toString());
            app.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
            app.setTypeface(AppHelpers.typefaceMedium);
            app.setUnderlined(false);
            AppUtils.bindSingleHandler(fragment.txtInfo1, app);
            fragment.txtDeliveryDate.setText(User.current().cart.deliveryDate);
            StringBuilder subTotalBuilder = new StringBuilder();
            // The subtotal row uses priceWithoutShipmentAndCampaign, while the total row below
            // uses checkoutPrice.
            AppUtils.appendAndSetText(subTotalBuilder,
                    AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat,
                    User.current().cart.priceWithoutShipmentAndCampaign, subTotalBuilder, " ").cart.currency,
                    fragment.txtSubTotal);
            StringBuilder checkoutBuilder = new StringBuilder();
            fragment.txtCheckoutPrice.setText(checkoutBuilder.append(AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat,
                    User.current().cart.checkoutPrice, checkoutBuilder, " ").cart.currency).toString());
            // A positive shipment price is shown as charged. Zero or less falls to the free
            // branch, which shows shipment.Price in the shipment's own CurrencySymbol.
            if (User.current().cart.shipmentPrice > 0.0f) {
                fragment.txtCargoTitle.setText("Kargo \u00dccreti");
                StringBuilder cargoBuilder = new StringBuilder();
                AppUtils.appendAndSetText(cargoBuilder,
                        AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat,
                        User.current().cart.shipmentPrice, cargoBuilder, " ").cart.currency, fragment.txtCargo);
                // Clearing the strike-through flag matters when the view still carries it from an
                // earlier free-shipping render.
                fragment.txtCargo.setPaintFlags(fragment.txtCargo.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                fragment.txtCargoTitle.setText("Kargo Bedava");
                StringBuilder cargoBuilder = new StringBuilder();
                AppUtils.appendAndSetText(cargoBuilder,
                        AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat,
                        User.current().cart.shipment.Price, cargoBuilder, " ")
                        .cart.shipment.CurrencySymbol, fragment.txtCargo);
                // The struck-through amount shows the shipment price the user is not paying.
                fragment.txtCargo.setPaintFlags(fragment.txtCargo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // The summary basket's gift card total takes priority over the cart's
            // giftCardDiscountValue. Both render as "- " plus the amount plus a fixed " TL", not
            // the cart currency.
            if (fragment.orderSummary != null && fragment.orderSummary.shoppingBasket != null &&
                    fragment.orderSummary.shoppingBasket.GiftCardDiscountPriceTotal > 0.0f) {
                fragment.couponLL.setVisibility(View.VISIBLE);
                fragment.txtCouponTitle.setText("Hediye \u00c7eki \u0130ndirimi");
                fragment.txtCoupon.setText(AppUtils.appendFormattedNumber(com.telnedex.morhipo.utilities.AppUtils.numberFormat,
                        fragment.orderSummary.shoppingBasket.GiftCardDiscountPriceTotal, AppUtils.newBuilderWith("- "), " TL"));
            } else if (User.current().cart.giftCardDiscountValue > 0.0f) {
                fragment.couponLL.setVisibility(View.VISIBLE);
                fragment.txtCouponTitle.setText("Hediye \u00c7eki \u0130ndirimi");
                fragment.txtCoupon.setText(AppUtils.appendFormattedNumber(com.telnedex.morhipo.utilities.AppUtils.numberFormat,
                        User.current().cart.giftCardDiscountValue, AppUtils.newBuilderWith("- "), " TL"));
            } else {
                fragment.couponLL.setVisibility(View.GONE);
            }
            // Only the first extra fee reaches this generic row. For example, with fees [POST_FEE,
            // SRV_FEE] it shows POST_FEE's name and amount, unless the block below hides it.
            if (User.current().cart.extraFees != null && User.current().cart.extraFees.size() > 0) {
                fragment.llExtraFee.setVisibility(View.VISIBLE);
                fragment.tvExtraFeeTitle.setText(User.current().cart.extraFees.get(0).DisplayName);
                fragment.tvExtraFee.setText(AppUtils.appendFormattedNumber(com.telnedex.morhipo.utilities.AppUtils.numberFormat,
                        User.current().cart.extraFees.get(0).Fee, new StringBuilder(), " TL"));
            } else {
                fragment.llExtraFee.setVisibility(View.GONE);
            }
            // The three coded rows start hidden. Each iteration hides the generic row and fills
            // the row for its code; an unrecognised code fills none. A null IntegrationCode throws
            // NullPointerException in the switch.
            if (User.current().cart.extraFees != null && User.current().cart.extraFees.size() > 0 &&
                    RemoteConfigManager.INSTANCE.getInitData().isMorhipoMarketVisible()) {
                // When the market flag is on, the coded rows replace the generic row. With fees
                // [POST_FEE, SRV_FEE], the generic row ends hidden and hepsiExpLL and marketFeeLL
                // are shown. A code that appears twice overwrites its row, so the last fee with
                // that code is the one displayed.
                fragment.hepsiExpLL.setVisibility(View.GONE);
                fragment.marketFeeLL.setVisibility(View.GONE);
                fragment.marketPochetteFeeLL.setVisibility(View.GONE);
                for (GetCartResponse.cart.ExtraFees fees : User.current().cart.extraFees) {
                    fragment.llExtraFee.setVisibility(View.GONE);
                    String str = fees.IntegrationCode;
                    switch (str) {
                        case "POST_FEE": {
                            StringBuilder feeBuilder = new StringBuilder();
                            AppUtils.appendAndSetText(feeBuilder,
                                    AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat,
                                    fees.Fee, feeBuilder, " ").cart.currency, fragment.hepsiExpFeeTV);
                            fragment.hepsiExpTV.setText(fees.DisplayName);
                            fragment.hepsiExpLL.setVisibility(View.VISIBLE);
                            break;
                        }
                        case "SRV_FEE": {
                            StringBuilder feeBuilder = new StringBuilder();
                            AppUtils.appendAndSetText(feeBuilder,
                                    AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat,
                                    fees.Fee, feeBuilder, " ").cart.currency, fragment.marketFeeTV);
                            fragment.marketFeeTitle.setText(fees.DisplayName);
                            fragment.marketFeeLL.setVisibility(View.VISIBLE);
                            break;
                        }
                        case "PCK_FEE": {
                            fragment.marketPochetteFeeTitle.setText(fees.DisplayName);
                            StringBuilder feeBuilder = new StringBuilder();
                            AppUtils.appendAndSetText(feeBuilder,
                                    AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat,
                                    fees.Fee, feeBuilder, " ").cart.currency, fragment.marketPochetteFeeTV);
                            fragment.marketPochetteFeeLL.setVisibility(View.VISIBLE);
                            break;
                        }
                        // A fee with an unknown code gets no row of its own, yet the generic row
                        // is still hidden because this pass ran.
                        default:
                            break;
                    }
                }
            }
            // Hopi spending is shown only when hopiContext exists and Paracik is positive, as "- "
            // plus the amount, a space and the cart currency.
            if (User.current().cart.hopiContext != null && User.current().cart.hopiContext.Paracik > 0.0f) {
                fragment.hopiSpentLL.setVisibility(View.VISIBLE);
                StringBuilder hopiBuilder = AppUtils.newBuilderWith("- ");
                AppUtils.appendAndSetText(hopiBuilder,
                        AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat,
                        User.current().cart.hopiContext.Paracik, hopiBuilder, " ").cart.currency, fragment.txtHopiSpent);
            } else {
                fragment.hopiSpentLL.setVisibility(View.GONE);
            }
            // The discount prefix is "-" with no space, unlike the "- " used by the coupon and
            // Hopi rows.
            if (User.current().cart.discountValue > 0.0f) {
                StringBuilder discountBuilder = AppUtils.newBuilderWith("-");
                AppUtils.appendAndSetText(discountBuilder,
                        AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat,
                        User.current().cart.discountValue, discountBuilder, " ").cart.currency, fragment.txtDiscount);
                fragment.discountLL.setVisibility(View.VISIBLE);
                // Returning here skips the hide below, so the discount row is hidden only for a
                // discount of zero or less.
                return;
            }
            fragment.discountLL.setVisibility(View.GONE);
            return;
        }
        // Reached only when Success is false. No views are updated, so the screen keeps whatever
        // it showed before.
        CheckoutCreditNoteFragment.showProcessFailedDialog(this.checkoutFragment);
    }
}
