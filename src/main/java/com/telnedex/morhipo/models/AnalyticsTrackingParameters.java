/*
 * Gson-serializable set of a user's analytics tracking values: id, gender, numbered sdata slots,
 * customer type, cart id, mhash and hashed contact identifiers. The static factory
 * setParametersFromNewModel copies each value one-to-one from an AnalyticsParameters model into a
 * fresh instance. This class therefore gives that same data its JSON shape under the key names in
 * the annotations.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.data.models.AnalyticsParameters;

public class AnalyticsTrackingParameters {
    /* USER */
    @SerializedName("UserID")
    public Integer UserID;

    /**
     * Defaulting to "" means an instance built with new serializes these keys as empty strings,
     * where Gson would by default drop a null field.
     */
    @SerializedName("User_Gender")
    public String userGender = "";

    /**
     * The sdata slots are not contiguous: 9, 10, 18 and 24 have no field. Adding one needs both a
     * field here and a copy line in the factory.
     */
    @SerializedName("sdata1")
    public String sdata1 = "";

    @SerializedName("sdata2")
    public String sdata2 = "";

    @SerializedName("sdata3")
    public String sdata3 = "";

    @SerializedName("sdata4")
    public String sdata4 = "";

    @SerializedName("sdata5")
    public String sdata5 = "";

    @SerializedName("sdata6")
    public String sdata6 = "";

    @SerializedName("sdata7")
    public String sdata7 = "";

    @SerializedName("sdata8")
    public String sdata8 = "";

    @SerializedName("sdata11")
    public String sdata11 = "";

    @SerializedName("sdata12")
    public String sdata12 = "";

    @SerializedName("sdata13")
    public String sdata13 = "";

    @SerializedName("sdata14")
    public String sdata14 = "";

    @SerializedName("sdata15")
    public String sdata15 = "";

    @SerializedName("sdata16")
    public String sdata16 = "";

    @SerializedName("sdata17")
    public String sdata17 = "";

    @SerializedName("sdata19")
    public String sdata19 = "";

    @SerializedName("sdata20")
    public String sdata20 = "";

    @SerializedName("sdata21")
    public String sdata21 = "";

    @SerializedName("sdata22")
    public String sdata22 = "";

    @SerializedName("sdata23")
    public String sdata23 = "";

    @SerializedName("sdata25")
    public String sdata25 = "";

    @SerializedName("sdata26")
    public String sdata26 = "";

    /**
     * No default, so this and the fields below stay null, and Gson omits them by default until
     * they are set.
     */
    @SerializedName("customer_type")
    public String customerType;

    @SerializedName("CartID")
    public String CartID;

    @SerializedName("mhash")
    public String mhash;

    @SerializedName("HashedEmail")
    public String hashedEmail;

    @SerializedName("HashedPhone")
    public String hashedPhone;


    /**
     * Builds a new instance rather than changing an existing one. Every field takes the getter's
     * value as is, including null, which replaces the "" defaults. The defaults therefore only
     * survive on instances made with new. A null argument throws NullPointerException on the first
     * getter call.
     */
    public static AnalyticsTrackingParameters setParametersFromNewModel(AnalyticsParameters analyticsParameters) {
        AnalyticsTrackingParameters analyticsTrackingParameters = new AnalyticsTrackingParameters();

        analyticsTrackingParameters.UserID = analyticsParameters.getUserId();
        analyticsTrackingParameters.userGender = analyticsParameters.getUserGender();

        // The copied slots follow the same numbering gaps as the fields.
        analyticsTrackingParameters.sdata1 = analyticsParameters.getSdata1();
        analyticsTrackingParameters.sdata2 = analyticsParameters.getSdata2();
        analyticsTrackingParameters.sdata3 = analyticsParameters.getSdata3();
        analyticsTrackingParameters.sdata4 = analyticsParameters.getSdata4();
        analyticsTrackingParameters.sdata5 = analyticsParameters.getSdata5();
        analyticsTrackingParameters.sdata6 = analyticsParameters.getSdata6();
        analyticsTrackingParameters.sdata7 = analyticsParameters.getSdata7();
        analyticsTrackingParameters.sdata8 = analyticsParameters.getSdata8();
        analyticsTrackingParameters.sdata11 = analyticsParameters.getSdata11();
        analyticsTrackingParameters.sdata12 = analyticsParameters.getSdata12();
        analyticsTrackingParameters.sdata13 = analyticsParameters.getSdata13();
        analyticsTrackingParameters.sdata14 = analyticsParameters.getSdata14();
        analyticsTrackingParameters.sdata15 = analyticsParameters.getSdata15();
        analyticsTrackingParameters.sdata16 = analyticsParameters.getSdata16();
        analyticsTrackingParameters.sdata17 = analyticsParameters.getSdata17();
        analyticsTrackingParameters.sdata19 = analyticsParameters.getSdata19();
        analyticsTrackingParameters.sdata20 = analyticsParameters.getSdata20();
        analyticsTrackingParameters.sdata21 = analyticsParameters.getSdata21();
        analyticsTrackingParameters.sdata22 = analyticsParameters.getSdata22();
        analyticsTrackingParameters.sdata23 = analyticsParameters.getSdata23();
        analyticsTrackingParameters.sdata25 = analyticsParameters.getSdata25();
        analyticsTrackingParameters.sdata26 = analyticsParameters.getSdata26();

        analyticsTrackingParameters.customerType = analyticsParameters.getCustomerType();
        analyticsTrackingParameters.CartID = analyticsParameters.getCartId();

        // The hashed values are copied as they are; no hashing happens here.
        analyticsTrackingParameters.hashedEmail = analyticsParameters.getHashedEmail();
        analyticsTrackingParameters.hashedPhone = analyticsParameters.getHashedPhone();

        analyticsTrackingParameters.mhash = analyticsParameters.getMhash();

        return analyticsTrackingParameters;
    }
}
