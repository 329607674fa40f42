/*
 * Carries the twelve string fields of a recurring-payment instruction for a saved card, keyed for
 * Gson by @SerializedName, and reads the reply through ServiceFaultResponseParser. It has neither
 * a token nor an msisdn field; the card fields are cardToken and cardS2sSrc.
 */
package com.beldevex.mastercard.transaction;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.beldevex.common.MfsResponse;

/**
 * Starts or changes a recurring payment with a saved card.
 */
public class ManageRecurringPaymentRequest {

	@SerializedName("cardS2sSrc")
	@Since(1.0)
	public String cardS2sSrc;

	@SerializedName("cardToken")
	@Since(1.0)
	public String cardToken;

	@SerializedName("action")
	@Since(1.0)
	public String action;

	/**
	 * amount is a String and is sent exactly as the caller formats it; no parsing or rounding
	 * happens here.
	 */
	@SerializedName("amount")
	@Since(1.0)
	public String amount;

	@SerializedName("referenceNo")
	@Since(1.0)
	public String referenceNo;

	@SerializedName("requestDate")
	@Since(1.0)
	public String requestDate;

	@SerializedName("paymentFrequency")
	@Since(1.0)
	public String paymentFrequency;

	@SerializedName("clientId")
	@Since(1.0)
	public String clientId;

	@SerializedName("dateTime")
	@Since(1.0)
	public String dateTime;

	@SerializedName("sendSms")
	@Since(1.0)
	public String sendSms;

	@SerializedName("sendSmsLanguage")
	@Since(1.0)
	public String sendSmsLanguage;

	/**
	 * Also a String, so a count such as 12 must be passed as "12".
	 */
	@SerializedName("numberOfPayments")
	@Since(1.0)
	public String numberOfPayments;

	public ManageRecurringPaymentRequest(String cardS2sSrc, String cardToken, String action, String amount, String referenceNo, String requestDate, String paymentFrequency, String clientId, String dateTime, String sendSms, String sendSmsLanguage, String numberOfPayments) {
		this.cardS2sSrc = cardS2sSrc;
		this.cardToken = cardToken;
		this.action = action;
		this.amount = amount;
		this.referenceNo = referenceNo;
		this.requestDate = requestDate;
		this.paymentFrequency = paymentFrequency;
		this.clientId = clientId;
		this.dateTime = dateTime;
		this.sendSms = sendSms;
		this.sendSmsLanguage = sendSmsLanguage;
		this.numberOfPayments = numberOfPayments;
	}

	/**
	 * Reply handling is shared; ServiceFaultResponseParser decides how success, codes and the
	 * token are read.
	 */
	public MfsResponse parseResponse(String response) {
		return ServiceFaultResponseParser.parse(response);
	}
}
