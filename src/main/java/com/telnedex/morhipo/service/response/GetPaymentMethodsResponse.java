/*
 * Describes the JSON for a payment-methods call. Result reuses the cart shape from GetCartResponse
 * for ShoppingBasket and splits methods into valid and invalid lists of the same
 * ResponsePaymentMethod type. A method may carry CustomData entries whose App names an Android
 * package.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetPaymentMethodsResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result{
		@SerializedName("ShoppingBasket")
		public GetCartResponse.cart ShoppingBasket;

		@SerializedName("ValidPaymentMethods")
		public ArrayList<ResponsePaymentMethod> ValidPaymentMethods;

		@SerializedName("InvalidPaymentMethods")
		public ArrayList<ResponsePaymentMethod> InvalidPaymentMethods;
	}

	public class ResponsePaymentMethod{

		@SerializedName("ID")
		public int ID;

		@SerializedName("IsVisibleWhenInvalid")
		public Boolean IsVisibleWhenInvalid;

		/**
		 * Integer codes are kept as a list, so one method can carry several reasons.
		 */
		@SerializedName("ConstraintReason")
		public ArrayList<Integer> ConstraintReason;

		@SerializedName("CustomData")
		public ArrayList<CustomData> customDataArrayList;
	}

	public class CustomData{
		@SerializedName("ID")
		public int ID;

		@SerializedName("App")
		public App app;
	}

	public class App{
		@SerializedName("AndroidPackageName")
		public String AndroidPackageName;
	}

}
