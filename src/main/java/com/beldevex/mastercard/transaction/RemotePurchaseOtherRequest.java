/*
 * Carries the fields of a purchase with an already saved card, keyed for Gson by @SerializedName,
 * and reads the reply through ServiceFaultResponseParser. Nineteen fields are Strings sent as the
 * caller formats them, and additionalParams adds free-form entries as a nested JSON object. The
 * class holds data only; the constructor copies its twenty arguments.
 */
package com.beldevex.mastercard.transaction;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.beldevex.common.MfsResponse;

import java.util.HashMap;

/**
 * Pays with a saved card and its encrypted CVV.
 */
public class RemotePurchaseOtherRequest {

	@SerializedName("token")
	@Since(1.0)
	public String token;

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

	@SerializedName("clientIp")
	@Since(1.0)
	public String clientIp;

	/**
	 * Separate from dateTime; both keys are sent, each with the value given for it.
	 */
	@SerializedName("clientDateTime")
	@Since(1.0)
	public String clientDateTime;

	@SerializedName("productCode")
	@Since(1.0)
	public String productCode;

	@SerializedName("defaultFlag")
	@Since(1.0)
	public String defaultFlag;

	@SerializedName("merchantClientId")
	@Since(1.0)
	public String merchantClientId;

	@SerializedName("password")
	@Since(1.0)
	public String password;

	@SerializedName("pinValue")
	@Since(1.0)
	public String pinValue;

	@SerializedName("paymentType")
	@Since(1.0)
	public String paymentType;

	@SerializedName("aav")
	@Since(1.0)
	public String aav;

	@SerializedName("supplierId")
	@Since(1.0)
	public String supplierId;

	@SerializedName("paymentOption")
	@Since(1.0)
	public String paymentOption;

	@SerializedName("macroMerchantId")
	@Since(1.0)
	public String macroMerchantId;

	@SerializedName("cvc")
	@Since(1.0)
	public String cvc;

	/**
	 * Stored by reference, so later changes to the caller's map show up when Gson serializes this
	 * request. A null map is left to Gson's null handling.
	 */
	@SerializedName("additionalParams")
	@Since(1.0)
	public HashMap<String, Object> additionalParams;

	public RemotePurchaseOtherRequest(String token, String clientId, String dateTime, String referenceNo, String sendSms, String sendSmsLanguage, String clientIp, String clientDateTime, String productCode, String defaultFlag, String merchantClientId, String password, String pinValue, String paymentType, String aav, String supplierId, String paymentOption, String macroMerchantId, String cvc, HashMap<String, Object> additionalParams) {
		this.token = token;
		this.clientId = clientId;
		this.dateTime = dateTime;
		this.referenceNo = referenceNo;
		this.sendSms = sendSms;
		this.sendSmsLanguage = sendSmsLanguage;
		this.clientIp = clientIp;
		this.clientDateTime = clientDateTime;
		this.productCode = productCode;
		this.defaultFlag = defaultFlag;
		this.merchantClientId = merchantClientId;
		this.password = password;
		this.pinValue = pinValue;
		this.paymentType = paymentType;
		this.aav = aav;
		this.supplierId = supplierId;
		this.paymentOption = paymentOption;
		this.macroMerchantId = macroMerchantId;
		this.cvc = cvc;
		this.additionalParams = additionalParams;
	}

	/**
	 * When the reply has a non-empty ResponseCode, the result is false and that code is kept. A
	 * body RefNo, even an empty one, overrides the fault detail's as the transaction id.
	 */
	public MfsResponse parseResponse(String response) {
		return ServiceFaultResponseParser.parse(response);
	}
}
