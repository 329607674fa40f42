// Stand-in for Huawei AppGallery Connect's services config (Huawei's own repository, not served here): the app
// ships no agconnect-services.json, so every key reads as absent.
package com.huawei.agconnect.config;

import android.content.Context;

public final class AGConnectServicesConfig {

    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String key) {
        return null;
    }
}
