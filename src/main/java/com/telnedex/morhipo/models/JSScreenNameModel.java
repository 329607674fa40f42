/*
 * Plain holder for a screen's type, id, name and page title.
 */
package com.telnedex.morhipo.models;

public class JSScreenNameModel {
    public String Type;
    public String Id;
    public String Name;
    public String PageTitle;
}
