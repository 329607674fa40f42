/*
 * Lists the four backend environments the SDK can target, each with an integer code and a label,
 * and ServiceFactory switches on it to pick a base URL.
 */
package com.lantefen.bexandroidsdk.en;

public enum  Environment {

    PI(1,"PI TEST ORTAMI"),TEST(11,"TEST ORTAMI"),PREPROD(12,"PREPROD ORTAMI"),PROD(13,"PROD ORTAMI");

    private int value;
    private String exp;

    Environment(int value, String exp) {
        this.value = value;
        this.exp = exp;
    }

    public String getExp() {
        return exp;
    }

    public int getValue() {
        return value;
    }


}
