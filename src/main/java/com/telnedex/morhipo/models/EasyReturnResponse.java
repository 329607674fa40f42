/*
 * Gson model of the reply to a return request. Result carries the success flag, the RMA code and
 * the request and cancel messages. It also holds the shipping company's name, logo and
 * nearest-office URLs, and name, brand, color, size and image summaries of the products.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.service.response.BaseResponse;

import java.util.ArrayList;

public class EasyReturnResponse extends BaseResponse{
    @SerializedName("Result")
    public Result result;

    public class Result {
        /**
         * Primitive, so an absent ServiceSuccess key reads as false.
         */
        @SerializedName("ServiceSuccess")
        public boolean ServiceSuccess;

        @SerializedName("RmaCode")
        public String RmaCode;

        @SerializedName("RmaRequestMessage")
        public String RmaRequestMessage;

        @SerializedName("ReturnCancelMessage")
        public String ReturnCancelMessage;

        @SerializedName("ShippingCompany")
        public ShippingCompany shippingCompany;

        @SerializedName("Products")
        public ArrayList<Product> Products;

    }

    /**
     * Names and links for the shipping company given in the result.
     */
    public class ShippingCompany {
        @SerializedName("CompanyName")
        public String CompanyName;

        @SerializedName("ShippingFirmLogoUrl")
        public String ShippingFirmLogoUrl;

        @SerializedName("NearestShippingOfficeUrl")
        public String NearestShippingOfficeUrl;

    }

    /**
     * Display summary of one returned product; color and size come as plain text.
     */
    public class Product {
        @SerializedName("ProductImage")
        public String ProductImage;

        @SerializedName("Name")
        public String Name;

        @SerializedName("Brand")
        public String Brand;

        @SerializedName("Color")
        public String Color;

        @SerializedName("Size")
        public String Size;

    }
}
