package com.lantefen.bexandroidsdk.n.bexrequests;

import com.lantefen.bexandroidsdk.n.bexdomain.DeviceInfo;

/**
 * Checks a card's first six digits against the ticket.
 */
public class CheckBinWithTicket {

    private String bin;
    private String ticketId;
    private DeviceInfo clientInfo;

    public CheckBinWithTicket(String bin, String ticketId, DeviceInfo clientInfo) {
        this.bin = bin;
        this.ticketId = ticketId;
        this.clientInfo = clientInfo;
    }
}
