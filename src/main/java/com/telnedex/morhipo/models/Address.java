/*
 * Holds one user address in Gson-mapped fields, can be built from a UserAddresses response object,
 * and can send itself back through the edit-address API with a new mobile phone number.
 * updateAddressWithMobilePhone packs the current fields into a string map and sends it
 * asynchronously. It then hands the address parsed from the server's reply to the caller's
 * callback; this instance itself is not changed.
 */
package com.telnedex.morhipo.models;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.AddNewAddressResponse;
import com.telnedex.morhipo.service.response.UserAddresses;
import com.telnedex.morhipo.utilities.AppUtils;

import java.util.HashMap;

public class Address {
    @SerializedName("ID")
    public Integer ID;
    @SerializedName("UserAddressID")
    public Integer UserAddressID;
    @SerializedName("AddressName")
    public String AddressName;
    @SerializedName("FirstName")
    public String FirstName;
    @SerializedName("LastName")
    public String LastName;
    @SerializedName("AddressLine1")
    public String AddressLine1;
    @SerializedName("AddressLine2")
    public String AddressLine2;
    @SerializedName("PostalCode")
    public String PostalCode;
    @SerializedName("CityID")
    public Integer CityID;
    @SerializedName("CityName")
    public String CityName;
    @SerializedName("CountyID")
    public Integer CountyID;
    @SerializedName("CountyName")
    public String CountyName;
    @SerializedName("DistrictID")
    public Integer DistrictID;
    @SerializedName("DistrictName")
    public String DistrictName;
    @SerializedName("MobilePhoneNo")
    public String MobilePhoneNo;
    @SerializedName("IsCurrentDeliveryAddress")
    public Boolean IsCurrentDeliveryAddress;
    @SerializedName("IsCurrentInvoiceAddress")
    public Boolean IsCurrentInvoiceAddress;

    /**
     * Copies every field except ID, which stays null; UserAddressID takes the source's id.
     */
    public Address(UserAddresses userAddress) {
        UserAddressID = userAddress.getId();
        AddressName = userAddress.getName();
        FirstName = userAddress.getConsigneeFirstName();
        LastName = userAddress.getConsigneeLastName();
        AddressLine1 = userAddress.getAddressLine1();
        AddressLine2 = userAddress.getAddressLine2();
        PostalCode = userAddress.getPostalCode();
        CityID = userAddress.getCityID();
        CityName = userAddress.getCityName();
        CountyID = userAddress.getCountyID();
        CountyName = userAddress.getCountyName();
        DistrictID = userAddress.getDistrictID();
        DistrictName = userAddress.getDistrictName();
        MobilePhoneNo = userAddress.getMobilePhoneNo();
        IsCurrentDeliveryAddress = userAddress.isCurrentDeliveryAddress();
        IsCurrentInvoiceAddress = userAddress.isCurrentInvoiceAddress();
    }

    /**
     * False for null, empty or whitespace-only numbers, so "  " counts as no phone.
     */
    public Boolean hasPhoneData() {
        return MobilePhoneNo != null && !MobilePhoneNo.trim().equals("");
    }

    /**
     * Receives the address object parsed from the server response, not the instance that made the
     * request.
     */
    public interface AddressUpdatedCallback {
        void onAddressUpdated(Address address);
    }

    public void updateAddressWithMobilePhone(String mobilePhoneNo, AddressUpdatedCallback callback) {
        HashMap<String, String> input = new HashMap<>();

        // String.valueOf on a null Integer yields the text "null", so a null UserAddressID, CityID
        // or CountyID is sent as that literal string.
        input.put("addressId", String.valueOf(UserAddressID));
        input.put("name", AddressName);
        input.put("consigneeFirstName", FirstName);
        input.put("consigneeLastName", LastName);
        input.put("addressLine1", AddressLine1);
        input.put("addressLine2", AddressLine2);
        // The country id is the fixed value "1" on every edit.
        input.put("countryId", "1");
        input.put("cityid", String.valueOf(CityID));
        input.put("countyid", String.valueOf(CountyID));
        // The new number goes only into the request; it is not stored in MobilePhoneNo on this
        // object.
        input.put("mobilephoneno", AppUtils.normalizePhone(mobilePhoneNo));
        // A DistrictID of 0 is treated like null, and the key is left out of the request.
        if (DistrictID != null && DistrictID != 0) {
            input.put("districtid", String.valueOf(DistrictID));
        }
        // Only a null postal code is omitted; an empty string is still sent.
        if (PostalCode != null) {
            input.put("postalcode", PostalCode);
        }

        // enqueue returns at once, so the callback runs later, after this method has returned.
        ApiClient.getInstance().shortApi.editAddress(input).enqueue(new BaseCallback<AddNewAddressResponse>() {
            @Override
            public void onSuccess(AddNewAddressResponse addNewAddressResponse) {
                // With a null callback, a successful reply is ignored and nothing is logged.
                if (callback != null) {
                    // Crashlytics breadcrumb; it dereferences Result and EditAddressResult without
                    // a null check.
                    FirebaseCrashlytics.getInstance().log("A/Edit Address: " + addNewAddressResponse.Result.EditAddressResult.AddressLine1);
                    callback.onAddressUpdated(addNewAddressResponse.Result.EditAddressResult);
                }
            }
        });
    }
}
