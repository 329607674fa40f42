/*
 * Flattens a GetOrderDetailResponse into display-ready values for one order. The constructor
 * copies the identifiers, line items, status and texts. It takes card and payment-type data from
 * the first payment, and the tracking link from the first delivery of the first delivery group.
 * Summary and basket totals are copied only when they are present. All delivery groups are merged
 * into one deliveries list, and each delivery is stamped with its group's cargo date text.
 */
package com.telnedex.morhipo.models;

import com.telnedex.morhipo.service.response.GetOrderDetailResponse;
import com.telnedex.morhipo.service.response.LineItem;

import java.util.ArrayList;

public class OrderDetail {
	public String ReturnNo;
	public String OrderCode;
	public ArrayList<LineItem> lineItems;
	public GetOrderDetailResponse.Status status;
	public String orderDateText;
	public String instalment;
	public String cardNumber;
	public String cardType;
	public String cardTypeLogoUrl;
	public String estimatedDeliveryDateRangeText;
	/**
	 * Price fields start at 0f so that a total missing from the response shows as zero. Most of
	 * them are overwritten only with non-null values.
	 */
	public Float onDeliveryPrice = 0f;
	public InvoiceDetail invoiceDetail;
	public Boolean hasOnDeliveryItem = false;
	public Float shippingPrice = 0f;
	public Float basketDiscount = 0f;
	public Float totalTakenPrice = 0f;
	public Float subtotal = 0f;
	public Float chiptotal = 0f;
	public Float shipmentPrice = 0f;
	public Float giftCardPrice = 0f;
	public Float total = 0f;
	public Float cancelledProductsTotal = 0f;
	public ArrayList<DeliveryDetail> deliveries;

	public Float	priceHepsiExpress	 = 0f;
	public String 	hepsiExpressText	 = "";

	public Float	priceGiftPackage = 0f;
	public String  giftPackageText	= "";
	public Integer paymentType = null;
	public boolean isDebit = false;
	public String CargoLink;
	public Boolean Success;
	public ArrayList<GetOrderDetailResponse.ReturnList> returnLists;
	public ArrayList<GetOrderDetailResponse.ReturnReason> returnReasonList;

