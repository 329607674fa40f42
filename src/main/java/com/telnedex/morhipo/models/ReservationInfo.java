/*
 * Plain holder for a reservation's date text, price plan ID and time slot ID.
 */
package com.telnedex.morhipo.models;

public class ReservationInfo {

    public String date;
    public int pricePlanId;
    public int timeSlotId;
}
