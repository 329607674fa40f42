/*
 * Gson maps this order address step reply: "Result" carries saved addresses, a hint for skipping
 * the address step, a delivery code and page messages, each kept in its own inner class of result.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetOrderAddressesResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result {

		@SerializedName("UserAddresses")
		public ArrayList<ResponseCartAddress> UserAddresses;
		@SerializedName("SkipAddressStepInfo")
		public SkipAddressStepInfo SkipAddressStepInfo;
		@SerializedName("DeliveryCode")
		public String DeliveryCode;
		@SerializedName("CustomMessages")
		public CustomMessages customMessages;

		/**
		 * The consignee keys map onto the shorter FirstName and LastName fields, so JSON names and
		 * Java names differ here.
		 */
		public class ResponseCartAddress {
			@SerializedName("ID")
			public Integer ID;
			@SerializedName("Name")
			public String Name;
			@SerializedName("ConsigneeFirstName")
			public String FirstName;
			@SerializedName("ConsigneeLastName")
			public String LastName;
			@SerializedName("AddressLine1")
			public String AddressLine1;
			@SerializedName("AddressLine2")
			public String AddressLine2;
			@SerializedName("PostalCode")
			public String PostalCode;
			/**
			 * County, city and district each arrive as an ID plus a display name, and the boxed
			 * IDs are null when missing.
			 */
			@SerializedName("CountyID")
			public Integer CountyID;
			@SerializedName("CountyName")
			public String CountyName;
			@SerializedName("CityID")
			public Integer CityID;
			@SerializedName("CityName")
			public String CityName;
			@SerializedName("DistrictID")
			public Integer DistrictID;
			@SerializedName("DistrictName")
			public String DistrictName;
			@SerializedName("MobilePhoneNo")
			public String MobilePhoneNo;
			/**
			 * Boxed flags are null rather than false when absent, so compare with
			 * Boolean.TRUE.equals before use.
			 */
			@SerializedName("IsCurrentDeliveryAddress")
			public Boolean IsCurrentDeliveryAddress;
			@SerializedName("IsCurrentInvoiceAddress")
			public Boolean IsCurrentInvoiceAddress;

		}

		/**
		 * Every field here but PaymentViewName is primitive, so a missing key gives false and
		 * address IDs of 0.
		 */
		public class SkipAddressStepInfo {
			@SerializedName("ShouldSkipAddressStep")
			public boolean ShouldSkipAddressStep;
			@SerializedName("BillingAddressId")
			public int BillingAddressId;
			@SerializedName("DeliveryAddressId")
			public int DeliveryAddressId;
			@SerializedName("PaymentViewName")
			public String PaymentViewName;
		}

		public class CustomMessages {
			@SerializedName("CCAddressPageMessage")
			public String CCAddressPageMessage;
			@SerializedName("CargoInformationMessage")
			public String CargoInformationMessage;
		}

	}

}
