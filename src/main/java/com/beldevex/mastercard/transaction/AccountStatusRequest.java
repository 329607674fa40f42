/*
 * Holds the fields of an account-status request as Gson-named public fields and turns the JSON
 * reply into an MfsResponse. The reply must contain both Data.Body.Response.Result, with its
 * TransactionHeader and TransactionBody, and Data.Body.Fault.Detail.ServiceFaultDetail. If any of
 * these objects or a required key is missing, a JSONException is thrown, and parseAccountStatus
 * turns it into a failed response with code "1000". An empty ResponseCode in the fault detail
 * means success.
 */
package com.beldevex.mastercard.transaction;

import com.google.gson.annotations.SerializedName;
import com.beldevex.common.MfsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountStatusRequest {

	@SerializedName("clientId")
	public String clientId;

	@SerializedName("sendSms")
	public String sendSms;

	@SerializedName("dateTime")
	public String dateTime;

	@SerializedName("referenceNo")
	public String referenceNo;

	@SerializedName("sendSmsLanguage")
	public String sendSmsLanguage;

	@SerializedName("msisdn")
	public String msisdn;

	@SerializedName("token")
	public String token;

	/**
	 * Parameter order differs from field order: dateTime comes before referenceNo, sendSms comes
	 * after it, and token comes before msisdn. Positional callers must follow this signature, not
	 * the field list.
	 */
	public AccountStatusRequest(String clientId, String dateTime,
			String referenceNo, String sendSms, String sendSmsLanguage,
			String token, String msisdn) {

		this.clientId = clientId;
		this.sendSms = sendSms;
		this.dateTime = dateTime;
		this.referenceNo = referenceNo;
		this.sendSmsLanguage = sendSmsLanguage;
		this.msisdn = msisdn;
		this.token = token;
	}

	public MfsResponse parseAccountStatus(String response) {

		MfsResponse mfsResponse = null;
		try {

			// All three nested objects are looked up first, so if any level is absent, control
			// jumps to the catch block before any MfsResponse is built.
			JSONObject un = new JSONObject(response);
			JSONObject TransactionHeader = un.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionHeader");
			JSONObject TransactionBody = un.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
			JSONObject ServiceFaultDetail = un.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");


			String encryptedCard = "";

			// The body's Token is used only when it is present and non-empty. A non-empty Token in
			// ServiceFaultDetail, checked below, replaces it.
			if (TransactionBody.has("Token")
					&& !TransactionBody.getString("Token").equals("")) {
				encryptedCard = TransactionBody.getString("Token");
			}

			// Both timestamps must be present; a missing one is treated as a server error.
			TransactionHeader.getString("RequestDateTime");
			TransactionHeader.getString("ResponseDatetime");

			if (ServiceFaultDetail.has("Token")
					&& !ServiceFaultDetail.getString("Token").equals("")) {
				encryptedCard = ServiceFaultDetail.getString("Token");
			}
			String ResponseCode = ServiceFaultDetail.getString("ResponseCode");
			String ResponseDesc = ServiceFaultDetail.getString("ResponseDesc");

			mfsResponse = new MfsResponse();

			// RefNo precedence: the fault detail's value is set first, and only if it is
			// non-empty. TransactionBody's RefNo then overwrites it whenever that key exists, even
			// if empty. For example, fault RefNo "A1" with body RefNo "" gives a transaction id of
			// "".
			if (ServiceFaultDetail.has("RefNo")
					&& !ServiceFaultDetail.getString("RefNo").equals("")) {
				mfsResponse.setTransactionId(ServiceFaultDetail.getString("RefNo"));
			}

			if (TransactionBody.has("RefNo")) {
				mfsResponse.setTransactionId(TransactionBody.getString("RefNo"));
			}

			// A non-empty ResponseCode marks failure and is passed through unchanged. An empty
			// code means success, which is reported as "NONE".
			if (ResponseCode.length() > 0) {
				mfsResponse.setResponseCode(ResponseCode);
				mfsResponse.setResult(false);
			} else {

				String AccountStatus = "";

				if (TransactionBody.has("AccountStatus")) {
					AccountStatus = TransactionBody.getString("AccountStatus");
				}

				String Amount = "";
				String OrderNo = "";
				String InstallmentCount = "";


				// Optional fields are copied only when their key exists. If a key is absent, the
				// matching MfsResponse setter is never called.
				if (TransactionBody.has("Amount")) {
					Amount = TransactionBody.getString("Amount");
					mfsResponse.setAmount(Amount);
				}

				if (TransactionBody.has("OrderNo")) {
					OrderNo = TransactionBody.getString("OrderNo");
					mfsResponse.setOrderNo(OrderNo);
				}
				if (TransactionBody.has("InstallmentCount")) {
					InstallmentCount = TransactionBody.getString("InstallmentCount");
					mfsResponse.setInstallmentCount(InstallmentCount);
				}


				// AccountStatus falls back to "" when the key is missing, so card status is always
				// set on the success branch.
				mfsResponse.setCardStatus(AccountStatus);
				mfsResponse.setResult(true);
				mfsResponse.setResponseCode("NONE");

			}
			// Token and description are set on both branches. The token stays "" if neither object
			// held a non-empty Token.
			mfsResponse.setToken(encryptedCard);
			mfsResponse.setResponseDescription(ResponseDesc);

		} catch (JSONException e) {
			// Any JSONException, including one from a missing nested object, throws away partial
			// results and returns a fresh failed response.
			mfsResponse = new MfsResponse();
			mfsResponse.setResult(false);
			mfsResponse.setResponseCode("1000");
			mfsResponse.setResponseDescription("Server error");
		}

		return mfsResponse;
	}
}
