/*
 * Holds a name and a value set only in the constructor; AppParametersRequest sends an array of
 * them.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import java.io.Serializable;

public class BKMNameValuePair implements Serializable {

    private String name;
    private String value;

    public BKMNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
