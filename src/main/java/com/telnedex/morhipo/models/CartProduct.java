/*
 * Turns one product line of a cart response into flat public fields that the rest of the app reads
 * directly. The constructor walks the nested response object once. It takes color and size from
 * properties by position, fills several fields from model properties chosen by fixed IDs, and
 * picks an image by device type. getCartDiscount and getCartPrice then work out display amounts
 * from the three price fields: the first treats a missing price as zero, and the second falls back
 * from one price to the next.
 */
package com.telnedex.morhipo.models;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.service.helpers.DotNetDate2;
import com.telnedex.morhipo.service.response.GetCartResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CartProduct {
    public String productID;
    public String modelID;
    public Integer lineId;
    public String brand;
    public String name;
    /**
     * Line total with campaigns applied (TotalPriceCampaignApplied); both price helpers use it
     * ahead of the unit prices when it is present.
     */
    public Float totalPrice;
    public Integer quantity;
    public String singlePriceWithCurrency;
    public String currencySymbol;
    public Float singlePrice;
    /**
     * Unit price from the response's UnitPrice, the base that getCartDiscount measures the
     * discount from.
     */
    public Float priceBeforeDiscount;
    public Integer campaignID;
    public Integer remainingStockQty;
    public DotNetDate2 reservedDate;
    public String variantID;
    public boolean IsExternal;
    public boolean externalBasketItem;
    public String merchantName;
    public String merchantCode;
    public Integer merchantType;
    public String marketProductName;
    public DotNetDate2 deliveryDate;
    public Boolean HasGiftPackage;
    public Boolean IsEligibleForGiftPackage;

    public String colorName;
    public String sizeName;

    public Integer modelPropertyGenderID;
    public String modelPropertyGenderName;
    public String modelPropertyCategoryName;
    public Integer brandID;
    public Integer modelPropertyBrandID;
    public String modelPropertyBrandName;
    public String modelPropertySeason;
    public Integer modelPropertyTypeID;
    public String modelPropertyTypeName;
    public String imageURL;
    public Boolean isAppliedCampaign;
    public String campaignText;
    /**
     * Starts false, but the constructor always overwrites it with the flag from the model
     * template.
     */
    public Boolean isClickAndCollectAvailable = false;

    public CartProduct(GetCartResponse.cart.ResponseCartProduct p)
    {
        this.isClickAndCollectAvailable = p.Product.Model.template.isClickAndCollectAvailable;
        lineId = p.CurrentLineID;
        productID = p.Product.ID;
        modelID = p.Product.Model.ID;
        brand = p.Product.Model.Brand;
        name = p.Product.Model.Name;
        totalPrice = p.TotalPriceCampaignApplied;
        quantity = p.Quantity;
        singlePriceWithCurrency = p.Price.PriceWithCurrencySymbol;
        currencySymbol = p.Price.Currency.Symbol;
        singlePrice = p.Price.Price;
        priceBeforeDiscount = p.UnitPrice.Price;
        campaignID = p.CampaignID;
        remainingStockQty = p.RemainingStockQuantity;
        reservedDate = p.ReserveDate;
        variantID = p.Product.VariantID;
        IsExternal = p.Product.IsExternal;
        externalBasketItem = p.Product.ExternalBasketItem;
        merchantName = p.Product.MerchantName;
        merchantCode = p.Product.MerchantCode;
        merchantType = p.Product.MerchantType;
        marketProductName = p.Product.Name;
        deliveryDate = p.DeliveryDate;
        HasGiftPackage = p.extension.HasGiftPackage;
        IsEligibleForGiftPackage = p.Product.IsEligibleForGiftPackage;

        // Properties are read by position: the first value becomes the color name and the second
        // the size name, with an empty string when the list is too short.
        if (p.Product.Properties.size() > 0)
            colorName = p.Product.Properties.get(0).Value;
        else
            colorName = "";

        if (p.Product.Properties.size() > 1)
            sizeName = p.Product.Properties.get(1).Value;
        else
            sizeName = "";

        // Model properties are matched on fixed IDs, and each matching ID fills its own group of
        // fields. Unmatched IDs are ignored, and a repeated ID overwrites the values from the
        // earlier one.
        for (GetCartResponse.cart.ResponseCartProduct.product.model.ModelProperty model_property : p.Product.Model.ModelProperties) {
            if (model_property.ID == 1057) {
                modelPropertyGenderID = model_property.PropertyID;
                modelPropertyGenderName = model_property.Value;
            }
            else if (model_property.ID == 1058)
            {
                modelPropertyCategoryName = model_property.Value;
            }
            else if (model_property.ID == 1059)
            {
                // brandID and modelPropertyBrandID get the same PropertyID.
                brandID = model_property.PropertyID;
                modelPropertyBrandID = model_property.PropertyID;
                modelPropertyBrandName = model_property.Value;
            }
            else if (model_property.ID == 1062)
            {
                modelPropertySeason = model_property.Value;
            }
            else if (model_property.ID == 1064)
            {
                modelPropertyTypeID = model_property.PropertyID;
                modelPropertyTypeName = model_property.Value;
            }
        }
        // On a tablet with at least two media the second image is used, otherwise the first; a
        // product with no media gets an empty URL.
        if (p.Product.Medias.size() > 0)
        {
            if (p.Product.Medias.size() > 1 && MorhipoApp.isTablet())
            {
                imageURL = p.Product.Medias.get(1).MediaPath;
            } else {
                imageURL = p.Product.Medias.get(0).MediaPath;
            }
        }
        else
        {
            imageURL = "";
        }

        // Only the text of the first applied campaign is kept.
        if (p.AppliedCampaigns.size() > 0) {
            isAppliedCampaign = true;
            campaignText = p.AppliedCampaigns.get(0).Text;
        }
        else {
            isAppliedCampaign = false;
            campaignText = "";
        }
    }

    /**
     * Works on the product passed in, not on this instance. Each price is rounded to two decimals
     * and a null price counts as 0.0. The result is priceBeforeDiscount minus totalPrice when
     * totalPrice exists, else minus singlePrice. Example: 100.0 minus 79.99 gives a double close
     * to 20.01, and setScale(2, HALF_UP) fixes it at 20.01.
     */
    public Double getCartDiscount(CartProduct mCartProduct) {
        if(mCartProduct == null) {
            return 0.0;
        }
        Double p1 = (mCartProduct.priceBeforeDiscount != null) ? Math.round(mCartProduct.priceBeforeDiscount * 100.0) / 100.0 : 0.0;
        Double p2 = (mCartProduct.singlePrice != null) ? Math.round(mCartProduct.singlePrice * 100.0) / 100.0 : 0.0;
        Double p3 = (mCartProduct.totalPrice != null) ? Math.round(mCartProduct.totalPrice * 100.0) / 100.0 : 0.0;

        BigDecimal discount = new BigDecimal(p1 - p3).setScale(2, RoundingMode.HALF_UP);
        BigDecimal discountSingle = new BigDecimal(p1 - p2).setScale(2, RoundingMode.HALF_UP);

        return (mCartProduct.totalPrice != null) ? discount.doubleValue() : discountSingle.doubleValue();
    }


    /**
     * Returns the first non-null of totalPrice, singlePrice and priceBeforeDiscount, rounded with
     * Math.round(x * 100) / 100. For example, 19.999 becomes 1999.9, rounds to 2000 and returns
     * 20.0. A null argument gives 0.0.
     */
    public Double getCartPrice(CartProduct mCartProduct) {
        if(mCartProduct == null) {
            return 0.0;
        }

        return mCartProduct.totalPrice != null ? Math.round(mCartProduct.totalPrice * 100.0) / 100.0 :
                mCartProduct.singlePrice != null ?
                        Math.round(mCartProduct.singlePrice * 100.0) / 100.0 : Math.round(mCartProduct.priceBeforeDiscount * 100.0) / 100.0;
    }
}
