package com.lantefen.bexandroidsdk.n.bexresponses;

import java.io.Serializable;

/**
 * Every answer of the payment service carries a status ("OK" on success) and, otherwise, an error
 * id and description.
 */
public class BaseResponse implements Serializable {

    private String status;
    private String errorId;
    private String errorDesc;

    public String getStatus() {
        return status;
    }

    public String getErrorId() {
        return errorId;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
