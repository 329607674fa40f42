package com.lantefen.bexandroidsdk.n.bexresponses;

import java.util.List;

/**
 * Answer to a reset start: either the code has already been sent (to the phone or e-mail the
 * process type names), or the user must pick one of the listed phones. Each phone comes with an
 * encrypted entry at the same index, which is what the selection sends back.
 */
public class StartForgetPasswordResponse extends BaseResponse {

    private boolean sended;
    private String proccesType;
    private String msisdn;
    private boolean tcknRequired;
    private List<String> msisdnList;
    private List<String> encryptedList;

    public boolean isSended() {
        return sended;
    }

    public String getProccesType() {
        return proccesType;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public boolean isTcknRequired() {
        return tcknRequired;
    }

    public List<String> getMsisdnList() {
        return msisdnList;
    }

    public List<String> getEncryptedList() {
        return encryptedList;
    }
}
