/*
 * Holds a wallet-membership query for one msisdn as public fields that Gson names by
 * @SerializedName, and turns the service's reply into an MfsResponse. The reply is not read here:
 * parseResponse hands it to AccountStatusRequest, so this class uses that parser rather than
 * ServiceFaultResponseParser.
 */
package com.beldevex.mastercard.transaction;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.beldevex.common.MfsResponse;

/**
 * Asks whether the msisdn is a wallet user.
 */
public class CheckMasterPassEndUserRequest {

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

	/**
	 * Stores each argument unchanged; nothing is checked, so null arguments stay null.
	 */
	public CheckMasterPassEndUserRequest(String clientId, String dateTime, String referenceNo, String sendSms, String sendSmsLanguage, String token, String msisdn) {
		this.clientId = clientId;
		this.dateTime = dateTime;
		this.referenceNo = referenceNo;
		this.sendSms = sendSms;
		this.sendSmsLanguage = sendSmsLanguage;
		this.token = token;
		this.msisdn = msisdn;
	}

	/**
	 * Builds a new AccountStatusRequest from this object's own seven values on every call, only to
	 * reach its parser.
	 */
	public MfsResponse parseResponse(String response) {
		// The answer carries the account's status, which the caller reads from the card status.
		return new AccountStatusRequest(clientId, dateTime, referenceNo, sendSms, sendSmsLanguage, token, msisdn).parseAccountStatus(response);
	}
}
