/*
 * Holds one menu entry that Gson fills from JSON keys matching each field name; Children holds
 * entries of the same type, so a menu forms a tree of any depth.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MenuItem {
    @SerializedName("Id")
    public int Id;
    @SerializedName("Text")
    public String Text;
    @SerializedName("Url")
    public String Url;
    @SerializedName("RedirectUrl")
    public String RedirectUrl;
    @SerializedName("Color")
    public String Color;
    @SerializedName("ImageUrl")
    public String ImageUrl;
    @SerializedName("StoryImageUrl")
    public String StoryImageUrl;
    @SerializedName("Children")
    public ArrayList<MenuItem> Children;
}
