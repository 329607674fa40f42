/*
 * Gson maps this order detail reply: "Result" holds notifications and an OrderDetail, which fans
 * out into delivery groups, status, basket lines, payments, a price summary, invoice data, returns
 * and return reasons. Each nested type only holds JSON-mapped fields and none has methods, so one
 * parse fills the whole tree.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.DeliveryDetail;
import com.telnedex.morhipo.models.InvoiceDetail;

import java.util.ArrayList;

public class GetOrderDetailResponse extends BaseResponse {

	@SerializedName("Result")
	public Result result;

	public class Result {
		@SerializedName("Notifications")
		public ArrayList<Notifications> notifications;
		@SerializedName("OrderDetail")
		public OrderDetail orderDetail;
	}

	public class Notifications {
		/**
		 * The JSON key is spelled "Messagge", and only that exact spelling fills Message; editing
		 * it changes which key is read.
		 */
		@SerializedName("Messagge")
		public String Message;
		/**
		 * Type and ShowType are primitive ints, so an absent key reads as 0.
		 */
		@SerializedName("Type")
		public int Type;
		@SerializedName("ShowType")
		public int ShowType;
	}

	public class OrderDetail {
		@SerializedName("OrderCode")
		public String OrderCode;
		@SerializedName("OrderDateText")
		public String OrderDateText;
		@SerializedName("EstimatedDeliveryDateRangeText")
		public String EstimatedDeliveryDateRangeText;
		@SerializedName("ReturnNo")
		public String ReturnNo;
		/**
		 * Two levels deep: each DeliveryGroup holds its own deliveries list.
		 */
		@SerializedName("DeliveryGroups")
		public ArrayList<DeliveryGroup> deliveryGroups;
		@SerializedName("Status")
		public Status status;
		@SerializedName("SAPShoppingBasket")
		public SAPShoppingBasket sapShoppingBasket;
		@SerializedName("Payments")
		public Payments payments;
		@SerializedName("Summary")
		public Summary summary;
		@SerializedName("InvoiceDetail")
		public InvoiceDetail invoiceDetail;
		/**
		 * Both return lists are null, not empty, when their keys are missing.
		 */
		@SerializedName("ReturnList")
		public ArrayList<ReturnList> returnLists;
		@SerializedName("ReturnReasonList")
		public ArrayList<ReturnReason> returnReasonList;
	}

	public class ReturnReason {
		@SerializedName("Code")
		public String Code;
		@SerializedName("Name")
		public String Name;
		@SerializedName("Id")
		public int Id;
	}

	public class DeliveryGroup {
		@SerializedName("CargoDateText")
		public String CargoDateText;
		@SerializedName("Deliveries")
		public ArrayList<DeliveryDetail> deliveries;
	}

	public class Status {
		@SerializedName("StatusDescription")
		public String StatusDescription;
		@SerializedName("IsOrderReturnable")
		public boolean IsOrderReturnable;
	}

	/**
	 * Money values here and in the other classes are boxed Float, so any of them may be null and
	 * needs a check before arithmetic.
	 */
	public class SAPShoppingBasket {
		@SerializedName("LineItems")
		public ArrayList<LineItem> lineItems;
		@SerializedName("GiftCardPrice")
		public Float GiftCardPrice;
		@SerializedName("CargoPrice")
		public CargoPrice cargoPrice;

		/**
		 * Shipment price and discount arrive as separate values, and no net figure is computed
		 * here.
		 */
		public class CargoPrice {
			@SerializedName("ShipmentDiscount")
			public Float ShipmentDiscount;
			@SerializedName("ShipmentPrice")
			public Float ShipmentPrice;
		}
	}

	public class Payments {
		@SerializedName("Payments")
		public ArrayList<PaymentItem> payments;
		@SerializedName("TotalTakenPrice")
		public Float TotalTakenPrice;

		/**
		 * PaymentType and IsDebit are primitives, so missing keys give 0 and false.
		 */
		public class PaymentItem {
			@SerializedName("CardNumber")
			public String CardNumber;
			@SerializedName("CardType")
			public String CardType;
			@SerializedName("IsDebit")
			public boolean IsDebit;
			@SerializedName("PaymentType")
			public int PaymentType;
			/**
			 * Read from the "Instalment" key as a String, not a number.
			 */
			@SerializedName("Instalment")
			public String Installment;
			@SerializedName("CardTypeLogoUrl")
			public String CardTypeLogoUrl;
		}
	}

	/**
	 * Totals arrive already computed; nothing here derives Total from SubTotal, TotalDiscount or
	 * the extra charges.
	 */
	public class Summary {
		@SerializedName("SubTotal")
		public Float SubTotal;
		@SerializedName("TotalDiscount")
		public Float TotalDiscount;
		@SerializedName("CancelledProductsTotal")
		public Float CancelledProductsTotal;
		@SerializedName("PriceHepsiExpress")
		public Float PriceHepsiExpress;
		@SerializedName("PriceGiftPackage")
		public Float PriceGiftPackage;
		@SerializedName("ChipTotal")
		public Float ChipTotal;
		@SerializedName("Total")
		public Float Total;
		/**
		 * These display texts are kept apart from their matching Float prices above.
		 */
		@SerializedName("HepsiExpressText")
		public String HepsiExpressText;
		@SerializedName("GiftPackageText")
		public String GiftPackageText;
	}

	/**
	 * Each return carries its shipping details, one Address and its own list of returned items,
	 * all read as given.
	 */
	public class ReturnList {
		@SerializedName("RmaCode")
		public String RmaCode;
		@SerializedName("ShippingFirmName")
		public String ShippingFirmName;
		@SerializedName("ShippingFirmCode")
		public String ShippingFirmCode;
		@SerializedName("RmaStatusTitle")
		public String RmaStatusTitle;
		@SerializedName("DeliveryMessage")
		public String DeliveryMessage;
		@SerializedName("ShippingLogoUrl")
		public String ShippingLogoUrl;
		@SerializedName("TrackingUrl")
		public String TrackingUrl;
		@SerializedName("Address")
		public Address address;
		@SerializedName("ReturnItems")
		public ArrayList<ReturnItem> returnItems;
	}

	/**
	 * The field Address shares its name with this class, and in an expression the simple name
	 * resolves to the String field.
	 */
	public class Address {
		@SerializedName("Address")
		public String Address;
		@SerializedName("City")
		public String City;
		@SerializedName("AddressName")
		public String AddressName;
	}

	/**
	 * Status and Quantity are primitive ints that read 0 when absent, while TotalUnitPrice is a
	 * Float that may be null.
	 */
	public class ReturnItem {
		@SerializedName("IsExternal")
		public boolean IsExternal;
		@SerializedName("MerchantName")
		public String MerchantName;
		@SerializedName("ProductImage")
		public String ProductImage;
		@SerializedName("ProductBigImage")
		public String ProductBigImage;
		@SerializedName("Name")
		public String Name;
		@SerializedName("Brand")
		public String Brand;
		@SerializedName("Color")
		public String Color;
		@SerializedName("Size")
		public String Size;
		@SerializedName("TotalUnitPrice")
		public Float TotalUnitPrice;
		@SerializedName("Status")
		public int Status;
		@SerializedName("Quantity")
		public int Quantity;
		@SerializedName("StatusMessage")
		public String StatusMessage;
	}

}
