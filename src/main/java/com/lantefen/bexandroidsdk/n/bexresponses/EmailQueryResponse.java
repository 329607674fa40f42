/*
 * Adds one flag, hasCard, to the base status and error fields.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

public class EmailQueryResponse extends BaseResponse {

    private boolean hasCard;

    public boolean isHasCard() {
        return hasCard;
    }
}
