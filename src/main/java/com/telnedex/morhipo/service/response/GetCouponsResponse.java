/*
 * Gson maps this coupon reply: "Result" holds a CouponList, which splits gift cards into used and
 * not-used lists.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.GiftCard;

import java.util.ArrayList;

public class GetCouponsResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result {

		@SerializedName("CouponList")
		public CouponList couponList;

	}

	/**
	 * Reached only through result.couponList; each list is filled on its own and either may be
	 * null.
	 */
	public class CouponList {

		@SerializedName("UsedGiftCard")
		public ArrayList<GiftCard> usedGiftCards;
		@SerializedName("NotUsedGiftCard")
		public ArrayList<GiftCard> notUsedGiftCards;
	}

}
