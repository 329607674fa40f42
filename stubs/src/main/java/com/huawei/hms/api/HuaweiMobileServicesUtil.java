// Stand-in for the Huawei Mobile Services SDK (com.huawei.hms), which no registry here serves: only the members this app calls.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiMobileServicesUtil {
    /**
     * Returns 0 when HMS Core can be used. There is none behind this stand-in, so it always returns
     * 1, meaning the services are missing.
     */
    public static int isHuaweiMobileServicesAvailable(Context context) {
        return 1;
    }
}
