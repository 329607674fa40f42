/*
 * Groups the brand, category and product sections of an autocomplete reply behind getters and
 * setters.
 */
package com.telnedex.morhipo.service.response;

public class AutoCompleteResults  {
    private AutoCompleteBrand brands;
    private AutoCompleteCategory campaigns;
    private AutoCompleteProduct products;

    public AutoCompleteBrand getBrands() {
        return brands;
    }

    /**
     * Returns the private field campaigns, so the Categories accessors and that field hold the
     * same value; mapping by field name would read the key campaigns.
     */
    public AutoCompleteCategory getCategories() {
        return campaigns;
    }

    public AutoCompleteProduct getProducts() {
        return products;
    }

    public void setBrands(AutoCompleteBrand brands) {
        this.brands = brands;
    }

    public void setCategories(AutoCompleteCategory campaigns) {
        this.campaigns = campaigns;
    }

    public void setProducts(AutoCompleteProduct products) {
        this.products = products;
    }
}
