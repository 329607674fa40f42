/*
 * Describes the JSON for the previous-orders list. Result holds an OrderList whose GivenOrders
 * entries bind to PreviousOrder, plus a list of Notifications. Order dates bind through the
 * DotNetDate2 helper type rather than as plain strings.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.service.helpers.DotNetDate2;

import java.util.ArrayList;

public class GetPreviousOrdersResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result{

		@SerializedName("OrderList")
		public orderList OrderList;

		@SerializedName("Notifications")
		public ArrayList<Notifications> notifications;

	}
	public class orderList{
		@SerializedName("GivenOrders")
		public ArrayList<PreviousOrder> previousOrders;
	}

	public class Notifications {

		@SerializedName("ShowType")
		public int ShowType;

		@SerializedName("Type")
		public int Type;

		/**
		 * Bound from the key spelled Messagge. The Java name differs, so the annotation string
		 * must stay exactly as the server sends it.
		 */
		@SerializedName("Messagge")
		public String Message;
	}


	public class PreviousOrder{

		@SerializedName("OrderNo")
		public String OrderNo;

		@SerializedName("OrderDate")
		public DotNetDate2 OrderDate;

		@SerializedName("State")
		public String State;

		@SerializedName("TotalPrice")
		public Float TotalPrice;

		@SerializedName("CurrencySymbol")
		public String CurrencySymbol;

		@SerializedName("ChangeMessage")
		public String ChangeMessage;

	}

}
