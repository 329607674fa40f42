/*
 * Shows the details of one order: payment summary, delivery address, one block per shipment, a
 * block for items not yet shipped, and one block per return. onCreateView inflates the layout and
 * binds views with ButterKnife. If orderDetail is already set, it renders at once through
 * showOrderDetail. If not, it requests the order by orderCode through ApiClient and passes this
 * fragment to OrderDetailResponseCallback. showOrderDetail appends rows to returnsContainerLL and
 * then calls showReturns to append the return rows after them. It relies on the hasDeliveryItems,
 * hasActiveItems and externalItemCount fields being updated while the rows are built.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.ProductImageFragment;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.models.DeliveryDetail;
import com.telnedex.morhipo.models.OrderDetail;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.response.GetOrderDetailResponse;
import com.telnedex.morhipo.service.response.LineItem;
import com.telnedex.morhipo.utilities.AppUtils;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The screen is configured through fields rather than arguments. orderCode, and optionally
 * orderDetail, must be assigned before onCreateView runs. The overrides at the end tell
 * BaseFragment which footer item to select, to hide the footer, and which layout belongs to this
 * screen.
 */
public class OrderDetailFragment extends BaseFragment {

    @BindView(R.id.orderCodeTV)
    TextView orderCodeTV;
    @BindView(R.id.orderDateTV)
    TextView orderDateTV;
    @BindView(R.id.orderpaymentInfoTV)
    TextView orderpaymentInfoTV;
    @BindView(R.id.paymentTotalAmount)
    TextView paymentTotalAmount;
    @BindView(R.id.onTotalOrderAmount)
    TextView onTotalOrderAmount;
    @BindView(R.id.cargoPaymentTV)
    TextView cargoPaymentTV;
    @BindView(R.id.invoiceAmountTV)
    TextView invoiceAmountTV;
    /**
     * This row is shown or hidden together with the gift card row. Both appear only when
     * giftCardPrice is positive, and then this row shows totalTakenPrice.
     */
    @BindView(R.id.invoiceAmountLL)
    LinearLayout invoiceAmountLL;
    @BindView(R.id.giftCardAmountTV)
    TextView giftCardAmountTV;
    @BindView(R.id.giftCardAmountLL)
    LinearLayout giftCardAmountLL;
    @BindView(R.id.discountPaymentTV)
    TextView discountPaymentTV;
    @BindView(R.id.discountPaymentLL)
    LinearLayout discountPaymentLL;
    @BindView(R.id.onHepsiEkspressPaymentTV)
    TextView onHepsiEkspressPaymentTV;
    @BindView(R.id.onHepsiExpressPaymentLL)
    LinearLayout onHepsiExpressPaymentLL;
    @BindView(R.id.giftPriceTV)
    TextView giftPriceTV;
    @BindView(R.id.giftPriceTitle)
    TextView giftPriceTitle;
    /**
     * This row appears only when priceGiftPackage is non-null and positive. giftPriceTitle then
     * takes the server text, or a string resource when that text is null.
     */
    @BindView(R.id.giftPriceLL)
    LinearLayout giftPriceLL;
    @BindView(R.id.cancelledAmountTV)
    TextView cancelledAmountTV;
    @BindView(R.id.cancelledAmountLL)
    LinearLayout cancelledAmountLL;
    @BindView(R.id.bonusAmountTV)
    TextView bonusAmountTV;
    @BindView(R.id.bonusAmountLL)
    LinearLayout bonusAmountLL;
    @BindView(R.id.orderNotificationTV)
    TextView orderNotificationTV;
    /**
     * Receives every row inflated at runtime, in order: shipment rows, the unshipped-items row,
     * then return rows. Rows are only added, never removed, so each call to showOrderDetail on the
     * same view adds more rows.
     */
    @BindView(R.id.returnsContainerLL)
    LinearLayout returnsContainerLL;
    /**
     * Visible only when the order has at least one shipment with items and also at least one
     * unshipped item that is still active.
     */
    @BindView(R.id.productsPreparedLL)
    LinearLayout productsPreparedLL;
    @BindView(R.id.productsPreparedTV)
    TextView productsPreparedTV;
    @BindView(R.id.iv_cardlogo)
    ImageView iv_cardlogo;
    @BindView(R.id.deliveryNameTV)
    TextView deliveryNameTV;
    @BindView(R.id.deliveryAddressTV)
    TextView deliveryAddressTV;

    @BindView(R.id.cardNotification)
    CardView cardNotification;
    @BindView(R.id.deliveryInfoCard)
    LinearLayout deliveryInfoCard;
    @BindView(R.id.onDeliveryPaymentTV)
    TextView onDeliveryPaymentTV;
    @BindView(R.id.onDeliveryPaymentLL)
    LinearLayout onDeliveryPaymentLL;

    @BindView(R.id.variableDeliveryDateTV)
    TextView variableDeliveryDateTV;
    @BindView(R.id.loyaltyInfoTV)
    TextView loyaltyInfoTV;
    /**
     * Visibility is decided in onActivityCreated from the remote config loyalty flag.
     */
    @BindView(R.id.layout_loyalty_banner)
    LinearLayout layout_loyalty_banner;

    /**
     * These fragment-level return views describe only the first entry of returnLists. showReturns
     * uses local views with the same names inside each return row instead.
     */
    @BindView(R.id.iv_rma_cargo)
    ImageView iv_rma_cargo;
    @BindView(R.id.tv_rma_cargo_name)
    TextView tv_rma_cargo_name;
    @BindView(R.id.ll_has_rma)
    LinearLayout ll_has_rma;

    long orderId;
    /**
     * Used only as the orderCode request parameter when orderDetail is null. The screen itself
     * shows orderDetail.OrderCode with an "MH" prefix.
     */
    public String orderCode;
    // Time of the last accepted tap on the cargo tracking button (WhereIsMyCargoClickListener).
    long lastClickTime;
    /**
     * When non-null before onCreateView, no request is sent and this object is rendered directly.
     * showOrderDetail and showReturns read it without a null check, so it must be set before
     * either runs.
     */
    OrderDetail orderDetail;