	public OrderDetail (GetOrderDetailResponse response){
		Success = response.Success;
		ReturnNo			= response.result.orderDetail.ReturnNo;
		OrderCode = response.result.orderDetail.OrderCode;
		lineItems = response.result.orderDetail.sapShoppingBasket.lineItems;
		status = response.result.orderDetail.status;
		orderDateText = response.result.orderDetail.OrderDateText;
		// Card details come only from the first payment. When the list is null or empty, the four
		// card fields stay null.
		if(response.result.orderDetail.payments.payments!=null){
			if(response.result.orderDetail.payments.payments.size() > 0) {
				instalment = response.result.orderDetail.payments.payments.get(0).Installment;
				cardNumber = response.result.orderDetail.payments.payments.get(0).CardNumber;
				cardType = response.result.orderDetail.payments.payments.get(0).CardType;
				cardTypeLogoUrl = response.result.orderDetail.payments.payments.get(0).CardTypeLogoUrl;
			}
		}
		estimatedDeliveryDateRangeText = response.result.orderDetail.EstimatedDeliveryDateRangeText;
		// Every level of this nesting falls back to an empty string, so CargoLink is never null
		// afterwards. It holds WhereIsMyCargoLink only when the groups, the first group's
		// deliveries and the link are all present.
		if(response.result.orderDetail.deliveryGroups != null) {
			if(response.result.orderDetail.deliveryGroups.size() > 0) {
				if (response.result.orderDetail.deliveryGroups.get(0).deliveries != null) {
					if (response.result.orderDetail.deliveryGroups.get(0).deliveries.size() > 0) {
						if(response.result.orderDetail.deliveryGroups.get(0).deliveries.get(0).WhereIsMyCargoLink != null){

							CargoLink= response.result.orderDetail.deliveryGroups.get(0).deliveries.get(0).WhereIsMyCargoLink;
						}else{
							CargoLink="";
						}
					} else {
						CargoLink="";
					}
				} else {
					CargoLink="";
				}
			} else {
				CargoLink="";
			}
		} else {
			CargoLink="";
		}
		// checking on delivery item
		for(LineItem lineItem : lineItems){
			// A line item whose product name contains this text marks the order as having an
			// on-delivery item. If several items match, onDeliveryPrice keeps the sales price of
			// the last one.
			if (lineItem.ProductName.contains("Tahsilatlı Kargo")) {
				hasOnDeliveryItem = true;
				onDeliveryPrice = lineItem.SalesPrice;
			}
		}

		// Each summary value replaces its 0f default only when both the summary and the value are
		// non-null, so a missing summary leaves all of these totals at zero.
		if(response.result.orderDetail.summary != null){
			if(response.result.orderDetail.summary.SubTotal != null){
				subtotal = response.result.orderDetail.summary.SubTotal;
			}
		}
		if(response.result.orderDetail.summary != null) {
			if(response.result.orderDetail.summary.ChipTotal != null){
				chiptotal = response.result.orderDetail.summary.ChipTotal;
			}
		}
		if(response.result.orderDetail.sapShoppingBasket.cargoPrice != null) {
			if(response.result.orderDetail.sapShoppingBasket.cargoPrice.ShipmentPrice != null){
				shipmentPrice = response.result.orderDetail.sapShoppingBasket.cargoPrice.ShipmentPrice;
			}
		}
		if(response.result.orderDetail.sapShoppingBasket != null) {
			if(response.result.orderDetail.sapShoppingBasket.GiftCardPrice != null){
				giftCardPrice = response.result.orderDetail.sapShoppingBasket.GiftCardPrice;
			}
		}
		if(response.result.orderDetail.summary != null) {
			if(response.result.orderDetail.summary.Total != null){
				total = response.result.orderDetail.summary.Total;
			}
		}
		if(response.result.orderDetail.summary != null) {
			if(response.result.orderDetail.summary.CancelledProductsTotal != null){
				cancelledProductsTotal = response.result.orderDetail.summary.CancelledProductsTotal;
			}
		}
		// shippingPrice is the net charge, ShipmentPrice minus ShipmentDiscount, and is set only
		// when both are present. For example, 14.99 and 4.99 give about 10.0. A missing discount
		// leaves it at 0f while shipmentPrice still holds the gross 14.99.
		if(response.result.orderDetail.sapShoppingBasket.cargoPrice != null) {
			if (response.result.orderDetail.sapShoppingBasket.cargoPrice.ShipmentPrice != null && response.result.orderDetail.sapShoppingBasket.cargoPrice.ShipmentDiscount != null) {
				shippingPrice =
						response.result.orderDetail.sapShoppingBasket.cargoPrice.ShipmentPrice
						-
						response.result.orderDetail.sapShoppingBasket.cargoPrice.ShipmentDiscount;
			}
		}
		if(response.result.orderDetail.summary != null) {
			if(response.result.orderDetail.summary.TotalDiscount != null){
				basketDiscount = response.result.orderDetail.summary.TotalDiscount;
			}
		}
		if(response.result.orderDetail.summary != null) {
			if(response.result.orderDetail.summary.PriceHepsiExpress != null){
				priceHepsiExpress = response.result.orderDetail.summary.PriceHepsiExpress;
			}
		}
		if(response.result.orderDetail.summary != null) {
			if(response.result.orderDetail.summary.HepsiExpressText != null){
				hepsiExpressText = response.result.orderDetail.summary.HepsiExpressText;
			}
		}
		if(response.result.orderDetail.summary != null) {
			if(response.result.orderDetail.summary.PriceGiftPackage != null){
				priceGiftPackage = response.result.orderDetail.summary.PriceGiftPackage;
			}
		}
		if(response.result.orderDetail.summary != null) {
			if(response.result.orderDetail.summary.GiftPackageText != null){
				giftPackageText = response.result.orderDetail.summary.GiftPackageText;
			}
		}
		// These two are copied without the null checks used above, so they take whatever the
		// response holds.
		totalTakenPrice = response.result.orderDetail.payments.TotalTakenPrice;
		invoiceDetail 	= response.result.orderDetail.invoiceDetail;

		// deliveries array generation
		deliveries = new ArrayList<>();
		// Flattens the deliveries of every group into one list, in group order. When there are no
		// groups, deliveries is still an empty, non-null list.
		if(response.result.orderDetail.deliveryGroups != null)
		for (int i = 0; i < response.result.orderDetail.deliveryGroups.size(); i++){
			for (int j = 0; j < response.result.orderDetail.deliveryGroups.get(i).deliveries.size(); j++) {
				// Writes the group's CargoDateText onto each delivery. The list stores the same
				// objects the response holds, so the response's deliveries change too.
				response.result.orderDetail.deliveryGroups.get(i).deliveries.get(j).CargoDateText = response.result.orderDetail.deliveryGroups.get(i).CargoDateText;
				deliveries.add(response.result.orderDetail.deliveryGroups.get(i).deliveries.get(j));
			}
		}
		// paymentType also comes from the first payment. isDebit becomes true only when that
		// payment's IsDebit is true; otherwise it keeps its false default.
		if(response.result.orderDetail.payments.payments != null && response.result.orderDetail.payments.payments.size() > 0){
			paymentType = response.result.orderDetail.payments.payments.get(0).PaymentType;
			if(response.result.orderDetail.payments.payments.get(0) != null){
				if (response.result.orderDetail.payments.payments.get(0).IsDebit == true){
					isDebit = true;
				}
			}
		}

		returnLists = response.result.orderDetail.returnLists;
		returnReasonList = response.result.orderDetail.returnReasonList;

	}
}
