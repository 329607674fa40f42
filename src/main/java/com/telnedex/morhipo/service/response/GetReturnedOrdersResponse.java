/*
 * Describes the JSON for the returned-orders list, where Result.OrderList.GivenOrders holds one
 * entry per return with order number, return number, date and total. Field names are lower-case
 * and type names capitalised, the reverse of most sibling responses, so code reads
 * result.orderList.givenOrders.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.service.helpers.DotNetDate2;

import java.util.ArrayList;

public class GetReturnedOrdersResponse extends BaseResponse {

	@SerializedName("Result")
	public Result result;

	public class Result{

		@SerializedName("OrderList")
		public OrderList orderList;
	}

	public class OrderList{

		@SerializedName("GivenOrders")
		public ArrayList<GivenOrders> givenOrders;

	}


	public class GivenOrders{

		@SerializedName("ID")
		public Integer ID;

		@SerializedName("OrderNo")
		public String OrderNo;

		@SerializedName("OrderDate")
		public DotNetDate2 OrderDate;

		@SerializedName("TotalPrice")
		public Float TotalPrice;

		@SerializedName("ReturnNo")
		public String ReturnNo;


	}

}
