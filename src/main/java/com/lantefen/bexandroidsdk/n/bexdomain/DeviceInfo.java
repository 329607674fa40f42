/*
 * Has setters but no getters, so other code can fill its fields but never read them back. The
 * values leave the object only through serialization, being Serializable, or the request body it
 * is sent in.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import java.io.Serializable;

/**
 * Client data sent with requests; DeviceInfoHelper.buildDeviceInfo fills it.
 */
public class DeviceInfo implements Serializable {

    /**
     * Every field starts as null until its setter runs, except jailbreak.
     */
    private String appName;
    private String appVersion;
    private String sdkVersion;
    private String deviceOs;
    private String deviceType;
    private String deviceTypeCode;
    private String screenDensity;
    /**
     * A primitive, so it stays false when setJailbreak is never called.
     */
    private boolean jailbreak;
    private String uniqDeviceId;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceTypeCode(String deviceTypeCode) {
        this.deviceTypeCode = deviceTypeCode;
    }

    public void setScreenDensity(String screenDensity) {
        this.screenDensity = screenDensity;
    }

    public void setJailbreak(boolean jailbreak) {
        this.jailbreak = jailbreak;
    }

    public void setUniqDeviceId(String uniqDeviceId) {
        this.uniqDeviceId = uniqDeviceId;
    }
}
