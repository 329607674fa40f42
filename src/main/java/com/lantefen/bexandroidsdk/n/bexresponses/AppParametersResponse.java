package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.BKMNameValuePair;

public class AppParametersResponse extends BaseResponse {

    private BKMNameValuePair[] params;

    /**
     * The value of the first parameter with this name, or null if none has it.
     */
    public String getValueByKey(String key) {
        if (params == null) {
            return null;
        }
        for (BKMNameValuePair p : params) {
            if (p != null && key.equals(p.getName())) {
                return p.getValue();
            }
        }
        return null;
    }
}
