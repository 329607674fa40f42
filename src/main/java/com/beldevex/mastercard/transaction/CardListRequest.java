/*
 * Holds the card-list request fields for Gson serialization and turns the JSON reply into an
 * MfsResponse that carries Card objects. parseCardList first requires the Result and Fault paths,
 * the header timestamps and four fault-detail strings. It returns early with the server's codes
 * when ResponseCode is non-empty. Otherwise it walks TransactionBody.ListItems.ListItem and fills
 * parallel lists, one entry per item in each list, with optional keys defaulting to "". These
 * lists are stored in a CardListData and then zipped by index into Card objects. Structural JSON
 * errors produce code "1000", and a failure while reading the item list produces
 * "E_NO_CARD_FOUND".
 */
package com.beldevex.mastercard.transaction;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.beldevex.common.Card;
import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.model.CardListData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardListRequest {

	@SerializedName("token")
	@Since(1.0)
	public String token;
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

	@SerializedName("clientIp")
	@Since(1.0)
	public String clientIp;

	@SerializedName("msisdn")
	@Since(1.0)
	public String msisdn;

	@SerializedName("listType")
	@Since(1.0)
	public String listType;

	/**
	 * Parameter order differs from field order: dateTime comes before referenceNo, and sendSms
	 * comes after it. Positional callers must follow this signature.
	 */
	public CardListRequest(String token, String clientId, String dateTime,
			String referenceNo, String sendSms, String sendSmsLanguage,
			String clientIp, String msisdn, String listType) {

		this.token = token;
		this.clientId = clientId;
		this.sendSms = sendSms;
		this.dateTime = dateTime;
		this.referenceNo = referenceNo;
		this.sendSmsLanguage = sendSmsLanguage;
		this.clientIp = clientIp;
		this.msisdn = msisdn;
		this.listType = listType;

	}

	public MfsResponse parseCardList(String response) {

		MfsResponse mfsResponse;
		CardListData cardListData;
		try {


			JSONObject un = new JSONObject(response);
			JSONObject TransactionHeader = un.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionHeader");
			JSONObject TransactionBody = un.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
			JSONObject ServiceFaultDetail = un.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

			// Both timestamps must be present; a missing one is treated as a server error.
			TransactionHeader.getString("RequestDateTime");
			TransactionHeader.getString("ResponseDatetime");

			// All four fault-detail strings are required. A missing InternalResponseCode or
			// InternalResponseMessage throws a JSONException, which ends in code "1000".
			String ResponseCode = ServiceFaultDetail.getString("ResponseCode");
			String ResponseDesc = ServiceFaultDetail.getString("ResponseDesc");
			String InternalResponseCode = ServiceFaultDetail.getString("InternalResponseCode");
			String InternalResponseMessage = ServiceFaultDetail.getString("InternalResponseMessage");

			cardListData = new CardListData();
			mfsResponse = new MfsResponse();

			// A non-empty fault-detail RefNo is set first. A RefNo key in TransactionBody then
			// overwrites it, even when that value is empty.
			if (ServiceFaultDetail.has("RefNo")
					&& !ServiceFaultDetail.getString("RefNo").equals("")) {
				mfsResponse.setTransactionId(ServiceFaultDetail.getString("RefNo"));
			}

			if (TransactionBody.has("RefNo")) {
				mfsResponse.setTransactionId(TransactionBody.getString("RefNo"));
			}

			// A non-empty ResponseCode returns at once with the server's codes and result false.
			// The item list is never read, so no cards are set.
			if (ResponseCode.length() > 0) {
				mfsResponse.setResponseCode(ResponseCode);
				mfsResponse.setResponseDescription(ResponseDesc);
				mfsResponse.setInternalResponseCode(InternalResponseCode);
				mfsResponse.setInternalResponseDescription(InternalResponseMessage);
				mfsResponse.setResult(false);
				return mfsResponse;
			}
			String Name = "";
			String Value1 = "";
			String Value2 = "";
			String PromptCpin = "";
			// These lists are parallel. Each loop pass appends exactly one entry to every list, so
			// index i in any of them refers to the same ListItem.
			ArrayList<String> names = new ArrayList<String>();
			ArrayList<String> values = new ArrayList<String>();
			ArrayList<String> promptCpins = new ArrayList<String>();
			ArrayList<String> mValue2s = new ArrayList<String>();
			ArrayList<String> masterpassMemberCodes = new ArrayList<String>();
			ArrayList<String> cardStatuses = new ArrayList<String>();
			ArrayList<String> bankIcas = new ArrayList<String>();
			ArrayList<String> cardAlias = new ArrayList<String>();
			ArrayList<String> loyaltyCodes = new ArrayList<>();
			ArrayList<String> uniqueIds = new ArrayList<>();
			ArrayList<String> eftCodes = new ArrayList<>();

			// This inner try catches any exception while reading items, such as missing ListItems
			// or ListItem, or an item without Name or Value1. It reports E_NO_CARD_FOUND with
			// result false instead of a server error, and any partly filled lists are dropped.
			try {

				JSONArray arr = TransactionBody.getJSONObject("ListItems").getJSONArray("ListItem");
				JSONObject cardListItem = null;


				for (int e = 0; e < arr.length(); e++) {
					cardListItem = arr.getJSONObject(e);
					Name = cardListItem.getString("Name");
					// PromptCpin and Value2 are reset on every pass, so when the key is absent a
					// value from the previous item never carries over.
					PromptCpin = "";
					if (cardListItem.has("PromptCpin")) {
						PromptCpin = cardListItem.getString("PromptCpin");
					}

					Value1 = cardListItem.getString("Value1");

					if (cardListItem.has("Value2")) {
						Value2 = cardListItem.getString("Value2");
					} else {
						Value2 = "";
					}

					String masterPassMembeCode = "";

					if (cardListItem.has("IsMasterPassMember")) {
						masterPassMembeCode = cardListItem.getString("IsMasterPassMember");
					}


					String cardStatus = "";
					if (cardListItem.has("CardStatus")) {
						cardStatus = cardListItem.getString("CardStatus");
					}


					String bankIcaItem = "";
					if (cardListItem.has("BankIca")) {
						bankIcaItem = cardListItem.getString("BankIca");
					}


					String cardAliasItem = "";
					if (cardListItem.has("ProductName")) {
						cardAliasItem = cardListItem.getString("ProductName");
					}

					String loyaltyCodeItem = "";
					if (cardListItem.has("LoyaltyCode")) {
						loyaltyCodeItem = cardListItem.getString("LoyaltyCode");
					}
					String uniqueId = "";
					if (cardListItem.has("UniqueId")) {
						uniqueId = cardListItem.getString("UniqueId");
					}
					String eftCodeItem = "";
					if (cardListItem.has("EftCode")) {
						eftCodeItem = cardListItem.getString("EftCode");
					}


					masterpassMemberCodes.add(masterPassMembeCode);
					names.add(Name);
					values.add(Value1);
					promptCpins.add(PromptCpin);
					mValue2s.add(Value2);
					cardStatuses.add(cardStatus);
					cardAlias.add(cardAliasItem);
					loyaltyCodes.add(loyaltyCodeItem);
					bankIcas.add(bankIcaItem);
					uniqueIds.add(uniqueId);
					eftCodes.add(eftCodeItem);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				mfsResponse.setResponseCode("E_NO_CARD_FOUND");
				mfsResponse.setResult(false);
				return mfsResponse;
			}

			// CardListData only stores the lists here. The Card loop below reads them back by the
			// same index.
			cardListData.setNames(names);
			cardListData.setValues(values);
			cardListData.setValue2s(mValue2s);
			cardListData.setMasterPassMemberCodes(masterpassMemberCodes);
			cardListData.setCardStatuses(cardStatuses);
			cardListData.setBankIcas(bankIcas);
			cardListData.setLoyaltyCodes(loyaltyCodes);
			cardListData.setProductNames(cardAlias);
			cardListData.setUniqueIds(uniqueIds);
			cardListData.setEftCodes(eftCodes);
			cardListData.setPromptCpins(promptCpins);

			if (ResponseCode.length() > 0) {
				mfsResponse.setResponseCode(ResponseCode);
				mfsResponse.setResponseDescription(ResponseDesc);
				mfsResponse.setInternalResponseCode(InternalResponseCode);
				mfsResponse.setInternalResponseDescription(InternalResponseMessage);
				mfsResponse.setResult(false);
				mfsResponse.setToken(token);
			} else {
				// Each Card takes nine values from the same index i, in the positional order of
				// the Card constructor. An item with two cards gives i = 0 and 1.
				ArrayList<Card> cards = new ArrayList<Card>();
				for (int i = 0; i < cardListData.getNames().size(); i++) {
					Card card = new Card(cardListData.getNames().get(i),
							cardListData.getValues().get(i), cardListData.getValue2s().get(i),
							cardListData.getPromptCpins().get(i),
							cardListData.getMasterPassMemberCodes().get(i),
							cardListData.getBankIcas().get(i),
							cardListData.getCardStatuses().get(i),
							cardListData.getProductNames().get(i),
							cardListData.getLoyaltyCodes().get(i));
					cards.add(card);
				}
				mfsResponse.setCards(cards);
				// Success here reports an empty response code, not "NONE". An empty ListItem array
				// yields zero cards, which is reported as E_NO_CARD_FOUND with result false.
				mfsResponse.setResponseCode("");
				if (cards.size() == 0) {
					mfsResponse.setResponseCode("E_NO_CARD_FOUND");
					mfsResponse.setResult(false);
				} else {
					mfsResponse.setResult(true);
				}
			}

		} catch (JSONException e) {
			// A JSONException from the outer steps replaces whatever was built with a fresh failed
			// response coded "1000".
			mfsResponse = new MfsResponse();
			mfsResponse.setResult(false);
			mfsResponse.setResponseCode("1000");
			mfsResponse.setResponseDescription("Server error");
		}

		return mfsResponse;
	}
}
