package com.telnedex.morhipo.models;

/**
 * One line of the content list sent to Facebook with purchase and cart events; Gson writes it as
 * {"id": ..., "quantity": n}.
 */
public class FBPurchaseTrackingContent {
    public String id;
    public Integer quantity;

    public void setId(String id) {
        this.id = id;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
