/*
 * Carries eight string fields that validate a transaction by accessToken, keyed for Gson by
 * @SerializedName, and maps the reply through ServiceFaultResponseParser. It has no msisdn or
 * token field.
 */
package com.beldevex.mastercard.transaction;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.beldevex.common.MfsResponse;

/**
 * Validates a transaction with the encrypted access token.
 */
public class ValidateTransactionRequest {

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

	@SerializedName("accessToken")
	@Since(1.0)
	public String accessToken;

	@SerializedName("transactionType")
	@Since(1.0)
	public String transactionType;

	/**
	 * A separate key from clientId; each is sent with the value passed for it.
	 */
	@SerializedName("transactionClientId")
	@Since(1.0)
	public String transactionClientId;

	public ValidateTransactionRequest(String clientId, String dateTime, String referenceNo, String sendSms, String sendSmsLanguage, String accessToken, String transactionType, String transactionClientId) {
		this.clientId = clientId;
		this.dateTime = dateTime;
		this.referenceNo = referenceNo;
		this.sendSms = sendSms;
		this.sendSmsLanguage = sendSmsLanguage;
		this.accessToken = accessToken;
		this.transactionType = transactionType;
		this.transactionClientId = transactionClientId;
	}

	/**
	 * The parser catches any JSONException while reading the reply, so malformed JSON produces a
	 * failed response here rather than an exception.
	 */
	public MfsResponse parseResponse(String response) {
		return ServiceFaultResponseParser.parse(response);
	}
}
