/*
 * Holds the ID, quantity, reason code and integration code of one ordered product.
 */
package com.telnedex.morhipo.models;

public class OrderProducts {

    public int orderProductId;
    public int qty;
    public String reasonCode;
    public String integrationCode;


}
