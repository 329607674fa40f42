/*
 * Gson model of a gift card with its type, amount, expiry as a DotNetDate2, usage flag, code,
 * condition texts and credit note GUID.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.service.helpers.DotNetDate2;

public class GiftCard {
    @SerializedName("ID")
    public Integer ID;
    @SerializedName("TypeID")
    public Integer TypeID;
    @SerializedName("Amount")
    public Double Amount;
    @SerializedName("ExpireDate")
    public DotNetDate2 ExpireDate;
    /**
     * Primitive, so a missing IsUsed key reads as false.
     */
    @SerializedName("IsUsed")
    public boolean IsUsed;
    @SerializedName("Name")
    public String Name;
    @SerializedName("GiftCardCode")
    public String GiftCardCode;
    @SerializedName("CardCondition")
    public String CardCondition;
    @SerializedName("ConditionDescription")
    public String ConditionDescription;
    @SerializedName("CreditNoteGUID")
    public String CreditNoteGUID;
    @SerializedName("CardValue")
    public String CardValue;
}
