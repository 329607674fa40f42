/*
 * Describes the JSON for a recommendations call. Result declares no fields, so nothing inside it
 * is bound. RelatedProduct models a product with brand, name, IDs and a list of per-currency
 * prices.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetRecommendedResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result {
	}

	public class RelatedProduct{

		@SerializedName("Brand")
		public String Brand;

		@SerializedName("Name")
		public String Name;

		@SerializedName("ProductPrices")
		public ArrayList<ProductPrice> ProductPrices;

		@SerializedName("CampaignID")
		public Integer CampaignID;

		@SerializedName("ProductID")
		public String ProductID;

		/**
		 * Holds one amount per currency code, and a product may list several.
		 */
		public class ProductPrice{

			@SerializedName("CurrencyCode")
			public String CurrencyCode;

			@SerializedName("Amount")
			public Float Amount;
		}
	}
	
}
