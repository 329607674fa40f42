/*
 * Plain holder for a click's type and URL, with no JSON name annotations.
 */
package com.telnedex.morhipo.models;

public class JSOnItemClickModel {
    public String Type;
    public String Url;
}
