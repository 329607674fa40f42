package com.obsalio;

import com.google.gson.annotations.SerializedName;

/**
 * Reports that push was enabled or disabled by one source (PushManager.PUSH_STATE_SOURCE_*).
 */
class RequestPushState extends RequestBase {

    @SerializedName("source")
    private int source;

    @SerializedName("enabled")
    private boolean enabled;

    RequestPushState(int source, boolean enabled) {
        this.source = source;
        this.enabled = enabled;
    }

    @Override
    String getPath() {
        return enabled ? "/push/enable" : "/push/disable";
    }
}
