/*
 * Describes the JSON body of an init call for Gson: the top-level "Result" key binds to one nested
 * result object, and each of its fields maps to the key named in its SerializedName. Most entries
 * are on/off flags and the rest are strings, none of which is parsed or checked here. Keys absent
 * from the JSON leave primitive booleans false and strings null, so a missing flag reads as off.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class InitResponse extends BaseResponse {
    /**
     * Null when the body has no "Result" key or it is JSON null, so callers check it before
     * reading any flag.
     */
    @SerializedName("Result")
    public result Result;

    /**
     * Non-static inner class whose fields are all public with no accessors, so callers read and
     * write them directly.
     */
    public class result {

        @SerializedName("IsInMyCardActive")
        public boolean IsInMyCardActive;

        @SerializedName("IsLoyaltyActive")
        public boolean IsLoyaltyActive;

        @SerializedName("IsShopcrowdEnabled")
        public boolean IsShopcrowdEnabled;

        @SerializedName("VisitorGuid")
        public String VisitorGuid;

        /**
         * Kept as raw text; no version parsing or comparison happens in this class.
         */
        @SerializedName("MinVersion")
        public String MinVersion;

        @SerializedName("RecommendedVersion")
        public String RecommendedVersion;

        /**
         * Primitive, so an absent key reads as false and no forced update is signalled.
         */
        @SerializedName("NeedForceUpdate")
        public boolean NeedForceUpdate;

        @SerializedName("NeedRecommendedUpdate")
        public boolean NeedRecommendedUpdate;

        @SerializedName("IsBasKazan111Active")
        public boolean IsBasKazan111Active;

        /**
         * The only boxed Boolean here: unlike the primitive flags it stays null when the key is
         * absent, so check for null before unboxing to avoid a NullPointerException.
         */
        @SerializedName("BasKazanIsActive")
        public Boolean BasKazanIsActive;

        @SerializedName("BasKazanGameId")
        public String BasKazanGameId;

        @SerializedName("BasKazanLandingImage")
        public String BasKazanLandingImage;

        @SerializedName("BasKazanLandingBackgroundColor")
        public String BasKazanLandingBackgroundColor;

        @SerializedName("BasKazanLandingBackButtonImage")
        public String BasKazanLandingBackButtonImage;

        @SerializedName("BasKazanButtonImage")
        public String BasKazanButtonImage;

        @SerializedName("BasKazanProfileIcon")
        public String BasKazanProfileIcon;

        @SerializedName("BasKazanProfileBackgroundColor")
        public String BasKazanProfileBackgroundColor;

        @SerializedName("BasKazanProfileRightImage")
        public String BasKazanProfileRightImage;

        @SerializedName("BasKazanProfileTextColor")
        public String BasKazanProfileTextColor;

        /**
         * A separate key from BasKazanIsActive and IsBasKazan111Active; each is filled
         * independently, so their values can differ.
         */
        @SerializedName("IsBasKazanActive")
        public boolean IsBasKazanActive;

        @SerializedName("IsBasKazanBlackFriday")
        public boolean IsBasKazanBlackFriday;

        @SerializedName("IsHepsiExpressEnabled")
        public boolean IsHepsiExpressEnabled;

        @SerializedName("DigitalInvoice")
        public String DigitalInvoice;

        @SerializedName("EnableNewLoyalty")
        public boolean EnableNewLoyalty;

        @SerializedName("IsStoryEnabled")
        public boolean IsStoryEnabled;

        @SerializedName("IsReturnOrdersEnabled")
        public boolean IsReturnOrdersEnabled;

        /**
         * Declared as String, so the JSON value must be a string or null; a nested JSON object
         * here makes Gson throw JsonSyntaxException.
         */
        @SerializedName("ThirdParty")
        public String ThirdParty;

        /**
         * Same String binding as ThirdParty above; an object-valued key fails to parse.
         */
        @SerializedName("WebViewUrls")
        public String WebViewUrls;

        @SerializedName("StartScreen")
        public String StartScreen;

        @SerializedName("IsRegisterDeviceRequestEnabled")
        public boolean IsRegisterDeviceRequestEnabled;

        @SerializedName("SkipAddressStepForPayment")
        public boolean SkipAddressStepForPayment;

        @SerializedName("IsMenuEnabled")
        public boolean IsMenuEnabled;

        @SerializedName("IsSearchAutocompleteEnabled")
        public boolean IsSearchAutocompleteEnabled;

        @SerializedName("IsWideEyesSimilarMobileEnabled")
        public boolean IsWideEyesSimilarMobileEnabled;

        @SerializedName("IsNewCategoryTreeEnabled")
        public boolean IsNewCategoryTreeEnabled;

        @SerializedName("LoyaltyLandingPage")
        public String LoyaltyLandingPage;

        @SerializedName("IsVisilabsStoryEnabled")
        public boolean IsVisilabsStoryEnabled;

        /**
         * Key starts with a lower-case i, unlike the others; Gson matches SerializedName exactly,
         * so the JSON must spell it this way.
         */
        @SerializedName("isRMAenabled")
        public boolean isRMAenabled;

        @SerializedName("IsMivetraActive")
        public boolean IsMivetraActive;

        @SerializedName("IsMivetraSdataFeedActive")
        public boolean IsMivetraSdataFeedActive;

        @SerializedName("IsMasterpassConfigEnabled")
        public boolean IsMasterpassConfigEnabled;

        @SerializedName("IsShowcaseEnabled")
        public boolean IsShowcaseEnabled;

        @SerializedName("IsPsStoryEnabled")
        public boolean IsPsStoryEnabled;
        @SerializedName("IsNotificationCenterEnabled")
        public boolean IsNotificationCenterEnabled;
        @SerializedName("IsCheckoutViewsVisible")
        public boolean IsCheckoutViewsVisible;

        @SerializedName("IsFavoritesButtonEnabled")
        public boolean IsFavoritesButtonEnabled;
        @SerializedName("IsFavoritesPageEnabled")
        public boolean IsFavoritesPageEnabled;

        @SerializedName("AppReviewEnabled")
        public boolean AppReviewEnabled;

        @SerializedName("IsMorhipoMarketVisible")
        public boolean IsMorhipoMarketVisible;
        @SerializedName("IsRegisterDeviceUserRequestEnabled")
        public boolean IsRegisterDeviceUserRequestEnabled;

        /**
         * Like the other primitive flags, false whenever the key is omitted.
         */
        @SerializedName("IsCCChecked")
        public boolean IsCCChecked;
    }

}
