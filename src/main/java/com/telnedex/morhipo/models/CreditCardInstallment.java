/*
 * Gson model of one credit card installment option. count and pricePerMonth are primitives, so a
 * missing key leaves them at 0.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

public class CreditCardInstallment {
    @SerializedName("Count")
    public int count;
    @SerializedName("InstalmentPrice")
    public Float InstalmentPrice;
    @SerializedName("Rate")
    public Float Rate;
    @SerializedName("MaturityDifference")
    public Float MaturityDifference;
    @SerializedName("InstallmentID")
    public Integer InstallmentID;
    @SerializedName("InstallmentName")
    public String InstallmentName;
    /**
     * Filled from the JSON key TotalPricePerMonth.
     */
    @SerializedName("TotalPricePerMonth")
    public double pricePerMonth;
}
