/*
 * Holds one autocomplete row behind getters that only read. Type is the only field that can change
 * after construction. The no-argument constructor leaves all fields null and type 0, the group
 * header code.
 */
package com.telnedex.morhipo.service.response;

import java.util.List;

/**
 * One autocomplete row: a group header (type 0) or a brand (1), campaign (2) or product (3) result.
 */
public class AutoCompleteResultItem {
    private String name;
    private String url;
    private String brand;
    private String price;
    private List<String> images;
    private int type;

    public AutoCompleteResultItem() {
    }

    /**
     * Builds a row with only a name and a type, e.g. a header as new AutoCompleteResultItem(name,
     * 0). Its url, brand, price and images stay null.
     */
    public AutoCompleteResultItem(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getBrand() {
        return brand;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getImages() {
        return images;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
