/*
 * Carries the fields of a purchase that also saves the new card to the wallet, keyed for Gson by
 * @SerializedName, and reads the reply through ServiceFaultResponseParser. Twenty-three fields are
 * Strings passed as the caller formats them. additionalParams is a map that Gson writes as a
 * nested JSON object. The constructor only copies its twenty-four arguments.
 */
package com.beldevex.mastercard.transaction;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.beldevex.common.MfsResponse;

import java.util.HashMap;

/**
 * Pays with a new card and registers it to the wallet.
 */
public class PurchaseAndRegisterRequest {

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

	@SerializedName("amount")
	@Since(1.0)
	public String amount;

	@SerializedName("productCode")
	@Since(1.0)
	public String productCode;

	@SerializedName("date")
	@Since(1.0)
	public String date;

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

	@SerializedName("clientReference")
	@Since(1.0)
	public String clientReference;

	@SerializedName("rtaPan")
	@Since(1.0)
	public String rtaPan;

	@SerializedName("cvc")
	@Since(1.0)
	public String cvc;

	@SerializedName("email")
	@Since(1.0)
	public String email;

	@SerializedName("cardHolderName")
	@Since(1.0)
	public String cardHolderName;

	@SerializedName("xvpasCard")
	@Since(1.0)
	public String xvpasCard;

	@SerializedName("actionType")
	@Since(1.0)
	public String actionType;

	/**
	 * Held by reference, not copied, so entries the caller adds or removes before serialization
	 * appear in the request. Each value is written according to its runtime type.
	 */
	@SerializedName("additionalParams")
	@Since(1.0)
	public HashMap<String, Object> additionalParams;

	/**
	 * All arguments are positional and all but the last are Strings, so the compiler cannot catch
	 * two swapped values such as date and dateTime.
	 */
	public PurchaseAndRegisterRequest(String token, String clientId, String dateTime, String referenceNo, String sendSms, String sendSmsLanguage, String clientIp, String amount, String productCode, String date, String defaultFlag, String merchantClientId, String password, String pinValue, String paymentType, String aav, String clientReference, String rtaPan, String cvc, String email, String cardHolderName, String xvpasCard, String actionType, HashMap<String, Object> additionalParams) {
		this.token = token;
		this.clientId = clientId;
		this.dateTime = dateTime;
		this.referenceNo = referenceNo;
		this.sendSms = sendSms;
		this.sendSmsLanguage = sendSmsLanguage;
		this.clientIp = clientIp;
		this.amount = amount;
		this.productCode = productCode;
		this.date = date;
		this.defaultFlag = defaultFlag;
		this.merchantClientId = merchantClientId;
		this.password = password;
		this.pinValue = pinValue;
		this.paymentType = paymentType;
		this.aav = aav;
		this.clientReference = clientReference;
		this.rtaPan = rtaPan;
		this.cvc = cvc;
		this.email = email;
		this.cardHolderName = cardHolderName;
		this.xvpasCard = xvpasCard;
		this.actionType = actionType;
		this.additionalParams = additionalParams;
	}

	/**
	 * A Token in the reply's TransactionBody or ServiceFaultDetail becomes the response token; the
	 * fault detail's value wins when both are set. Url3D, Url3DError and Url3DSuccess are copied
	 * only when present.
	 */
	public MfsResponse parseResponse(String response) {
		return ServiceFaultResponseParser.parse(response);
	}
}
