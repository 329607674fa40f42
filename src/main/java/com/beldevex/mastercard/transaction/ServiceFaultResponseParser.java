/*
 * Turns the wallet service's JSON answer into an MfsResponse in one pass: the three nested objects
 * are looked up first, then the token, reference number and 3-D Secure URLs are copied, with
 * fault-detail and body values merged, and the result flag follows ResponseCode. Malformed JSON or
 * any missing required key ends in the JSONException branch, so that exception never reaches the
 * caller.
 */
package com.beldevex.mastercard.transaction;

import com.beldevex.common.MfsResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the service's usual answer: Data.Body.Response.Result (header and body) and
 * Data.Body.Fault.Detail.ServiceFaultDetail. An empty ResponseCode means success ("NONE").
 */
class ServiceFaultResponseParser {

	static MfsResponse parse(String response) {

		MfsResponse mfsResponse = null;
		try {
			JSONObject un = new JSONObject(response);
			JSONObject TransactionHeader = un.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionHeader");
			JSONObject TransactionBody = un.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
			// The Fault path is required even on success; an answer without it falls to the catch
			// branch as code 1000.
			JSONObject ServiceFaultDetail = un.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");


			String encryptedCard = "";

			if (TransactionBody.has("Token")
					&& !TransactionBody.getString("Token").equals("")) {
				encryptedCard = TransactionBody.getString("Token");
			}

			// Both timestamps must be present; a missing one is treated as a server error.
			TransactionHeader.getString("RequestDateTime");
			TransactionHeader.getString("ResponseDatetime");

			// A non-empty fault-detail Token overrides the body's: body "A" and fault "B" give
			// "B", while a fault Token of "" keeps "A".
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

			// The body's RefNo is set last and without an emptiness check, so it overrides the
			// fault detail's RefNo even when it is an empty string.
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

			// For example, ResponseCode "05" gives result false with code "05".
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
			// The fallback has no token, transaction id or internal codes; callers see only code
			// 1000 and the fixed description.
			mfsResponse = new MfsResponse();
			mfsResponse.setResult(false);
			mfsResponse.setResponseCode("1000");
			mfsResponse.setResponseDescription("Server error");
		}

		return mfsResponse;
	}
}
