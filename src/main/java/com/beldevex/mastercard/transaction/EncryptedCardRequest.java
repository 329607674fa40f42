package com.beldevex.mastercard.transaction;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.beldevex.common.MfsResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson request body for an encrypted card. Its response parsing matches CardPaymentRequest, except
 * that no UniqueId is read.
 */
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
	 * Both the Result path and the ServiceFaultDetail path must exist, along with the four fault
	 * strings. Any missing key ends in the catch, which returns result false with "1000" and
	 * "Server error".
	 */
	public MfsResponse parseResponse(String response) {

		MfsResponse mfsResponse = null;
		try {
			JSONObject un = new JSONObject(response);
			JSONObject TransactionHeader = un.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionHeader");
			JSONObject TransactionBody = un.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
			JSONObject ServiceFaultDetail = un.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");


			String encryptedCard = "";

			if (TransactionBody.has("Token")
					&& !TransactionBody.getString("Token").equals("")) {
				encryptedCard = TransactionBody.getString("Token");
			}

			// Both timestamps must be present; a missing one is treated as a server error.
			TransactionHeader.getString("RequestDateTime");
			TransactionHeader.getString("ResponseDatetime");

			// This is checked after the body token, so a non-empty fault Token takes precedence.
			if (ServiceFaultDetail.has("Token")
					&& !ServiceFaultDetail.getString("Token").equals("")) {
				encryptedCard = ServiceFaultDetail.getString("Token");
			}
			String ResponseCode = ServiceFaultDetail.getString("ResponseCode");
			String ResponseDesc = ServiceFaultDetail.getString("ResponseDesc");
			String InternalResponseCode = ServiceFaultDetail.getString("InternalResponseCode");
			String InternalResponseMessage = ServiceFaultDetail.getString("InternalResponseMessage");

			mfsResponse = new MfsResponse();

			if (ServiceFaultDetail.has("RefNo")
					&& !ServiceFaultDetail.getString("RefNo").equals("")) {
				mfsResponse.setTransactionId(ServiceFaultDetail.getString("RefNo"));
			}


			// There is no empty check here, so a body RefNo overrides the fault RefNo set above
			// even when it is "".
			if (TransactionBody.has("RefNo")) {
				mfsResponse.setTransactionId(TransactionBody.getString("RefNo"));
			}

			if (ServiceFaultDetail.has("Url3D")) {
				mfsResponse.setUrl3d(ServiceFaultDetail.getString("Url3D"));
			}
			if (ServiceFaultDetail.has("Url3DError")) {
				mfsResponse.setUrl3dError(ServiceFaultDetail
						.getString("Url3DError"));
			}
			if (ServiceFaultDetail.has("Url3DSuccess")) {
				mfsResponse.setUrl3dSuccess(ServiceFaultDetail
						.getString("Url3DSuccess"));
			}

			// An empty ResponseCode means success and is mapped to "NONE". A non-empty code is
			// passed through with result false.
			if (ResponseCode.length() > 0) {
				mfsResponse.setResponseCode(ResponseCode);
				mfsResponse.setResult(false);
			} else {
				mfsResponse.setResponseCode("NONE");
				mfsResponse.setResult(true);
			}
			mfsResponse.setToken(encryptedCard);
			mfsResponse.setResponseDescription(ResponseDesc);
			mfsResponse.setInternalResponseCode(InternalResponseCode);
			mfsResponse.setInternalResponseDescription(InternalResponseMessage);

		} catch (JSONException e) {
			mfsResponse = new MfsResponse();
			mfsResponse.setResult(false);
			mfsResponse.setResponseCode("1000");
			mfsResponse.setResponseDescription("Server error");
		}

		return mfsResponse;
	}

}
