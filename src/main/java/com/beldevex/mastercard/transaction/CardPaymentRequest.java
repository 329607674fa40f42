/*
 * Holds a card-payment request for Gson serialization and reads the payment reply into an
 * MfsResponse. Most fields come from constructor arguments, but installment count, reward name and
 * reward value are read from Utils when the object is built. parseResponse requires both the
 * Result and the Fault branches of the reply. It copies the token, card unique id, transaction id
 * and the Url3D, Url3DError and Url3DSuccess values. Success is reported only when the fault
 * detail's ResponseCode is empty.
 */
package com.beldevex.mastercard.transaction;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CardPaymentRequest {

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

	@SerializedName("amount")
	@Since(1.0)
	public String amount;
	
	@SerializedName("expiryDate")
	@Since(1.0)
	public String expiryDate;
	
	@SerializedName("rtaPan")
	@Since(1.0)
	public String rtaPan;

	@SerializedName("cardHolderName")
	@Since(1.0)
	public String cardHolderName;

	@SerializedName("cvc")
	@Since(1.0)
	public String cvc;

	@SerializedName("token")
	@Since(1.0)
	public String token;

	@SerializedName("orderNo")
	@Since(1.0)
	public String orderNo;

	@SerializedName("additionalParams")
	@Since(37.0)
	public HashMap<String, Object> additionalParams;
	
	/**
	 * As a primitive int, this field is written whenever its version is included. It is never
	 * omitted as null.
	 */
	@SerializedName("installmentCount")
	@Since(37.0)
	public int installmentCount;
	
	@SerializedName("rewardName")
	@Since(37.0)
	public String rewardName;
	
	@SerializedName("rewardValue")
	@Since(37.0)
	public String rewardValue;

	@SerializedName("macroMerchantId")
	@Since(38.0)
	public String macroMerchantId;

	/**
	 * Parameter order does not follow field order. The argument named cvs is the one stored in
	 * sendSms, so callers must match this signature position by position.
	 */
	public CardPaymentRequest(String clientId, String dateTime, String referenceNo, String cvs,
							  String sendSmsLanguage, String card, String amount,
							  String expiryDate, String rtaPan, String cardHolderName, String cvc, String orderNo, String token,
							  String macroMerchantId,
							  HashMap<String, Object> additionalParams) {

		this.clientId = clientId;
		this.sendSms = cvs;
		this.dateTime = dateTime;
		this.referenceNo = referenceNo;
		this.sendSmsLanguage = sendSmsLanguage;
		this.amount = amount;
		this.expiryDate = expiryDate;
		this.rtaPan = rtaPan;
		this.cardHolderName = cardHolderName;
		this.cvc = cvc;
		this.token = token;
		this.orderNo = orderNo;
		this.additionalParams = additionalParams;
		// These three values are read from Utils during construction rather than passed in. The
		// request therefore carries whatever Utils returns at that moment.
		this.installmentCount = Utils.getLastPurchaseInstallmentCount();
		this.rewardName = Utils.getLastPurchaseRewardName();
		this.rewardValue = Utils.getLastPurchaseRewardValue();
		this.macroMerchantId = macroMerchantId;
	}

	public MfsResponse parseResponse(String xml) {

		MfsResponse response;

		try {

			JSONObject un = new JSONObject(xml);
			JSONObject TransactionHeader = un.getJSONObject("Data")
					.getJSONObject("Body").getJSONObject("Response")
					.getJSONObject("Result").getJSONObject("TransactionHeader");
			JSONObject TransactionBody = un.getJSONObject("Data")
					.getJSONObject("Body").getJSONObject("Response")
					.getJSONObject("Result").getJSONObject("TransactionBody");
			JSONObject ServiceFaultDetail = un.getJSONObject("Data")
					.getJSONObject("Body").getJSONObject("Fault")
					.getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

			// For Token and UniqueId, the body's non-empty value is taken first, and a non-empty
			// fault-detail value below replaces it. Both default to "".
			String encryptedCard = "";

			if (TransactionBody.has("Token")
					&& !TransactionBody.getString("Token").equals("")) {
				encryptedCard = TransactionBody.getString("Token");
			}

			String cardUniqueId = "";

			if (TransactionBody.has("UniqueId")
					&& !TransactionBody.getString("UniqueId").equals("")) {
				cardUniqueId = TransactionBody.getString("UniqueId");
			}

			// Both timestamps must be present; a missing one is treated as a server error.
			TransactionHeader.getString("RequestDateTime");
			TransactionHeader.getString("ResponseDatetime");

			if (ServiceFaultDetail.has("Token")
					&& !ServiceFaultDetail.getString("Token").equals("")) {
				encryptedCard = ServiceFaultDetail.getString("Token");
			}
			if (ServiceFaultDetail.has("UniqueId")
					&& !ServiceFaultDetail.getString("UniqueId")
							.equals("")) {
				cardUniqueId = ServiceFaultDetail.getString("UniqueId");
			}
			String ResponseCode = ServiceFaultDetail.getString("ResponseCode");
			String ResponseDesc = ServiceFaultDetail.getString("ResponseDesc");
			String InternalResponseCode = ServiceFaultDetail.getString("InternalResponseCode");
			String InternalResponseMessage = ServiceFaultDetail.getString("InternalResponseMessage");

			response = new MfsResponse();

			// A non-empty fault-detail RefNo is set first. A RefNo key in TransactionBody then
			// overwrites it, even when empty.
			if (ServiceFaultDetail.has("RefNo")
					&& !ServiceFaultDetail.getString("RefNo").equals("")) {
				response.setTransactionId(ServiceFaultDetail.getString("RefNo"));
			}

			if (TransactionBody.has("RefNo")) {
				response.setTransactionId(TransactionBody.getString("RefNo"));
			}
			// The unique id is set in every non-error outcome, as "" when neither object had one.
			response.setLastCardUniqueId(cardUniqueId);

			// These URL values are copied whenever their key exists, including empty strings,
			// whatever the ResponseCode.
			if (ServiceFaultDetail.has("Url3D")) {
				response.setUrl3d(ServiceFaultDetail.getString("Url3D"));
			}
			if (ServiceFaultDetail.has("Url3DError")) {
				response.setUrl3dError(ServiceFaultDetail
						.getString("Url3DError"));
			}
			if (ServiceFaultDetail.has("Url3DSuccess")) {
				response.setUrl3dSuccess(ServiceFaultDetail
						.getString("Url3DSuccess"));
			}

			// An empty ResponseCode means success, reported as "NONE". Any other code is passed
			// through with result false.
			if (ResponseCode.length() > 0) {
				response.setResponseCode(ResponseCode);
				response.setResult(false);
			} else {
				response.setResponseCode("NONE");
				response.setResult(true);
			}
			response.setToken(encryptedCard);
			response.setResponseDescription(ResponseDesc);
			response.setInternalResponseCode(InternalResponseCode);
			response.setInternalResponseDescription(InternalResponseMessage);

		} catch (JSONException e) {
			// Any JSONException gives a fresh failed response with code "1000", so no URLs, token
			// or unique id are carried over.
			response = new MfsResponse();
			response.setResult(false);
			response.setResponseCode("1000");
			response.setResponseDescription("Server error");
		}

		return response;
	}

}
