/*
 * Groups one order's code, cargo firm and delivery text with its line items and the return reasons
 * that can be chosen, using types from the order detail response.
 */
package com.telnedex.morhipo.models;

import com.telnedex.morhipo.service.response.GetOrderDetailResponse;
import com.telnedex.morhipo.service.response.LineItem;

import java.util.ArrayList;

public class RmaList {

    public String OrderCode;
    public String cargoFirm;
    public String estimatedDeliveryDateRangeText;
    public ArrayList<LineItem> lineItems;
    public ArrayList<GetOrderDetailResponse.ReturnReason> returnReasonList;

}
