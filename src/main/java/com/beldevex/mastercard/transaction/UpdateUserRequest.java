/*
 * Carries the ten string fields that change a user's details, keyed for Gson by @SerializedName,
 * and maps the reply through ServiceFaultResponseParser. All fields are public, and within this
 * class only the constructor sets them.
 */
package com.beldevex.mastercard.transaction;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.beldevex.common.MfsResponse;

/**
 * Updates the user (such as the msisdn).
 */
public class UpdateUserRequest {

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

	@SerializedName("token")
	@Since(1.0)
	public String token;

	@SerializedName("msisdn")
	@Since(1.0)
	public String msisdn;

	@SerializedName("pin")
	@Since(1.0)
	public String pin;

	@SerializedName("langCode")
	@Since(1.0)
	public String langCode;

	@SerializedName("expiry")
	@Since(1.0)
	public String expiry;

	/**
	 * pin, langCode and expiry follow the seven fields shared with ResendOtpRequest, in the same
	 * order.
	 */
	public UpdateUserRequest(String clientId, String dateTime, String referenceNo, String sendSms, String sendSmsLanguage, String token, String msisdn, String pin, String langCode, String expiry) {
		this.clientId = clientId;
		this.dateTime = dateTime;
		this.referenceNo = referenceNo;
		this.sendSms = sendSms;
		this.sendSmsLanguage = sendSmsLanguage;
		this.token = token;
		this.msisdn = msisdn;
		this.pin = pin;
		this.langCode = langCode;
		this.expiry = expiry;
	}

	/**
	 * The service's ResponseDesc and its internal code and message are copied to the response
	 * whether or not the call succeeded.
	 */
	public MfsResponse parseResponse(String response) {
		return ServiceFaultResponseParser.parse(response);
	}
}
