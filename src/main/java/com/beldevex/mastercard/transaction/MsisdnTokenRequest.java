/*
 * Holds request fields for Gson serialization, each tagged @Since(1.0), and leaves reply parsing
 * to ServiceFaultResponseParser.parse, returning its result unchanged.
 */
package com.beldevex.mastercard.transaction;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.beldevex.common.MfsResponse;


public class MsisdnTokenRequest {

	@SerializedName("clientId")
	@Since(1.0)
	public String clientId;

	@SerializedName("sendSms")
	@Since(1.0)
	public String sendSms;

	@SerializedName("dateTime")
	@Since(1.0)
	public String dateTime;

	@SerializedName("referenceNo")
	@Since(1.0)
	public String referenceNo;

	@SerializedName("sendSmsLanguage")
	@Since(1.0)
	public String sendSmsLanguage;

	@SerializedName("token")
	@Since(1.0)
	public String token;

	@SerializedName("msisdn")
	@Since(1.0)
	public String msisdn;

	/**
	 * Parameters differ from field order: dateTime comes before referenceNo, and sendSms comes
	 * after it. Positional callers must follow this signature, since every parameter is a String
	 * and a swap would compile without error.
	 */
	public MsisdnTokenRequest(String clientId, String dateTime,
			String referenceNo, String sendSms, String sendSmsLanguage,
			String token, String msisdn) {

		this.clientId = clientId;
		this.sendSms = sendSms;
		this.dateTime = dateTime;
		this.referenceNo = referenceNo;
		this.sendSmsLanguage = sendSmsLanguage;
		this.token = token;
		this.msisdn = msisdn;

	}

	public MfsResponse parseResponse(String response) {
		return ServiceFaultResponseParser.parse(response);
	}

}
