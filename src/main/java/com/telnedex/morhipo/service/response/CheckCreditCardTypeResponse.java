/*
 * Maps a card check reply whose Result describes the card: a bank integration code, a name, a
 * default CVC value, and flags for 3D Secure, debit, foreign card and CVC requirement.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class CheckCreditCardTypeResponse extends BaseResponse {
	@SerializedName("Result")
	public result Result;
	
    public class result
    {
        @SerializedName("BankIntegrationCode")
        public String BankIntegrationCode;

        @SerializedName("CardName")
        public String CardName;

        @SerializedName("DefaultCVCValue")
        public String DefaultCVCValue;

        @SerializedName("Force3DSecure")
        public boolean Force3DSecure;

        /**
         * Read from the JSON key with a leading underscore, _IsCVCRequired, not IsCVCRequired.
         */
        @SerializedName("_IsCVCRequired")
        public boolean IsCVCRequired;

        @SerializedName("IsDebit")
        public boolean IsDebit;

        @SerializedName("IsForeignCard")
        public boolean IsForeignCard;

        @SerializedName("IsMobileApp3DSecureEnabled")
        public boolean IsMobileApp3DSecureEnabled;	
    }
}
