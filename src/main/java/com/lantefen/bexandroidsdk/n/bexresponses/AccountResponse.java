package com.lantefen.bexandroidsdk.n.bexresponses;

/**
 * The logged-in user's basic info.
 */
public class AccountResponse extends BaseResponse {

    /**
     * 0: the user chooses between identity and customer number, 1: Turkish citizen with a known
     * identity number, 2: not a Turkish citizen.
     */
    private int citizenshipMode;
    private Long identityNo;
    private Long cardNumber;
    private int cardFlag;

    public int getCitizenshipMode() {
        return citizenshipMode;
    }

    public Long getIdentityNo() {
        return identityNo;
    }

    public Long getCardNumber() {
        return cardNumber;
    }

    public int getCardFlag() {
        return cardFlag;
    }
}
