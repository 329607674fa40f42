/*
 * Plain holder for a return request: user, return channel, order code, cargo firm and the order
 * products.
 */
package com.telnedex.morhipo.models;

import java.util.ArrayList;

public class EasyReturnRequest {
    public int userId;
    public String returnChannel;
    public ArrayList<OrderProducts> orderProducts;
    public String orderCode;
    public String cargoFirm;

}
