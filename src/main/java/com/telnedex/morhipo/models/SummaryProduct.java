/*
 * Flattens one order-summary line from GetOrderSummaryResponse into plain fields for display, all
 * filled in the constructor. Color and size come from the first two product properties by
 * position, the image from the first media entry, and the campaign text from the first applied
 * campaign. Each of these defaults to an empty string when absent. The product field is not set
 * here.
 */
package com.telnedex.morhipo.models;

import com.telnedex.morhipo.service.response.GetOrderSummaryResponse;

public class SummaryProduct {

    public String productID;
    public Integer lineId;
    public String brand;
    public String name;
    public String colorName;
    public String sizeName;
    public Float totalPrice;
    public Float lineTotalPrice;
    public Integer quantity;
    public String singlePriceWithCurrency;
    public String currencySymbol;
    public Integer campaignID;
    public Boolean isAppliedCampaign;
    public String campaignText;
    public String imageURL;
    public Boolean externalBasketItem;
    public Integer brandID;

    public Product product;

    public SummaryProduct(GetOrderSummaryResponse.ResponseSummaryProduct summaryProduct) {
        this.productID = summaryProduct.Product.ID;
        this.lineId = summaryProduct.CurrentLineID;
        this.brand = summaryProduct.Product.Model.Brand;
        this.name = summaryProduct.Product.Model.Name;
        // totalPrice takes the campaign-applied total, while lineTotalPrice below takes the
        // separate LineTotal value.
        this.totalPrice = summaryProduct.TotalPriceCampaignApplied;
        this.quantity = summaryProduct.Quantity;
        this.singlePriceWithCurrency = summaryProduct.Price.PriceWithCurrencySymbol;
        this.currencySymbol = summaryProduct.Price.Currency.Symbol;
        this.lineTotalPrice = summaryProduct.LineTotal;
        this.campaignID = summaryProduct.CampaignID;
        this.externalBasketItem = summaryProduct.Product.ExternalBasketItem;

        // Properties are read by position: index 0 as color and index 1 as size. With one
        // property, the color is set and the size becomes "".
        if (summaryProduct.Product.Properties.size() > 0)
            this.colorName = summaryProduct.Product.Properties.get(0).Value;
        else
            this.colorName = "";

        if (summaryProduct.Product.Properties.size() > 1)
            this.sizeName = summaryProduct.Product.Properties.get(1).Value;
        else
            this.sizeName = "";


        // Scans every model property, so if several have ID 1059 the last one's PropertyID wins.
        // If none matches, brandID stays null.
        for (GetOrderSummaryResponse.ResponseSummaryProduct.product.model.ModelProperty property : summaryProduct.Product.Model.ModelProperties) {
            if (property.ID == 1059) { //1059 Brand ID
                this.brandID = property.PropertyID;
            }
        }
        if (summaryProduct.Product.Medias.size() > 0)
            this.imageURL = summaryProduct.Product.Medias.get(0).MediaPath;
        else
            this.imageURL = "";

        // isAppliedCampaign is true whenever at least one campaign applies, but only the first
        // campaign's text is kept.
        if (summaryProduct.AppliedCampaigns.size() > 0) {
            isAppliedCampaign = true;
            this.campaignText = summaryProduct.AppliedCampaigns.get(0).Text;
        } else {
            isAppliedCampaign = false;
            this.campaignText = "";
        }
    }
}
