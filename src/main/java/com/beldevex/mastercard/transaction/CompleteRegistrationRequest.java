/*
 * Carries the nine string fields that finish a card registration, keyed for Gson by
 * @SerializedName, and maps the service's reply to an MfsResponse through
 * ServiceFaultResponseParser. The constructor only copies its arguments, and no method here
 * changes them.
 */
package com.beldevex.mastercard.transaction;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.beldevex.common.MfsResponse;

/**
 * Completes a card registration started by a purchase.
 */
public class CompleteRegistrationRequest {

	@SerializedName("clientId")
	@Since(1.0)
	public String clientId;

	@SerializedName("dateTime")
	@Since(1.0)
	public String dateTime;

	@SerializedName("referenceNo")
	@Since(1.0)
	public String referenceNo;

	@SerializedName("sendSms")
	@Since(1.0)
	public String sendSms;

	@SerializedName("sendSmsLanguage")
	@Since(1.0)
	public String sendSmsLanguage;

	@SerializedName("msisdn")
	@Since(1.0)
	public String msisdn;

	@SerializedName("token")
	@Since(1.0)
	public String token;

	@SerializedName("accessToken")
	@Since(1.0)
	public String accessToken;

	@SerializedName("email")
	@Since(1.0)
	public String email;

	/**
	 * Watch the order: msisdn comes before token, unlike in CheckMasterPassEndUserRequest. Both
	 * are Strings, so a swap at a call site still compiles.
	 */
	public CompleteRegistrationRequest(String clientId, String dateTime, String referenceNo, String sendSms, String sendSmsLanguage, String msisdn, String token, String accessToken, String email) {
		this.clientId = clientId;
		this.dateTime = dateTime;
		this.referenceNo = referenceNo;
		this.sendSms = sendSms;
		this.sendSmsLanguage = sendSmsLanguage;
		this.msisdn = msisdn;
		this.token = token;
		this.accessToken = accessToken;
		this.email = email;
	}

	/**
	 * Yields result true and code "NONE" only for an empty ServiceFaultDetail.ResponseCode. A
	 * reply that lacks any required JSON object gives result false and code "1000".
	 */
	public MfsResponse parseResponse(String response) {
		return ServiceFaultResponseParser.parse(response);
	}
}
