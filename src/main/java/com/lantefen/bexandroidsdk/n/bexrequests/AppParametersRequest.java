package com.lantefen.bexandroidsdk.n.bexrequests;

import com.lantefen.bexandroidsdk.n.bexdomain.BKMNameValuePair;

/**
 * Asks for app parameters by name; the values come back under the same names.
 */
public class AppParametersRequest {

    private BKMNameValuePair[] params;

    public AppParametersRequest(BKMNameValuePair[] params) {
        this.params = params;
    }
}
