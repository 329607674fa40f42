/*
 * Gson maps this loyalty profile reply: "Result" carries contact details, names, birth date,
 * status and form settings, plus a list of agreements.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.service.helpers.DotNetDate2;

import java.util.ArrayList;

public class GetLoyaltyProfileResponse extends BaseResponse {

	@SerializedName("Result")
	public Result result;

	public class Result {

		/**
		 * The key is "EMail" while the field is Email; renaming the field is harmless, but
		 * changing the annotation changes which key is read.
		 */
		@SerializedName("EMail")
		public String Email;
		@SerializedName("MobilePhone")
		public String MobilePhone = "";
		@SerializedName("GenderId")
		public Integer GenderID;
		@SerializedName("IsUserPermissionAccepted")
		public boolean IsUserPermissionAccepted;
		@SerializedName("BirthDate")
		public DotNetDate2 BirthDate;
		@SerializedName("FirstName")
		public String FirstName;
		@SerializedName("LastName")
		public String LastName;
		@SerializedName("LoyaltyStatus")
		public int LoyaltyStatus;
		@SerializedName("FormPageBannerUrl")
		public String FormPageBannerUrl;
		@SerializedName("IsRegistrationUpdateSuspended")
		public boolean IsRegistrationUpdateSuspended;
		@SerializedName("Message")
		public String Message;
		/**
		 * Day, month and year come as three separate ints beside BirthDate, and each reads 0 when
		 * its key is absent.
		 */
		@SerializedName("SelectedDay")
		public int SelectedDay;
		@SerializedName("SelectedMonth")
		public int SelectedMonth;
		@SerializedName("SelectedYear")
		public int SelectedYear;
		/**
		 * Null, not empty, when the payload has no agreements.
		 */
		@SerializedName("Agreements")
		public ArrayList<Agreements> agreements;
	}

	public class Agreements {

		@SerializedName("Title")
		public String Title;
		/**
		 * A primitive int, so an agreement without an ID reads as 0.
		 */
		@SerializedName("ID")
		public int ID;
		@SerializedName("Content")
		public String Content;

	}

}
