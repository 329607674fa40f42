/*
 * Describes the JSON for the user profile. Result.userInfo holds name, contact details, city and
 * county IDs and names, gender, birth date and subscription flags.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.service.helpers.DotNetDate2;

public class GetUserDetailsResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result{

		@SerializedName("UserInfo")
		public UserInfo userInfo;

	}
	/**
	 * Static, so instances can be built with new GetUserDetailsResponse.UserInfo() without an
	 * outer response object.
	 */
	public static class UserInfo{

		@SerializedName("FirstName")
		public String FirstName;

		@SerializedName("LastName")
		public String LastName;

		@SerializedName("Email")
		public String Email;

		/**
		 * MobilePhone starts as an empty string and isCreditNoteAccepted starts as true. An
		 * instance built by its constructor holds these values until others are bound.
		 */
		@SerializedName("MobilePhone")
		public String MobilePhone = "";

		@SerializedName("IsCreditNoteAccepted")
		public Boolean isCreditNoteAccepted = true;

		@SerializedName("CityID")
		public Integer CityID;

		@SerializedName("CityName")
		public String CityName;

		@SerializedName("CountyID")
		public Integer CountyID;

		@SerializedName("CountyName")
		public String CountyName;

		/**
		 * Primitive int, so a missing key reads as 0, whereas the boxed CityID and CountyID stay
		 * null.
		 */
		@SerializedName("GenderID")
		public int GenderID;

		@SerializedName("BirthDate")
		public DotNetDate2 BirthDate;

		@SerializedName("SubscribeByMail")
		public boolean SubscribeByMail;

		@SerializedName("SubscribeBySMS")
		public boolean SubscribeBySMS;
	}

}
