// Stand-in for the Huawei Mobile Services SDK (com.huawei.hms), which no registry here serves: only the members this app calls.
package com.huawei.hms.aaid;

import android.content.Context;

/** Hands out the push token. Without HMS Core behind this stand-in there is no token to give. */
public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** Returns the push token for the app id and scope; here always the empty string. */
    public String getToken(String appId, String scope) {
        return "";
    }
}
