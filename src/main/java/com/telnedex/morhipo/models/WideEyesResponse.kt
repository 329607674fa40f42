/*
 * Gson-mapped response whose "Result" key holds a list of product entries, each giving model,
 * variant, brand, color and campaign IDs along with names, prices and media and page URLs.
 */
package com.telnedex.morhipo.models

import com.google.gson.annotations.SerializedName
import com.telnedex.morhipo.service.response.BaseResponse

class WideEyesResponse : BaseResponse() {
    /**
     * The element type is the nested Result below, which inside WideEyesResponse shadows this
     * package's address Result class; a missing key leaves the list null.
     */
    @SerializedName("Result")
    var result: ArrayList<Result>? = null

    /**
     * Declared inner, so each instance holds a reference to an enclosing WideEyesResponse and
     * cannot be built without one.
     */
    inner class Result(
        @SerializedName("Id")
        val id: Int,
        @SerializedName("ModelId")
        val modelID: Int,
        @SerializedName("VariantId")
        val variantID: Int,
        @SerializedName("ProductId")
        val productID: Int,
        @SerializedName("ModelName")
        val modelName: String,
        @SerializedName("ModelFriendlyUrl")
        val modelFriendlyURL: String? = null,
        @SerializedName("MediaUrl")
        val mediaURL: String,
        @SerializedName("BrandName")
        val brandName: String,
        @SerializedName("BrandID")
        val brandID: Int,
        @SerializedName("ColorID")
        val colorID: Int,
        @SerializedName("ColorName")
        val colorName: String? = null,
        @SerializedName("ProductTypeID")
        val productTypeID: Int,
        @SerializedName("OrderCount")
        val orderCount: Int,
        @SerializedName("GroupedProductTypeID")
        val groupedProductTypeID: Int,
        @SerializedName("Price")
        val price: Double,
        @SerializedName("OldPrice")
        val oldPrice: Double,
        @SerializedName("FriendlyName")
        val friendlyName: String? = null,
        @SerializedName("Url")
        val url: String,
        @SerializedName("CampaignID")
        val campaignID: Int
    )
}
