/*
 * Carries seven string fields that check a user's PIN for an msisdn, keyed for Gson by
 * @SerializedName, and maps the reply through ServiceFaultResponseParser.
 */
package com.beldevex.mastercard.transaction;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.beldevex.common.MfsResponse;

/**
 * Checks the PIN of the user.
 */
public class VerifyPinRequest {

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

	@SerializedName("pin")
	@Since(1.0)
	public String pin;

	/**
	 * Has msisdn but no token field; pin is the last argument.
	 */
	public VerifyPinRequest(String clientId, String dateTime, String referenceNo, String sendSms, String sendSmsLanguage, String msisdn, String pin) {
		this.clientId = clientId;
		this.dateTime = dateTime;
		this.referenceNo = referenceNo;
		this.sendSms = sendSms;
		this.sendSmsLanguage = sendSmsLanguage;
		this.msisdn = msisdn;
		this.pin = pin;
	}

	/**
	 * An empty ResponseCode means the check passed; the response then has result true and code
	 * "NONE".
	 */
	public MfsResponse parseResponse(String response) {
		return ServiceFaultResponseParser.parse(response);
	}
}
