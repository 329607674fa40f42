/*
 * Holds the fields of an encrypted-card request for Gson serialization, each tagged @Since(1.0),
 * and hands reply parsing to ServiceFaultResponseParser.parse. The constructor takes its
 * parameters in a different order from the fields: sendSms comes after referenceNo, and cvv comes
 * before token. Positional callers must follow the signature.
 */
package com.beldevex.mastercard.transaction;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.beldevex.common.MfsResponse;


public class EncryptedCardRequest {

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

	@SerializedName("msisdn")
	@Since(1.0)
	public String msisdn;

	@SerializedName("encPan")
	@Since(1.0)
	public String encPan;
	
	@SerializedName("token")
	@Since(1.0)
	public String token;

	@SerializedName("cvv")
	@Since(1.0)
	public String cvv;

	public EncryptedCardRequest(String clientId, String dateTime,
			String referenceNo, String sendSms, String sendSmsLanguage,
			String msisdn, String encPan, String cvv,
			String token
			) {

		this.clientId = clientId;
		this.sendSms = sendSms;
		this.dateTime = dateTime;
		this.referenceNo = referenceNo;
		this.sendSmsLanguage = sendSmsLanguage;
		this.msisdn =msisdn;
		this.encPan = encPan;
		this.token = token;
		this.cvv = cvv;
	}

	/**
	 * Returns whatever ServiceFaultResponseParser.parse gives for the reply, with nothing added.
	 * Changes to reply handling belong in that parser.
	 */
	public MfsResponse parseResponse(String response) {
		return ServiceFaultResponseParser.parse(response);
	}

}
