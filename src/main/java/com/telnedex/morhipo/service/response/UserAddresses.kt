/*
 * Holds one user address as parsed from a JSON response, with Gson binding each property to the
 * capitalized JSON key named in its @SerializedName annotation.
 */
package com.telnedex.morhipo.service.response

import com.google.gson.annotations.SerializedName

/**
 * Properties can be renamed freely, but the annotation strings must match the response keys
 * exactly, or Gson leaves that property unfilled. When a key is absent, Gson skips the constructor
 * and leaves the JVM default despite the non-null Kotlin types: null for String and
 * AddressLocation, 0 for Int, false for Boolean. The nested "AddressLocation" object is parsed
 * into its own AddressLocation type the same way.
 */
data class UserAddresses(
    @SerializedName("ID")
    val id: Int,
    @SerializedName("Name")
    val name: String,
    @SerializedName("ConsigneeFirstName")
    val consigneeFirstName:String,
    @SerializedName("ConsigneeLastName")
    val consigneeLastName:String,
    @SerializedName("CompanyName")
    val companyName:String,
    @SerializedName("AddressLine1")
    val addressLine1:String,
    @SerializedName("AddressLine2")
    val addressLine2:String,
    @SerializedName("PostalCode")
    val postalCode:String,
    @SerializedName("CountryName")
    val countryName:String,
    @SerializedName("CityName")
    val cityName:String,
    @SerializedName("DistrictName")
    val districtName:String,
    @SerializedName("CountyName")
    val countyName:String,
    @SerializedName("CountryID")
    val countryID:Int,
    @SerializedName("CityID")
    val cityID:Int,
    @SerializedName("DistrictID")
    val districtID:Int,
    @SerializedName("CountyID")
    val countyID:Int,
    @SerializedName("HomePhoneNo")
    val homePhoneNo:String,
    @SerializedName("MobilePhoneNo")
    val mobilePhoneNo:String,
    @SerializedName("IsPersonalInvoice")
    val isPersonalInvoice:Boolean,
    @SerializedName("Title")
    val title:String,
    @SerializedName("TaxNo")
    val taxNo:String,
    @SerializedName("IdentityNo")
    val identityNo:String,
    @SerializedName("UserID")
    val userID:Int,
    @SerializedName("AddressLocation")
    val addressLocation: AddressLocation,
    @SerializedName("TaxOffice")
    val taxOffice:String,
    @SerializedName("UsableForBilling")
    val usableForBilling:Boolean,
    @SerializedName("IsCurrentInvoiceAddress")
    val isCurrentInvoiceAddress:Boolean,
    @SerializedName("IsCurrentDeliveryAddress")
    val isCurrentDeliveryAddress:Boolean,
    @SerializedName("IsTaxAmenable")
    val isTaxAmenable:Boolean,
    @SerializedName("IsSelectedAddress")
    val isSelectedAddress:Boolean,
    @SerializedName("IsActive")
    val isActive:Boolean,
    @SerializedName("CityIntegrationCode")
    val cityIntegrationCode:String,
)
