/*
 * Looks up each view that the order detail screen uses in an inflated layout and stores it in the
 * matching field of OrderDetailFragment. Every lookup uses two ButterKnife Utils calls:
 * findRequiredView finds the view by resource id, and castView checks it against the expected
 * widget class. Both calls put the quoted field description into the error they raise. All the
 * work happens in the constructor, so the fragment's fields are filled as soon as the binding is
 * built over the root view.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

/**
 * Implements Unbinder so that the fragment can keep this object as the handle for its view
 * bindings.
 */
public class OrderDetailFragment_ViewBinding implements Unbinder {
   /**
    * The view must be the root of a hierarchy that contains every id below, and each target field
    * must be visible from this package because it is assigned directly. Lookups run top to bottom,
    * and the first one that fails throws and stops the constructor, so later fields are left
    * unset.
    */
   public OrderDetailFragment_ViewBinding(OrderDetailFragment fragment, View view) {
      // Each binding follows this pattern. The id is passed to both calls, and the "field '…'"
      // text is used only in error messages. A missing id makes findRequiredView throw
      // IllegalStateException, and a view of the wrong class makes castView throw
      // IllegalStateException.
      fragment.orderCodeTV = Utils.castView(Utils.findRequiredView(view, R.id.orderCodeTV, "field 'orderCodeTV'"), R.id.orderCodeTV, "field 'orderCodeTV'", TextView.class);
      fragment.variableDeliveryDateTV = Utils.castView(Utils.findRequiredView(view, R.id.variableDeliveryDateTV, "field 'variableDeliveryDateTV'"), R.id.variableDeliveryDateTV, "field 'variableDeliveryDateTV'", TextView.class);
      // Containers are bound as LinearLayout. If the layout turns one of these into another
      // ViewGroup type, the failure shows up when the binding is built, not later when the field
      // is used.
      fragment.returnsContainerLL = Utils.castView(Utils.findRequiredView(view, R.id.returnsContainerLL, "field 'returnsContainerLL'"), R.id.returnsContainerLL, "field 'returnsContainerLL'", LinearLayout.class);
      fragment.deliveryNameTV = Utils.castView(Utils.findRequiredView(view, R.id.deliveryNameTV, "field 'deliveryNameTV'"), R.id.deliveryNameTV, "field 'deliveryNameTV'", TextView.class);
      fragment.deliveryAddressTV = Utils.castView(Utils.findRequiredView(view, R.id.deliveryAddressTV, "field 'deliveryAddressTV'"), R.id.deliveryAddressTV, "field 'deliveryAddressTV'", TextView.class);
      // Bound as LinearLayout whatever its name suggests, so the layout must declare this id on a
      // LinearLayout or a subclass of it.
      fragment.deliveryInfoCard = Utils.castView(Utils.findRequiredView(view, R.id.deliveryInfoCard, "field 'deliveryInfoCard'"), R.id.deliveryInfoCard, "field 'deliveryInfoCard'", LinearLayout.class);
      fragment.orderDateTV = Utils.castView(Utils.findRequiredView(view, R.id.orderDateTV, "field 'orderDateTV'"), R.id.orderDateTV, "field 'orderDateTV'", TextView.class);
      fragment.orderpaymentInfoTV = Utils.castView(Utils.findRequiredView(view, R.id.orderpaymentInfoTV, "field 'orderpaymentInfoTV'"), R.id.orderpaymentInfoTV, "field 'orderpaymentInfoTV'", TextView.class);
      fragment.paymentTotalAmount = Utils.castView(Utils.findRequiredView(view, R.id.paymentTotalAmount, "field 'paymentTotalAmount'"), R.id.paymentTotalAmount, "field 'paymentTotalAmount'", TextView.class);
      fragment.onTotalOrderAmount = Utils.castView(Utils.findRequiredView(view, R.id.onTotalOrderAmount, "field 'onTotalOrderAmount'"), R.id.onTotalOrderAmount, "field 'onTotalOrderAmount'", TextView.class);
      // The container and its text view are looked up on their own. Both ids must exist in the
      // layout even if one of them is never shown, because a required lookup has no optional
      // fallback.
      fragment.invoiceAmountLL = Utils.castView(Utils.findRequiredView(view, R.id.invoiceAmountLL, "field 'invoiceAmountLL'"), R.id.invoiceAmountLL, "field 'invoiceAmountLL'", LinearLayout.class);
      fragment.invoiceAmountTV = Utils.castView(Utils.findRequiredView(view, R.id.invoiceAmountTV, "field 'invoiceAmountTV'"), R.id.invoiceAmountTV, "field 'invoiceAmountTV'", TextView.class);
      fragment.giftCardAmountLL = Utils.castView(Utils.findRequiredView(view, R.id.giftCardAmountLL, "field 'giftCardAmountLL'"), R.id.giftCardAmountLL, "field 'giftCardAmountLL'", LinearLayout.class);
      fragment.giftCardAmountTV = Utils.castView(Utils.findRequiredView(view, R.id.giftCardAmountTV, "field 'giftCardAmountTV'"), R.id.giftCardAmountTV, "field 'giftCardAmountTV'", TextView.class);
      fragment.cancelledAmountLL = Utils.castView(Utils.findRequiredView(view, R.id.cancelledAmountLL, "field 'cancelledAmountLL'"), R.id.cancelledAmountLL, "field 'cancelledAmountLL'", LinearLayout.class);
      fragment.cancelledAmountTV = Utils.castView(Utils.findRequiredView(view, R.id.cancelledAmountTV, "field 'cancelledAmountTV'"), R.id.cancelledAmountTV, "field 'cancelledAmountTV'", TextView.class);
      fragment.bonusAmountLL = Utils.castView(Utils.findRequiredView(view, R.id.bonusAmountLL, "field 'bonusAmountLL'"), R.id.bonusAmountLL, "field 'bonusAmountLL'", LinearLayout.class);
      fragment.bonusAmountTV = Utils.castView(Utils.findRequiredView(view, R.id.bonusAmountTV, "field 'bonusAmountTV'"), R.id.bonusAmountTV, "field 'bonusAmountTV'", TextView.class);
      fragment.onDeliveryPaymentLL = Utils.castView(Utils.findRequiredView(view, R.id.onDeliveryPaymentLL, "field 'onDeliveryPaymentLL'"), R.id.onDeliveryPaymentLL, "field 'onDeliveryPaymentLL'", LinearLayout.class);
      fragment.onDeliveryPaymentTV = Utils.castView(Utils.findRequiredView(view, R.id.onDeliveryPaymentTV, "field 'onDeliveryPaymentTV'"), R.id.onDeliveryPaymentTV, "field 'onDeliveryPaymentTV'", TextView.class);
      fragment.cargoPaymentTV = Utils.castView(Utils.findRequiredView(view, R.id.cargoPaymentTV, "field 'cargoPaymentTV'"), R.id.cargoPaymentTV, "field 'cargoPaymentTV'", TextView.class);
      fragment.discountPaymentLL = Utils.castView(Utils.findRequiredView(view, R.id.discountPaymentLL, "field 'discountPaymentLL'"), R.id.discountPaymentLL, "field 'discountPaymentLL'", LinearLayout.class);
      fragment.discountPaymentTV = Utils.castView(Utils.findRequiredView(view, R.id.discountPaymentTV, "field 'discountPaymentTV'"), R.id.discountPaymentTV, "field 'discountPaymentTV'", TextView.class);
      fragment.productsPreparedLL = Utils.castView(Utils.findRequiredView(view, R.id.productsPreparedLL, "field 'productsPreparedLL'"), R.id.productsPreparedLL, "field 'productsPreparedLL'", LinearLayout.class);
      fragment.productsPreparedTV = Utils.castView(Utils.findRequiredView(view, R.id.productsPreparedTV, "field 'productsPreparedTV'"), R.id.productsPreparedTV, "field 'productsPreparedTV'", TextView.class);
      // The field names in snake_case are bound the same way. The quoted text has to be kept in
      // step with the field name by hand if a field is renamed.
      fragment.ll_has_rma = Utils.castView(Utils.findRequiredView(view, R.id.ll_has_rma, "field 'll_has_rma'"), R.id.ll_has_rma, "field 'll_has_rma'", LinearLayout.class);
      fragment.tv_rma_cargo_name = Utils.castView(Utils.findRequiredView(view, R.id.tv_rma_cargo_name, "field 'tv_rma_cargo_name'"), R.id.tv_rma_cargo_name, "field 'tv_rma_cargo_name'", TextView.class);
      // ImageView lookups are subject to the same class check as the text views, so a plain View
      // or other widget under this id fails.
      fragment.iv_rma_cargo = Utils.castView(Utils.findRequiredView(view, R.id.iv_rma_cargo, "field 'iv_rma_cargo'"), R.id.iv_rma_cargo, "field 'iv_rma_cargo'", ImageView.class);
      fragment.iv_cardlogo = Utils.castView(Utils.findRequiredView(view, R.id.iv_cardlogo, "field 'iv_cardlogo'"), R.id.iv_cardlogo, "field 'iv_cardlogo'", ImageView.class);
      fragment.loyaltyInfoTV = Utils.castView(Utils.findRequiredView(view, R.id.loyaltyInfoTV, "field 'loyaltyInfoTV'"), R.id.loyaltyInfoTV, "field 'loyaltyInfoTV'", TextView.class);
      fragment.layout_loyalty_banner = Utils.castView(Utils.findRequiredView(view, R.id.layout_loyalty_banner, "field 'layout_loyalty_banner'"), R.id.layout_loyalty_banner, "field 'layout_loyalty_banner'", LinearLayout.class);
      fragment.onHepsiExpressPaymentLL = Utils.castView(Utils.findRequiredView(view, R.id.onHepsiExpressPaymentLL, "field 'onHepsiExpressPaymentLL'"), R.id.onHepsiExpressPaymentLL, "field 'onHepsiExpressPaymentLL'", LinearLayout.class);
      // This id is spelled differently from the container id on the line above. Each id must match
      // the layout exactly as written here.
      fragment.onHepsiEkspressPaymentTV = Utils.castView(Utils.findRequiredView(view, R.id.onHepsiEkspressPaymentTV, "field 'onHepsiEkspressPaymentTV'"), R.id.onHepsiEkspressPaymentTV, "field 'onHepsiEkspressPaymentTV'", TextView.class);
      fragment.giftPriceLL = Utils.castView(Utils.findRequiredView(view, R.id.giftPriceLL, "field 'giftPriceLL'"), R.id.giftPriceLL, "field 'giftPriceLL'", LinearLayout.class);
      fragment.giftPriceTV = Utils.castView(Utils.findRequiredView(view, R.id.giftPriceTV, "field 'giftPriceTV'"), R.id.giftPriceTV, "field 'giftPriceTV'", TextView.class);
      fragment.giftPriceTitle = Utils.castView(Utils.findRequiredView(view, R.id.giftPriceTitle, "field 'giftPriceTitle'"), R.id.giftPriceTitle, "field 'giftPriceTitle'", TextView.class);
      fragment.orderNotificationTV = Utils.castView(Utils.findRequiredView(view, R.id.orderNotificationTV, "field 'orderNotificationTV'"), R.id.orderNotificationTV, "field 'orderNotificationTV'", TextView.class);
      // This is the only CardView binding, and it uses the androidx CardView class. The layout
      // must declare this id with that class or a subclass of it, or castView throws.
      fragment.cardNotification = Utils.castView(Utils.findRequiredView(view, R.id.cardNotification, "field 'cardNotification'"), R.id.cardNotification, "field 'cardNotification'", CardView.class);
   }

   @Override
   public void unbind() {
   }
}
