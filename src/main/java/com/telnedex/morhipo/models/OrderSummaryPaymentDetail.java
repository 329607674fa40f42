/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.telnedex.morhipo.models;

public class OrderSummaryPaymentDetail {
}
