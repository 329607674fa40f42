/*
 * Flattened copy of one cart discount object, taken field by field in the constructor.
 */
package com.telnedex.morhipo.models;

import com.telnedex.morhipo.service.response.GetCartResponse;

public class CartCoupon {
    public Integer id;
    public Integer typeID;
    public String name;
    public String message;
    public String priceValue;
    public String description;

    /**
     * The price stays a String exactly as received; nothing is parsed or checked here.
     */
    public CartCoupon(GetCartResponse.cart.DiscountObject discountObject) {
        this.id = discountObject.ID;
        this.typeID = discountObject.TypeID;
        this.message = discountObject.Message;
        this.priceValue = discountObject.Price;
        this.name = discountObject.Name;
        this.description = discountObject.Description;
    }
}
