/*
 * Plain holder for a single store code, with no JSON name annotations.
 */
package com.telnedex.morhipo.models;

public class ClickAndCollectInfo {
    public String storeCode;
}
