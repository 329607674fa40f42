/*
 * Gson maps this card bonus reply: a usability flag plus the bonus details, both under "Result".
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.Bonus;

import java.util.ArrayList;

public class GetCreditCardBonusResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public static class result {

		/**
		 * The static nested class has a no-argument constructor, so Gson runs this initializer and
		 * a missing key leaves false.
		 */
		@SerializedName("IsMorhipoBonusUsable")
		public Boolean IsMorhipoBonusUsable = false;
		@SerializedName("BonusInfo")
		public ArrayList<Bonus> BonusInfo;

	}

}
