/*
 * Maps a reply whose Result gathers order details: card and POS names, delivery type, shipping,
 * tax and revenue amounts, a list of ThirdPartyAwards and a LoyaltyOrderInfoModel. Each award
 * carries its own ExtraData list of names.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CheckoutSuccessfulResponse extends BaseResponse {
	@SerializedName("Result")
	public result Result;
	
    public class result
    {
        @SerializedName("CardSystemName")
        public String CardSystemName;

        @SerializedName("DeliveryType")
        public String DeliveryType;

        @SerializedName("DiscountedShipping")
        public double DiscountedShipping;

        @SerializedName("OrderPosName")
        public String OrderPosName;

        /**
         * An int, so an absent key reads as 0 rather than null.
         */
        @SerializedName("OrderPosResponseTime")
        public int OrderPosResponseTime;

        @SerializedName("Shipping")
        public double Shipping;

        @SerializedName("Tax")
        public double Tax;

        @SerializedName("OrderFirstRevenue")
        public double OrderFirstRevenue;
        
        /**
         * The field shares its name with the nested class it lists; Java keeps field and type
         * names apart, so both resolve.
         */
        @SerializedName("ThirdPartyAwards")
        public ArrayList<ThirdPartyAwards> ThirdPartyAwards;
        
        @SerializedName("LoyaltyOrderInfoModel")
        public LoyaltyOrderInfoModel loyaltyOrderInfoModel;
    }
    
    public class ExtraData {
        @SerializedName("Name")
        public String Name;  
    }
    
    public class LoyaltyOrderInfoModel {
        @SerializedName("HasAnyUnusedLoyaltyGiftCard")
        public  boolean HasAnyUnusedLoyaltyGiftCard;

        @SerializedName("IsLoyaltyGiftCardUsed")
        public  boolean IsLoyaltyGiftCardUsed;

        @SerializedName("UnusedLoyaltyGiftCardCount")
        public  int UnusedLoyaltyGiftCardCount;
    }
    
    public class ThirdPartyAwards {
        /**
         * Stored as a float, while the amounts in result are doubles.
         */
        @SerializedName("Award")
        public float Award;

        @SerializedName("FirmName")
        public String FirmName;
        
        @SerializedName("ExtraData")
        public ArrayList<ExtraData> ExtraData;
        
    }
}
