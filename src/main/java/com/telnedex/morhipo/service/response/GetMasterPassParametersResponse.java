/*
 * Gson maps this parameters reply: "Result" is one flat JSON object whose values are all read as
 * String except UserID.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetMasterPassParametersResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	/**
	 * Keys keep the payload's mixed casing (msisdn, returnURL, MasterPassURL, defaultmsisdn), and
	 * Gson matches them case-sensitively, so these annotations must stay exactly as written.
	 */
	public class result {

		/**
		 * The only non-String field; boxed, so a missing key leaves null rather than 0.
		 */
		@SerializedName("UserID")
		public Integer UserID;
		@SerializedName("msisdn")
		public String msisdn;
		@SerializedName("returnURL")
		public String returnURL;
		@SerializedName("mmrpConfig")
		public String mmrpConfig;
		@SerializedName("eActionType")
		public String eActionType;
		@SerializedName("macroMerchantId")
		public String macroMerchantId;
		/**
		 * Read on its own beside macroMerchantId; either may be null if the payload omits it.
		 */
		@SerializedName("macroMerchantIdYKB")
		public String macroMerchantIdYKB;
		@SerializedName("MasterPassURL")
		public String MasterPassURL;
		@SerializedName("clientIp")
		public String clientIp;
		@SerializedName("clientID")
		public String clientID;
		@SerializedName("timeZone")
		public String timeZone;
		@SerializedName("delinkReason")
		public String delinkReason;
		@SerializedName("actionType")
		public String actionType;
		@SerializedName("cardTypeFlag")
		public String cardTypeFlag;
		@SerializedName("cpinFlag")
		public String cpinFlag;
		@SerializedName("identityVerificationFlag")
		public String identityVerificationFlag;
		@SerializedName("defaultAccount")
		public String defaultAccount;
		@SerializedName("defaultmsisdn")
		public String defaultmsisdn;
		@SerializedName("uiChannelType")
		public String uiChannelType;
		@SerializedName("sendSms")
		public String sendSms;
		@SerializedName("sendSmsMerchant")
		public String sendSmsMerchant;
		@SerializedName("sendSmsLanguage")
		public String sendSmsLanguage;
		@SerializedName("mno")
		public String mno;
		@SerializedName("mobileAccountConfig")
		public String mobileAccountConfig;
		@SerializedName("referenceNo")
		public String referenceNo;
		@SerializedName("pinType")
		public String pinType;
		@SerializedName("password")
		public String password;
		@SerializedName("encCPin")
		public String encCPin;
		@SerializedName("encPassword")
		public String encPassword;
		/**
		 * Each value is kept as the raw string from the payload, and nothing here parses it into
		 * numbers or booleans, so flag-like fields such as sendSms and cpinFlag stay strings.
		 */
		@SerializedName("token")
		public String token;
		@SerializedName("aav")
		public String aav;
		/**
		 * The program name and number fields come in three pairs, and the numbers are held as
		 * strings like the rest.
		 */
		@SerializedName("programParticipantName")
		public String programParticipantName;
		@SerializedName("programParticipantNumber")
		public String programParticipantNumber;
		@SerializedName("programSponsorName")
		public String programSponsorName;
		@SerializedName("programSponsorNumber")
		public String programSponsorNumber;
		@SerializedName("programOwnerName")
		public String programOwnerName;
		@SerializedName("programOwnerNumber")
		public String programOwnerNumber;
		@SerializedName("publicKey")
		public String publicKey;
	}

}