    ArrayList<GetOrderDetailResponse.Notifications> notifications;
    /**
     * Set to true by any shipment that has at least one line item. showOrderDetail never sets it
     * back to false, so it stays true if the view is rebuilt.
     */
    boolean hasDeliveryItems = false;
    /**
     * Reset to false before the unshipped items are scanned. It becomes true for an item that is
     * not cancelled and whose Status is non-null and not "C".
     */
    boolean hasActiveItems = false;

    /**
     * A counter reused for each row. It is reset to zero before each count of ExternalBasketItem
     * entries, so its value matters only while one row is being built.
     */
    private int externalItemCount = 0;

    /**
     * Android re-creates fragments through a public no-argument constructor, so data reaches this
     * screen through fields set after construction.
     */
    public OrderDetailFragment() {
    }

    /**
     * Keeps the profile entry selected in the footer while this screen is on top.
     */
    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.PROFILE;
    }

    /**
     * Reads the title through the application instance rather than the fragment's own context.
     */
    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_profile_orders_detail);
    }

    /**
     * Runs after onCreateView, so views such as layout_loyalty_banner are already bound when the
     * banner is configured here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Posted on the default EventBus so that whatever subscribes to HeaderEvent switches the
        // header to HEADER_DEFAULT mode for this screen.
        HeaderEvent headerEvent = new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT);
        EventBus.getDefault().post(headerEvent);

        // The screen name sent to analytics comes from a string resource, so it can be changed
        // without touching code.
        AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.screen_order_detail));

        // The banner is shown only when the remote flag enables the new loyalty program.
        // setLoyaltyBanner receives a tag string plus the banner layout and its text view to fill.
        // When the flag is off, the banner is hidden outright.
        if (RemoteConfigManager.INSTANCE.getInitData().getEnableNewLoyalty()) {
            User.current().setLoyaltyBanner("OrderDetailFragment", layout_loyalty_banner, loyaltyInfoTV);
        } else {
            layout_loyalty_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates and binds the layout, then either renders cached data or starts the request. The
     * view is returned before any response arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses MainActivity's static inflater instead of the inflater argument. attachToRoot is
        // false because the framework adds the returned view to the container itself.
        View view = MainActivity.inflater.inflate(R.layout.fragment_order_detail, container, false);
        // Binding has to happen before showOrderDetail, which writes into the bound views.
        ButterKnife.bind(this, view);

        // A null orderDetail means nothing has been loaded yet, so the order is fetched by code.
        // Otherwise the existing object is drawn immediately.
        if (orderDetail == null) {
            HashMap<String, String> params = new HashMap<>();
            // The request carries a single parameter. If orderCode was never assigned, its value
            // is null.
            params.put("orderCode", orderCode);

            // enqueue sends the call asynchronously on ApiClient's longApi. The response goes to
            // an OrderDetailResponseCallback that holds this fragment.
            ApiClient.getInstance().longApi.getOrderDetail(params).enqueue(new OrderDetailResponseCallback(this));

        } else {
            // Synchronous path: the views are bound and orderDetail is present, so rendering can
            // happen inside onCreateView.
            showOrderDetail();
        }

        return view;
    }

    /**
     * Fills the summary views first: order code, dates, payment text, card logo and each price
     * row. It then appends shipment rows, the unshipped-items row, the prepared-products banner
     * and, through showReturns, the return rows. It must run after binding and with orderDetail
     * set.
     */
    final void showOrderDetail() {
        String orderCode = orderDetail.OrderCode;
        // The server code gets a fixed prefix; for example, OrderCode "123456" is shown as
        // "MH123456".
        orderCodeTV.setText("MH" + orderCode);
        variableDeliveryDateTV.setText(orderDetail.estimatedDeliveryDateRangeText);

        // True when any return item in any return list has Status 1. A null or empty returnLists
        // leaves it false.
        boolean isReturnable = false;

        if (orderDetail.returnLists != null && orderDetail.returnLists.size() > 0) {
            isReturnable = false;
            for (int i = 0; i < orderDetail.returnLists.size(); i++) {
                for (int j = 0; j < orderDetail.returnLists.get(i).returnItems.size(); j++) {
                    if (orderDetail.returnLists.get(i).returnItems.get(j).Status == 1) {
                        isReturnable = true;
                    }
                }
            }
        }

        // Although any list can trigger the box, its firm name and logo always come from the first
        // return list.
        if (isReturnable) {
            ll_has_rma.setVisibility(View.VISIBLE);
            tv_rma_cargo_name.setText(orderDetail.returnLists.get(0).ShippingFirmName);
            // A null or empty logo URL leaves the image view as laid out. Otherwise the URL goes
            // through AppHelpers.toValidNetworkUrl before Picasso loads it.
            if (orderDetail.returnLists.get(0).ShippingLogoUrl != null && !orderDetail.returnLists.get(0).ShippingLogoUrl.equals("")) {
                Picasso.get().load(AppHelpers.toValidNetworkUrl(orderDetail.returnLists.get(0).ShippingLogoUrl)).into(iv_rma_cargo, null);
            }
        } else {
            ll_has_rma.setVisibility(View.GONE);
        }

        // Only the first delivery fills the address card. With no deliveries the whole card is
        // hidden. The deliveries list itself is assumed non-null here and in the loop below.
        if (orderDetail.deliveries.size() > 0) {
            DeliveryDetail delivery = orderDetail.deliveries.get(0);

            // Each part is added only if present. For example, AddressLine1 "A", AddressLine2 "B",
            // CountyName "K", CityName "C" gives "A B\nK/C". If CountyName or CityName is null,
            // the second line is left out entirely.
            String address = "";
            if (delivery.AddressLine1 != null)
                address = "" + delivery.AddressLine1;
            if (delivery.AddressLine2 != null)
                address = address + " " + delivery.AddressLine2;
            if (delivery.CountyName != null && delivery.CityName != null) {
                address = address + "\n" + delivery.CountyName + "/" + delivery.CityName;
            }
            deliveryAddressTV.setText(address);
            String name = delivery.ConsigneeName;
            // A null consignee name leaves whatever text the layout already holds.
            if (name != null) {
                deliveryNameTV.setText(name);
            }
        } else {
            deliveryInfoCard.setVisibility(View.GONE);
        }

        String orderDate = orderDetail.orderDateText;
        if (orderDate != null) {
            orderDateTV.setText(orderDate);
        }

        // A card number, when present, wins over paymentType. Otherwise each listed numeric
        // paymentType selects one string resource, with code 1 split by isDebit. An unlisted code
        // leaves the text empty.
        String paymentInfo = "";
        if (orderDetail.cardNumber != null) {
            paymentInfo = "" + orderDetail.cardNumber;
        } else if (orderDetail.paymentType != null) {
            if (orderDetail.paymentType.equals(1)) {
                if (!orderDetail.isDebit) {
                    paymentInfo = MorhipoApp.requireInstance().getString(R.string.credit_card);
                } else {
                    paymentInfo = MorhipoApp.requireInstance().getString(R.string.bank_card);
                }
            } else if (orderDetail.paymentType.equals(3)) {
                paymentInfo = MorhipoApp.requireInstance().getString(R.string.delivery);
            } else if (orderDetail.paymentType.equals(9)) {
                paymentInfo = MorhipoApp.requireInstance().getString(R.string.bkm_express);
            } else if (orderDetail.paymentType.equals(8)) {
                paymentInfo = MorhipoApp.requireInstance().getString(R.string.credit_note);
            } else if (orderDetail.paymentType.equals(16)) {
                paymentInfo = MorhipoApp.requireInstance().getString(R.string.masterpass);
            }
        }
        // Any non-null instalment appends " /". "1" or "0001" then adds the fixed "Tek Çekim"
        // label, and any other non-empty value adds its count. For example, a card number followed
        // by instalment "3" ends in " / 3 Taksit", while an empty instalment leaves only the
        // trailing " /".
        if (orderDetail.instalment != null) {
            paymentInfo = paymentInfo + " /";
            if (!orderDetail.instalment.equals("")) {
                if (orderDetail.instalment.equals("1") || orderDetail.instalment.equals("0001")) {
                    paymentInfo = paymentInfo + " Tek Çekim";
                } else {
                    paymentInfo = paymentInfo + " " + orderDetail.instalment + " Taksit";
                }
            }
        }
        orderpaymentInfoTV.setText(paymentInfo);

        // kart logosu
        String cardLogo = orderDetail.cardTypeLogoUrl;
        // Without a logo URL the image view is hidden, so no empty space remains beside the
        // payment text.
        if (cardLogo != null && cardLogo.length() > 0) {
            Picasso.get().load(AppHelpers.toValidNetworkUrl(orderDetail.cardTypeLogoUrl)).into(iv_cardlogo, null);
        } else {
            iv_cardlogo.setVisibility(View.GONE);
        }

        // The on-delivery row depends on the hasOnDeliveryItem flag, not on the price. Amounts in
        // this method are formatted by AppUtils.numberFormat with a " TL" suffix.
        if (orderDetail.hasOnDeliveryItem) {
            onDeliveryPaymentLL.setVisibility(View.VISIBLE);
            onDeliveryPaymentTV.setText(AppUtils.numberFormat.format(orderDetail.onDeliveryPrice) + " TL");
        } else {
            onDeliveryPaymentLL.setVisibility(View.GONE);
        }

        // Null and non-positive values both hide the row, so a zero price never appears as "0 TL".
        if (orderDetail.priceHepsiExpress == null || orderDetail.priceHepsiExpress <= 0) {
            onHepsiExpressPaymentLL.setVisibility(View.GONE);
        } else {
            onHepsiExpressPaymentLL.setVisibility(View.VISIBLE);
            onHepsiEkspressPaymentTV.setText(AppUtils.numberFormat.format(orderDetail.priceHepsiExpress) + " TL");
        }

        if (orderDetail.priceGiftPackage == null || orderDetail.priceGiftPackage <= 0) {
            giftPriceLL.setVisibility(View.GONE);
        } else {
            giftPriceLL.setVisibility(View.VISIBLE);
            // giftPackageText from the server overrides the default order_giftpackage title when
            // it is non-null.
            giftPriceTitle.setText(orderDetail.giftPackageText == null ? MorhipoApp.requireInstance().getText(R.string.order_giftpackage) : orderDetail.giftPackageText);
            giftPriceTV.setText(AppUtils.numberFormat.format(orderDetail.priceGiftPackage) + " TL");
        }

        if (orderDetail.basketDiscount > 0) {
            discountPaymentLL.setVisibility(View.VISIBLE);
            discountPaymentTV.setText(AppUtils.numberFormat.format(orderDetail.basketDiscount) + " TL");
        } else {
            discountPaymentLL.setVisibility(View.GONE);
        }

        // The gift card is shown as a deduction. For example, giftCardPrice 20 displays as "-20
        // TL" after formatting, and invoiceAmountTV shows the totalTakenPrice that remains.
        if (orderDetail.giftCardPrice > 0) {
            giftCardAmountLL.setVisibility(View.VISIBLE);
            invoiceAmountLL.setVisibility(View.VISIBLE);
            giftCardAmountTV.setText("-" + AppUtils.numberFormat.format(orderDetail.giftCardPrice) + " TL");
            invoiceAmountTV.setText(AppUtils.numberFormat.format(orderDetail.totalTakenPrice) + " TL");
        } else {
            giftCardAmountLL.setVisibility(View.GONE);
            invoiceAmountLL.setVisibility(View.GONE);
        }

        // Cancelled products and chiptotal are also shown with a leading minus, each only when
        // positive.
        if (orderDetail.cancelledProductsTotal > 0) {
            cancelledAmountLL.setVisibility(View.VISIBLE);
            cancelledAmountTV.setText("-" + AppUtils.numberFormat.format(orderDetail.cancelledProductsTotal) + " TL");
        } else {
            cancelledAmountLL.setVisibility(View.GONE);
        }
        if (orderDetail.chiptotal > 0) {
            bonusAmountLL.setVisibility(View.VISIBLE);
            bonusAmountTV.setText("-" + AppUtils.numberFormat.format(orderDetail.chiptotal) + " TL");
        } else {
            bonusAmountLL.setVisibility(View.GONE);
        }

        // Shipping, total and subtotal are always written, even when zero.
        cargoPaymentTV.setText(AppUtils.numberFormat.format(orderDetail.shippingPrice) + " TL");
        paymentTotalAmount.setText(AppUtils.numberFormat.format(orderDetail.total) + " TL");
        onTotalOrderAmount.setText(AppUtils.numberFormat.format(orderDetail.subtotal) + " TL");

        // Each delivery takes one of three paths. One with line items gets a full shipment row.
        // One whose lineItems list exists but is empty, and which is not IsExternal, gets an
        // invoice-mail row. Any other delivery adds nothing.
        for (DeliveryDetail delivery : orderDetail.deliveries) {
            if (delivery.items != null && delivery.items.lineItems != null && delivery.items.lineItems.size() > 0) {
                hasDeliveryItems = true;
                // Inflated against returnsContainerLL so it receives that parent's layout
                // parameters. It is attached only at the end, through addView, once it is filled.
                View rowView = MainActivity.inflater.inflate(R.layout.row_order_detail, returnsContainerLL, false);
                LinearLayout orderItemsLL = (LinearLayout) rowView.findViewById(R.id.ll_order_items);

                LinearLayout whereIsMyShippingLL = (LinearLayout) rowView.findViewById(R.id.whereIsMyShippingLL);
                MaterialButton whereIsMyShippingButton = (MaterialButton) rowView.findViewById(R.id.whereIsMyShippingButton);
                LinearLayout digitalInvoiceLL = (LinearLayout) rowView.findViewById(R.id.digitalInvoiceLL);
                MaterialButton digitalInvoiceButton = (MaterialButton) rowView.findViewById(R.id.digitalInvoiceButton);
                TextView dateInfoTV = (TextView) rowView.findViewById(R.id.dateInfoTV);
                // This local hides the field of the same name. In shipment rows the row's own
                // return box is always hidden.
                LinearLayout ll_has_rma = (LinearLayout) rowView.findViewById(R.id.ll_has_rma_row);
                LinearLayout ll_order_rma = (LinearLayout) rowView.findViewById(R.id.ll_order_rma);
                MaterialButton orderReturnRequestButton = (MaterialButton) rowView.findViewById(R.id.orderRmaButton);
                ImageView istegelsinLogo = (ImageView) rowView.findViewById(R.id.istegelsinLogo);
                ll_has_rma.setVisibility(View.GONE);

                // Tracking is offered only when a cargo date exists and the package is marked
                // ready. Either one alone is not enough.
                boolean showWhereIsMy = false;
                if (delivery.CargoDate != null) {
                    if (delivery.ShippingPackageIsReady) {
                        showWhereIsMy = true;
                    }
                }

                boolean showOrderReturnRequestButton = false;

                // The return button needs both the order-level IsOrderReturnable flag and the RMA
                // remote flag. The visibility line below also requires the return-orders flag.
                if (orderDetail.status.IsOrderReturnable && RemoteConfigManager.INSTANCE.getInitData().isRMAEnabled()) {
                    showOrderReturnRequestButton = true;
                }

                // Decided from the first item alone. The branch condition guarantees the list is
                // not empty, so index 0 exists.
                boolean hasExternalItems = delivery.items.lineItems.get(0).IsExternal;

                whereIsMyShippingLL.setVisibility(showWhereIsMy ? View.VISIBLE : View.GONE);
                // The digital invoice button appears only for shipped deliveries whose first item
                // is not external.
                digitalInvoiceLL.setVisibility(showWhereIsMy && !hasExternalItems ? View.VISIBLE : View.GONE);
                ll_order_rma.setVisibility((showOrderReturnRequestButton && RemoteConfigManager.INSTANCE.getInitData().isReturnOrdersEnabled()) ? View.VISIBLE : View.GONE);

                if (showWhereIsMy) {
                    // The cargo date is wrapped in bold tags and parsed as HTML. Unshipped
                    // deliveries show the no_cargo_products resource instead.
                    dateInfoTV.setText(Html.fromHtml("<b>" + delivery.CargoDateText + "</b> tarihinde kargoya verilen ürünleriniz"));
                } else {
                    dateInfoTV.setText(Html.fromHtml(MorhipoApp.requireInstance().getString(R.string.no_cargo_products)));
                }

                // the logo is shown only when every item of this delivery is an external basket item
                externalItemCount = 0;
                for (LineItem m : delivery.items.lineItems) {
                    if (m.ExternalBasketItem)
                        externalItemCount++;
                }

                // For example, with 3 items of which 2 are ExternalBasketItem, the count is 2,
                // which differs from 3, so the logo is hidden.
                if (externalItemCount != delivery.items.lineItems.size()) {
                    istegelsinLogo.setVisibility(View.GONE);
                } else {
                    istegelsinLogo.setVisibility(View.VISIBLE);
                }

                // Each button gets its own listener holding this fragment and this delivery, so a
                // tap refers to the delivery of the row it belongs to.
                whereIsMyShippingButton.setOnClickListener(new WhereIsMyCargoClickListener(this, delivery));
                digitalInvoiceButton.setOnClickListener(new SendInvoiceClickListener(this, delivery));
                orderReturnRequestButton.setOnClickListener(new ReturnRequestClickListener(this, delivery));

                // Adds one item row per line item into this shipment's ll_order_items, in list
                // order.
                for (LineItem l : delivery.items.lineItems) {
                    View itemRowView = MainActivity.inflater.inflate(R.layout.row_order_item, orderItemsLL, false);
                    ImageView productImageIV = (ImageView) itemRowView.findViewById(R.id.returnedOrderIV);
                    TextView brandNameTV = (TextView) itemRowView.findViewById(R.id.brandNameTV);
                    TextView productNameTV = (TextView) itemRowView.findViewById(R.id.productNameTV);
                    TextView statusTV = (TextView) itemRowView.findViewById(R.id.statusTV);
                    TextView statusTitleTV = (TextView) itemRowView.findViewById(R.id.statusTitleTV);
                    TextView totalPriceTV = (TextView) itemRowView.findViewById(R.id.totalPriceTV);
                    TextView totalOldPriceTV = (TextView) itemRowView.findViewById(R.id.totalOldPriceTV);
                    LinearLayout ll_merchant = (LinearLayout) itemRowView.findViewById(R.id.ll_merchant);
                    TextView tv_merchant_name = (TextView) itemRowView.findViewById(R.id.tv_merchant_name);
                    TextView tv_iteminfo = (TextView) itemRowView.findViewById(R.id.tv_iteminfo);

                    // Each row sets its fonts in code from the typefaces held by AppHelpers.
                    brandNameTV.setTypeface(AppHelpers.typefaceMedium);
                    productNameTV.setTypeface(AppHelpers.typefaceItalic);
                    tv_merchant_name.setTypeface(AppHelpers.typefaceMedium);
                    statusTitleTV.setTypeface(AppHelpers.typefaceItalic);
                    statusTV.setTypeface(AppHelpers.typefaceMedium);
                    totalPriceTV.setTypeface(AppHelpers.typefaceMedium);
                    totalOldPriceTV.setTypeface(AppHelpers.typefaceItalic);
                    tv_iteminfo.setTypeface(AppHelpers.typefaceItalic);

                    String imageUrl = l.ProductImage;
                    // Items without an image URL keep the layout's default image.
                    if (imageUrl != null && imageUrl.length() > 0) {
                        Picasso picasso = Picasso.get();
                        picasso.load(AppHelpers.toValidNetworkUrl(l.ProductImage)).into(productImageIV, null);
                    }

                    brandNameTV.setText(l.Brand);
                    productNameTV.setText(l.Name);
                    // Shows quantity, color and size in one line; for example, Quantity 2, Color
                    // "Red", Size "M" gives "2 Adet / Red / M".
                    tv_iteminfo.setText("" + l.Quantity + " Adet / " + l.Color + " / " + l.Size);

                    // Every item in a shipment gets the same status text. It follows the
                    // delivery-level showWhereIsMy flag, not the item's own status, and only the
                    // shipped text changes color.
                    if (showWhereIsMy) {
                        statusTV.setText(MorhipoApp.requireInstance().getString(R.string.order_detail_status7));
                        statusTV.setTextColor(MorhipoApp.requireInstance().getResources().getColor(R.color.bg_quick_cargo));
                    } else {
                        statusTV.setText(MorhipoApp.requireInstance().getString(R.string.order_detail_status8));
                    }

                    // A null TotalUnitPrice leaves the price view as laid out.
                    if (l.TotalUnitPrice != null) {
                        totalPriceTV.setText("" + AppUtils.numberFormat.format(l.TotalUnitPrice) + " TL");
                    }

                    // The merchant name appears only for external items that have a name. In
                    // shipment rows it is also colored link_purple.
                    if (l.IsExternal && l.MerchantName != null) {
                        ll_merchant.setVisibility(View.VISIBLE);
                        tv_merchant_name.setText(l.MerchantName);
                        tv_merchant_name.setTextColor(MorhipoApp.requireInstance().getResources().getColor(R.color.link_purple));
                    } else {
                        ll_merchant.setVisibility(View.GONE);
                    }

                    // Shipment items use ProductImageClickListener, while unshipped items below
                    // use LineItemImageClickListener.
                    productImageIV.setOnClickListener(new ProductImageClickListener(this, l));

                    orderItemsLL.addView(itemRowView);
                }

                returnsContainerLL.addView(rowView);
            } else if (delivery.items != null && delivery.items.lineItems != null && !delivery.IsExternal) {
                View rowView = MainActivity.inflater.inflate(R.layout.row_order_detail, returnsContainerLL, false);
                LinearLayout whereIsMyShippingLL = (LinearLayout) rowView.findViewById(R.id.whereIsMyShippingLL);
                LinearLayout digitalInvoiceLL = (LinearLayout) rowView.findViewById(R.id.digitalInvoiceLL);
                TextView dateInfoTV = (TextView) rowView.findViewById(R.id.dateInfoTV);
                dateInfoTV.setVisibility(View.VISIBLE);
                whereIsMyShippingLL.setVisibility(View.GONE);

                digitalInvoiceLL.setVisibility(View.GONE);
                // The digitalInvoiceText2 string is appended at the end of this text. That is what
                // lets the Link below, built from the same string, find a match in the view.
                dateInfoTV.setText(Html.fromHtml("İadesini talep ettiğiniz <b>"
                        + delivery.CargoDateText
                        + "</b> tarihli kargoya verilen ürünlerinize ait "
                        + MorhipoApp.requireInstance().getString(R.string.digitalInvoiceText2)));

                // The Link is styled as purple, medium weight and underlined. A tap goes to
                // SendInvoiceMailListener with this delivery.
                Link digitalInvoiceText2 = new Link(MorhipoApp.requireInstance().getString(R.string.digitalInvoiceText2));
                digitalInvoiceText2.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
                digitalInvoiceText2.setTypeface(AppHelpers.typefaceMedium);
                digitalInvoiceText2.setUnderlined(true);
                digitalInvoiceText2.setOnClickListener(new SendInvoiceMailListener(this, delivery));
                LinkBuilder digitalInvoiceInfoClickablePart = LinkBuilder.on(dateInfoTV);
                digitalInvoiceInfoClickablePart.addLink(digitalInvoiceText2);
                // build applies the added links to dateInfoTV. Without it, the text stays plain.
                digitalInvoiceInfoClickablePart.build();

                returnsContainerLL.addView(rowView);
            }
        }

        // The order-level lineItems become one extra row for products not yet shipped. That row
        // never offers tracking, invoice or return actions.
        if (orderDetail.lineItems != null && orderDetail.lineItems.size() > 0) {
            // Reset here so that only the unshipped items scanned below decide the
            // prepared-products banner.
            hasActiveItems = false;
            View rowView = MainActivity.inflater.inflate(R.layout.row_order_detail, returnsContainerLL, false);
            LinearLayout orderItemsLL = (LinearLayout) rowView.findViewById(R.id.ll_order_items);

            LinearLayout whereIsMyShippingLL = (LinearLayout) rowView.findViewById(R.id.whereIsMyShippingLL);
            LinearLayout digitalInvoiceLL = (LinearLayout) rowView.findViewById(R.id.digitalInvoiceLL);
            TextView dateInfoTV = (TextView) rowView.findViewById(R.id.dateInfoTV);
            LinearLayout ll_has_rma = (LinearLayout) rowView.findViewById(R.id.ll_has_rma_row);
            LinearLayout ll_order_rma = (LinearLayout) rowView.findViewById(R.id.ll_order_rma);
            ImageView istegelsinLogo = (ImageView) rowView.findViewById(R.id.istegelsinLogo);
            ll_has_rma.setVisibility(View.GONE);

            whereIsMyShippingLL.setVisibility(View.GONE);
            digitalInvoiceLL.setVisibility(View.GONE);
            dateInfoTV.setVisibility(View.VISIBLE);
            ll_order_rma.setVisibility(View.GONE);
            dateInfoTV.setText(Html.fromHtml(MorhipoApp.requireInstance().getString(R.string.no_cargo_products)));
            // The count covers every order-level item, including those skipped below for
            // containing the cargo_pay text. Those skipped items still affect whether the logo
            // shows.
            externalItemCount = 0;
            for (LineItem item : orderDetail.lineItems) {
                if (item.ExternalBasketItem)
                    externalItemCount++;
            }
            if (externalItemCount != orderDetail.lineItems.size()) {
                istegelsinLogo.setVisibility(View.GONE);
            } else {
                istegelsinLogo.setVisibility(View.VISIBLE);
            }

            for (LineItem l : orderDetail.lineItems) {
                // Items whose ProductName contains the cargo_pay string are not drawn. This check
                // assumes ProductName is non-null for every item.
                if (l.ProductName.contains(MorhipoApp.requireInstance().getString(R.string.cargo_pay))) {
                    continue;
                }
                View itemRowView = MainActivity.inflater.inflate(R.layout.row_order_item, orderItemsLL, false);
                ImageView productImageIV = (ImageView) itemRowView.findViewById(R.id.returnedOrderIV);
                TextView brandNameTV = (TextView) itemRowView.findViewById(R.id.brandNameTV);
                TextView productNameTV = (TextView) itemRowView.findViewById(R.id.productNameTV);
                TextView statusTV = (TextView) itemRowView.findViewById(R.id.statusTV);
                TextView statusTitleTV = (TextView) itemRowView.findViewById(R.id.statusTitleTV);
                TextView totalPriceTV = (TextView) itemRowView.findViewById(R.id.totalPriceTV);
                TextView totalOldPriceTV = (TextView) itemRowView.findViewById(R.id.totalOldPriceTV);
                LinearLayout ll_merchant = (LinearLayout) itemRowView.findViewById(R.id.ll_merchant);
                TextView tv_merchant_name = (TextView) itemRowView.findViewById(R.id.tv_merchant_name);
                TextView tv_iteminfo = (TextView) itemRowView.findViewById(R.id.tv_iteminfo);

                brandNameTV.setTypeface(AppHelpers.typefaceMedium);
                productNameTV.setTypeface(AppHelpers.typefaceItalic);
                tv_merchant_name.setTypeface(AppHelpers.typefaceMedium);
                statusTitleTV.setTypeface(AppHelpers.typefaceItalic);
                statusTV.setTypeface(AppHelpers.typefaceMedium);
                totalPriceTV.setTypeface(AppHelpers.typefaceMedium);
                totalOldPriceTV.setTypeface(AppHelpers.typefaceItalic);
                tv_iteminfo.setTypeface(AppHelpers.typefaceItalic);

                String imageUrl = l.ProductImage;
                if (imageUrl != null && imageUrl.length() > 0) {
                    Picasso picasso = Picasso.get();
                    picasso.load(AppHelpers.toValidNetworkUrl(l.ProductImage)).into(productImageIV, null);
                }

                brandNameTV.setText(l.Brand);
                productNameTV.setText(l.Name);
                tv_iteminfo.setText("" + l.Quantity + " Adet / " + l.Color + " / " + l.Size);

                // A cancelled item shows the status9 HTML text. Otherwise a non-null status other
                // than "C" shows status8 and marks the order as having active items. A null status
                // or "C" leaves the status view untouched.
                String status = l.Status;
                if (l.IsCancelled) {
                    statusTV.setText(Html.fromHtml(MorhipoApp.requireInstance().getString(R.string.order_detail_status9)));
                } else {
                    if (status != null && !status.equals("C")) {
                        statusTV.setText(MorhipoApp.requireInstance().getString(R.string.order_detail_status8));
                        hasActiveItems = true;
                    }
                }

                if (l.TotalUnitPrice != null) {
                    totalPriceTV.setText("" + AppUtils.numberFormat.format(l.TotalUnitPrice) + " TL");
                }

                // Unlike shipment rows, the merchant name here keeps the layout's text color.
                if (l.IsExternal && l.MerchantName != null) {
                    ll_merchant.setVisibility(View.VISIBLE);
                    tv_merchant_name.setText(l.MerchantName);
                } else {
                    ll_merchant.setVisibility(View.GONE);
                }

                productImageIV.setOnClickListener(new LineItemImageClickListener(this, l));

                orderItemsLL.addView(itemRowView);
            }

            returnsContainerLL.addView(rowView);
        }

        // Requires both flags. An order whose items are all shipped, or all unshipped, hides this
        // banner.
        if (hasDeliveryItems && hasActiveItems) {
            productsPreparedLL.setVisibility(View.VISIBLE);
            productsPreparedTV.setText(Html.fromHtml(MorhipoApp.requireInstance().getString(R.string.order_detail_desc)));
            productsPreparedTV.setTypeface(AppHelpers.typefaceItalic);
        } else {
            productsPreparedLL.setVisibility(View.GONE);
        }

        // Called last, so return rows always appear below the shipment rows and the
        // unshipped-items row.
        showReturns();
    }

    /**
     * Appends one row per return list, each with a status title, optional tracking, an optional
     * return-code box and one item row per return item. With null or empty returnLists it adds
     * nothing.
     */
    private void showReturns() {
        if (orderDetail.returnLists != null && orderDetail.returnLists.size() > 0) {
            for (GetOrderDetailResponse.ReturnList l : orderDetail.returnLists) {
                View rowView = MainActivity.inflater.inflate(R.layout.row_order_detail, returnsContainerLL, false);

                LinearLayout orderItemsLL = (LinearLayout) rowView.findViewById(R.id.ll_order_items);

                LinearLayout whereIsMyShippingLL = (LinearLayout) rowView.findViewById(R.id.whereIsMyShippingLL);
                MaterialButton whereIsMyShippingButton = (MaterialButton) rowView.findViewById(R.id.whereIsMyShippingButton);
                LinearLayout digitalInvoiceLL = (LinearLayout) rowView.findViewById(R.id.digitalInvoiceLL);
                TextView dateInfoTV = (TextView) rowView.findViewById(R.id.dateInfoTV);
                // These locals belong to the inflated return row and hide the fragment fields of
                // the same names.
                LinearLayout ll_has_rma = (LinearLayout) rowView.findViewById(R.id.ll_has_rma_row);
                LinearLayout ll_order_rma = (LinearLayout) rowView.findViewById(R.id.ll_order_rma);
                TextView tv_return_explanation = (TextView) rowView.findViewById(R.id.tv_return_explanation);
                TextView tv_rma_code = (TextView) rowView.findViewById(R.id.tv_rma_code);
                TextView tv_rma_cargo_name = (TextView) rowView.findViewById(R.id.tv_rma_cargo_name);
                ImageView iv_rma_cargo = (ImageView) rowView.findViewById(R.id.iv_rma_cargo);

                tv_rma_code.setTypeface(AppHelpers.typefaceMedium);
                tv_return_explanation.setTypeface(AppHelpers.typefaceItalic);
                tv_rma_cargo_name.setTypeface(AppHelpers.typefaceMedium);

                ll_has_rma.setVisibility(View.GONE);
                ll_order_rma.setVisibility(View.GONE);

                // The tracking button is visible only when TrackingUrl is non-null and not empty.
                whereIsMyShippingLL.setVisibility(l.TrackingUrl != null && !l.TrackingUrl.equals("") ? View.VISIBLE : View.GONE);

                digitalInvoiceLL.setVisibility(View.GONE);


                // RmaStatusTitle is parsed as HTML, so markup sent by the server is rendered as
                // formatting.
                dateInfoTV.setText(Html.fromHtml(l.RmaStatusTitle));
                dateInfoTV.setVisibility(View.VISIBLE);

                // Computed per return list: the code box appears when any of this list's items has
                // Status 1.
                boolean isReturnable = false;
                if (l.returnItems != null && l.returnItems.size() > 0) {
                    isReturnable = false;
                    for (int i = 0; i < l.returnItems.size(); i++) {
                        if (l.returnItems.get(i).Status == 1) {
                            isReturnable = true;
                        }
                    }
                }

                // When it appears, the box shows this list's own delivery message, return code,
                // firm name and, if a URL is present, the firm logo.
                if (isReturnable) {
                    ll_has_rma.setVisibility(View.VISIBLE);
                    tv_return_explanation.setText(l.DeliveryMessage);
                    tv_rma_code.setText(l.RmaCode);
                    tv_rma_cargo_name.setText(l.ShippingFirmName);
                    if (l.ShippingLogoUrl != null && !l.ShippingLogoUrl.equals("")) {
                        Picasso picasso = Picasso.get();
                        picasso.load(AppHelpers.toValidNetworkUrl(l.ShippingLogoUrl)).into(iv_rma_cargo, null);
                    }

                } else {
                    ll_has_rma.setVisibility(View.GONE);
                }

                // The lambda captures this list's l, so each row's button opens its own tracking
                // URL.
                whereIsMyShippingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (l.TrackingUrl != null) {
                                String url = l.TrackingUrl;
                                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                    url = "http://" + url;
                                }

                                final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                MainActivity.activity.startActivity(i);
                            }
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(MorhipoApp.requireInstance(), MorhipoApp.requireInstance().getString(R.string.an_error_occured), Toast.LENGTH_SHORT).show();
                            FirebaseCrashlytics.getInstance().log("A/Activity not found: Where is my return redirection present browser is failed");
                        }
                    }
                });

                // Iterates returnItems without a null check. This relies on each return list
                // carrying a list, which the isReturnable check above does not guarantee.
                for (final GetOrderDetailResponse.ReturnItem m : l.returnItems) {
                    View itemRowView = MainActivity.inflater.inflate(R.layout.row_order_item, orderItemsLL, false);
                    ImageView productImageIV = (ImageView) itemRowView.findViewById(R.id.returnedOrderIV);
                    TextView brandNameTV = (TextView) itemRowView.findViewById(R.id.brandNameTV);
                    TextView productNameTV = (TextView) itemRowView.findViewById(R.id.productNameTV);
                    TextView statusTV = (TextView) itemRowView.findViewById(R.id.statusTV);
                    LinearLayout statusLL = (LinearLayout) itemRowView.findViewById(R.id.ll_status);
                    TextView statusTitleTV = (TextView) itemRowView.findViewById(R.id.statusTitleTV);
                    TextView totalPriceTV = (TextView) itemRowView.findViewById(R.id.totalPriceTV);
                    TextView totalOldPriceTV = (TextView) itemRowView.findViewById(R.id.totalOldPriceTV);
                    LinearLayout ll_item_desc = (LinearLayout) itemRowView.findViewById(R.id.ll_item_desc);
                    ImageView iv_item_logo = (ImageView) itemRowView.findViewById(R.id.iv_item_logo);
                    TextView tv_item_desc = (TextView) itemRowView.findViewById(R.id.tv_item_desc);
                    LinearLayout ll_merchant = (LinearLayout) itemRowView.findViewById(R.id.ll_merchant);
                    TextView tv_merchant_name = (TextView) itemRowView.findViewById(R.id.tv_merchant_name);
                    TextView tv_iteminfo = (TextView) itemRowView.findViewById(R.id.tv_iteminfo);

                    brandNameTV.setTypeface(AppHelpers.typefaceMedium);
                    productNameTV.setTypeface(AppHelpers.typefaceItalic);
                    tv_merchant_name.setTypeface(AppHelpers.typefaceMedium);
                    statusTitleTV.setTypeface(AppHelpers.typefaceItalic);
                    statusTV.setTypeface(AppHelpers.typefaceMedium);
                    totalPriceTV.setTypeface(AppHelpers.typefaceMedium);
                    totalOldPriceTV.setTypeface(AppHelpers.typefaceItalic);
                    tv_item_desc.setTypeface(AppHelpers.typefaceItalic);
                    tv_iteminfo.setTypeface(AppHelpers.typefaceItalic);

                    String imageUrl = m.ProductImage;
                    if (imageUrl != null && imageUrl.length() > 0) {
                        Picasso picasso = Picasso.get();
                        picasso.load(AppHelpers.toValidNetworkUrl(m.ProductImage)).into(productImageIV, null);
                    }

                    productImageIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Prefers the large image and falls back to the normal one. If both
                            // are null or empty, the tap does nothing.
                            if (m.ProductBigImage != null && !m.ProductBigImage.isEmpty()) {
                                ProductImageFragment productImageFragment = new ProductImageFragment();
                                productImageFragment.imageUrl = m.ProductBigImage;
                                productImageFragment.isOrder = true;
                                FragmentNavigator.instance.addFragment(productImageFragment, true, 4);
                            } else if (m.ProductImage != null && !m.ProductImage.isEmpty()) {
                                ProductImageFragment productImageFragment = new ProductImageFragment();
                                productImageFragment.imageUrl = m.ProductImage;
                                productImageFragment.isOrder = true;
                                FragmentNavigator.instance.addFragment(productImageFragment, true, 4);
                            }
                        }
                    });

                    brandNameTV.setText(m.Brand);
                    productNameTV.setText(m.Name);
                    tv_iteminfo.setText("" + m.Quantity + " Adet / " + m.Color + " / " + m.Size);

                    if (m.TotalUnitPrice != null) {
                        totalPriceTV.setText("" + AppUtils.numberFormat.format(m.TotalUnitPrice) + " TL");
                    }

                    // Status 6 or 8 shows an error icon, the message and a link to the returns
                    // screen. Status 7 shows a success icon with the message. Any other status
                    // puts the message in the regular status row. The first two cases hide the
                    // status row.
                    int status = m.Status;
                    if (status == 6 || status == 8) {
                        ll_item_desc.setVisibility(View.VISIBLE);
                        iv_item_logo.setImageResource(R.drawable.error_msj);

                        tv_item_desc.setText(m.StatusMessage);
                        statusLL.setVisibility(View.GONE);

                        // The Link is built from the profilemain_returns text, so it takes effect
                        // only where that text appears in StatusMessage.
                        Link myReturnsInfoText2 = new Link(MorhipoApp.requireInstance().getString(R.string.profilemain_returns));
                        myReturnsInfoText2.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
                        myReturnsInfoText2.setTypeface(AppHelpers.typefaceMedium);
                        myReturnsInfoText2.setUnderlined(false);
                        myReturnsInfoText2.setOnClickListener(new Link.OnClickListener() {
                            @Override
                            public void onClick(String content) {
                                // A tap on the link opens a new MyReturnsFragment through
                                // FragmentNavigator with an animated replace.
                                MyReturnsFragment myReturnsFragment = new MyReturnsFragment();
                                FragmentNavigator.instance.replaceFragmentWithAnimation(myReturnsFragment, true, 1);
                            }
                        });
                        LinkBuilder myReturnsInfoClickablePart = LinkBuilder.on(tv_item_desc);
                        myReturnsInfoClickablePart.addLink(myReturnsInfoText2);
                        myReturnsInfoClickablePart.build();

                    } else if (status == 7) {
                        ll_item_desc.setVisibility(View.VISIBLE);
                        iv_item_logo.setImageResource(R.drawable.success);

                        tv_item_desc.setText(m.StatusMessage);
                        statusLL.setVisibility(View.GONE);
                    } else {
                        ll_item_desc.setVisibility(View.GONE);
                        statusTV.setText(m.StatusMessage);
                        statusLL.setVisibility(View.VISIBLE);
                    }

                    if (m.IsExternal && m.MerchantName != null) {
                        ll_merchant.setVisibility(View.VISIBLE);
                        tv_merchant_name.setText(m.MerchantName);
                    } else {
                        ll_merchant.setVisibility(View.GONE);
                    }


                    orderItemsLL.addView(itemRowView);
                }

                returnsContainerLL.addView(rowView);
            }
        }
    }

    /**
     * Names the same layout that onCreateView inflates directly.
     */
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_order_detail;
    }

    /**
     * The footer is hidden while order details are on screen.
     */
    @Override
    public boolean getShowFooter() {
        return false;
    }

    /**
     * A flag read by BaseFragment for this screen.
     */
    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
