package com.lantefen.bexandroidsdk.n.bexrequests;

import com.lantefen.bexandroidsdk.n.bexdomain.DeviceInfo;

/**
 * Completes a password reset: the code that was sent, the new password and, when asked for, the
 * TCKN. The last reset step fills in the code, the password and the device info.
 */
public class ValidateMsisdnForgetPasswordRequest {

    private String msisdn;
    private String idNo;
    private String code;
    private String newPwd;
    private DeviceInfo deviceInfo;

    public ValidateMsisdnForgetPasswordRequest(String msisdn, String idNo, String code, DeviceInfo deviceInfo) {
        this.msisdn = msisdn;
        this.idNo = idNo;
        this.code = code;
        this.deviceInfo = deviceInfo;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
