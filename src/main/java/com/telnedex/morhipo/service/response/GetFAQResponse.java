/*
 * Gson maps this FAQ reply: "Result" holds titles and each title holds its items, a two-level tree
 * read from one payload.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetFAQResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result {

		@SerializedName("FAQTitles")
		public ArrayList<FAQTitle> FAQTitles;
	}

	public class FAQTitle {

		@SerializedName("FAQTitleID")
		public Integer FAQTitleID;
		@SerializedName("FAQTitleName")
		public String FAQTitleName;
		/**
		 * Boxed, so it is null rather than false when the key is missing; check before unboxing.
		 */
		@SerializedName("FAQTitleIsActive")
		public Boolean FAQTitleIsActive;
		@SerializedName("FAQItems")
		public ArrayList<FAQItem> FAQItems;
	}

	public class FAQItem {

		@SerializedName("FAQItemName")
		public String FAQItemName;
		@SerializedName("FAQItemDescription")
		public String FAQItemDescription;
		/**
		 * Also boxed, so a missing key gives null, not false.
		 */
		@SerializedName("FAQItemIsActive")
		public Boolean FAQItemIsActive;
	}

}
