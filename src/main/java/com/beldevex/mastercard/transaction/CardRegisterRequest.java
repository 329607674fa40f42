/*
 * Builds a 24-field request body of Strings for Gson, shaped like AddCardToMasterPassRequest. Each
 * public field is written under its @SerializedName key, and parseResponse delegates to
 * ServiceFaultResponseParser. Under Gson's default settings a null field is left out of the JSON
 * rather than written as null, so any value a caller does not pass is absent from the body.
 */
package com.beldevex.mastercard.transaction;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.beldevex.common.MfsResponse;

/**
 * Registers a card to the wallet or deletes it, as the processing code says.
 */
public class CardRegisterRequest {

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

	@SerializedName("msisdn")
	@Since(1.0)
	public String msisdn;

	@SerializedName("cardStatus")
	@Since(1.0)
	public String cardStatus;

	@SerializedName("accountConfig")
	@Since(1.0)
	public String accountConfig;

	@SerializedName("verificationFlag")
	@Since(1.0)
	public String verificationFlag;

	@SerializedName("merchantName")
	@Since(1.0)
	public String merchantName;

	@SerializedName("processingCode")
	@Since(1.0)
	public String processingCode;

	/**
	 * Written exactly as given. Any encryption, for example with AesCipher and Base64Codec, has to
	 * be applied before the value is passed to the constructor; the same holds for cvc and
	 * xvpasCard.
	 */
	@SerializedName("rtaPan")
	@Since(1.0)
	public String rtaPan;

	@SerializedName("expiryDate")
	@Since(1.0)
	public String expiryDate;

	@SerializedName("cvc")
	@Since(1.0)
	public String cvc;

	@SerializedName("cardHolderName")
	@Since(1.0)
	public String cardHolderName;

	@SerializedName("xvpasCard")
	@Since(1.0)
	public String xvpasCard;

	@SerializedName("cardType")
	@Since(1.0)
	public String cardType;

	@SerializedName("pinFlag")
	@Since(1.0)
	public String pinFlag;

	@SerializedName("channelType")
	@Since(1.0)
	public String channelType;

	@SerializedName("configuration")
	@Since(1.0)
	public String configuration;

	@SerializedName("userMsisdn")
	@Since(1.0)
	public String userMsisdn;

	@SerializedName("email")
	@Since(1.0)
	public String email;

	/**
	 * Takes 24 String parameters in the order of the fields. Swapping two of them compiles without
	 * warning, and close pairs such as msisdn and userMsisdn or token and xvpasCard make such a
	 * swap easy to miss.
	 */
	public CardRegisterRequest(String token, String clientId, String dateTime, String referenceNo, String sendSms, String sendSmsLanguage, String clientIp, String msisdn, String cardStatus, String accountConfig, String verificationFlag, String merchantName, String processingCode, String rtaPan, String expiryDate, String cvc, String cardHolderName, String xvpasCard, String cardType, String pinFlag, String channelType, String configuration, String userMsisdn, String email) {
		this.token = token;
		this.clientId = clientId;
		this.dateTime = dateTime;
		this.referenceNo = referenceNo;
		this.sendSms = sendSms;
		this.sendSmsLanguage = sendSmsLanguage;
		this.clientIp = clientIp;
		this.msisdn = msisdn;
		this.cardStatus = cardStatus;
		this.accountConfig = accountConfig;
		this.verificationFlag = verificationFlag;
		this.merchantName = merchantName;
		this.processingCode = processingCode;
		this.rtaPan = rtaPan;
		this.expiryDate = expiryDate;
		this.cvc = cvc;
		this.cardHolderName = cardHolderName;
		this.xvpasCard = xvpasCard;
		this.cardType = cardType;
		this.pinFlag = pinFlag;
		this.channelType = channelType;
		this.configuration = configuration;
		this.userMsisdn = userMsisdn;
		this.email = email;
	}

	/**
	 * Delegates like AddCardToMasterPassRequest.parseResponse, so both requests read their answers
	 * the same way whatever the processing code was.
	 */
	public MfsResponse parseResponse(String response) {
		return ServiceFaultResponseParser.parse(response);
	}
}
