package com.lantefen.bexandroidsdk.n.bexdomain;

import java.io.Serializable;

/**
 * An STK merchant as the round-up sheet lists it.
 */
public class MerchantSTKInfo implements Serializable {

    private String merchantName;

    public String getMerchantName() {
        return merchantName;
    }
}
