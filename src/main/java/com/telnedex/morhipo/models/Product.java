/*
 * Holds one catalogue product as Gson reads it from JSON, plus helpers that work out prices and
 * property values. Objects are built either from a light reference (favourite, cart line, related
 * item or a bare ID) or by updateWithProductDetailResponse, which copies a productDetail response
 * into these fields and derives delivery, cargo, model-property and colour/size selection state.
 * getPrice and getDiscount read the prices and badge band already stored, so they give full
 * results only after prices have been filled by a constructor, Gson, setProductStockByProductID or
 * updateWithProductDetailResponse.
 */
package com.telnedex.morhipo.models;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.service.response.GetRecommendedResponse;
import com.telnedex.morhipo.service.response.productDetail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;

public class Product {
    @SerializedName("DiscountPriceFormatted")
    public String DiscountPriceFormatted;

    @SerializedName("Brand")
    public String Brand;

    @SerializedName("IsQuickCargo")
    public Boolean IsQuickCargo;

    @SerializedName("NewBadgeList")
    public ArrayList<NewBadge> NewBadgeList;

    /**
     * The band Price string, when present, overrides the numeric prices in getPrice and
     * getDiscount.
     */
    @SerializedName("BadgeBands")
    public BadgeBands badgeBands;

    public productDetail.ProductMerchantInfo productMerchantInfo;

    @SerializedName("ModelProperties")
    public ArrayList<productDetail.ProductProperty> ModelProperties;

    @SerializedName("FirstLevelProperties")
    public ArrayList<FirstLevelProperties> firstLevelProperties;

    @SerializedName("BadgeFlagList")
    public ArrayList<BadgeFlagList> BadgeFlagList;

    @SerializedName("PictureUrl")
    public String PictureUrl;

    @SerializedName("IsInTheirBasket")
    public Boolean IsInTheirBasket;

    public String AgeGroup;

    /**
     * Set from the first product group by updateWithProductDetailResponse; false until then.
     */
    public Boolean isClickCollectAvailable = false;

    public class BadgeFlagList {
        @SerializedName("Type")
        public String Type;

        @SerializedName("Text")
        public String Text;

        @SerializedName("ImageUrl")
        public String ImageUrl;
    }

    @SerializedName("IsExternal")
    public boolean IsExternal;

    /**
     * Boxed so that an absent price stays null; the price helpers then treat a missing sticker
     * price as 0.
     */
    @SerializedName("StickerPrice")
    public Float StickerPrice;

    public String productCategory;

    @SerializedName("SelectedImageUrl")
    public String SelectedImageUrl;

    public String CurrentBarcode;

    /**
     * Null means no discount; getDiscount then uses the sticker price, giving a saving of 0.
     */
    @SerializedName("DiscountPrice")
    public Float DiscountPrice;

    public ColorSizeInfo colorSizeInfo;

    @SerializedName("ProductID")
    public String ProductID;

    public String DeliveryDates;

    @SerializedName("ModelName")
    public String ModelName;

    @SerializedName("PriceCur")
    public String PriceCur;

    public String Name;
    public String Description;

    @SerializedName("HasStock")
    public Boolean HasStock;

    public Integer HipoPoint;

    @SerializedName("ModelID")
    public String ModelID;

    public ArrayList<ProductImage> Images;

    @SerializedName("StickerPriceFormatted")
    public String StickerPriceFormatted;

    @SerializedName("ProductUrl")
    public String ProductUrl;

    @SerializedName("CampaignThemeName")
    public String CampaignThemeName;

    @SerializedName("DiscountRate")
    public Integer DiscountRate;

    @SerializedName("HasColour")
    public Boolean HasColour;

    @SerializedName("IsPrivate")
    public Boolean IsPrivate;

    @SerializedName("PSCampaignID")
    public Integer PSCampaignID;

    @SerializedName("MerchantName")
    public String MerchantName;

    @SerializedName("MerchantCode")
    public String MerchantCode;

    /**
     * updateWithProductDetailResponse fills both IsInStock and HasStock from the same HasStock
     * value.
     */
    @SerializedName("IsInStock")
    public Boolean IsInStock;


    @SerializedName("IsInMyBasket")
    public Boolean IsInMyBasket;

    @SerializedName("OnDeliveryPayment")
    public Boolean OnDeliveryPayment;

    @SerializedName("BrandLogo")
    public String BrandLogo;

    @SerializedName("StockQuantity")
    public Integer StockQuantity;

    @SerializedName("VariantID")
    public String VariantID;

    public ArrayList<productDetail.ProductStock> ProductStock;

    public ArrayList<ProductComment> comments;
    public Float productRating;


    public Date campaignEndDate;

    public String campaignName;

    public ArrayList<LookProduct> completeTheLookProducts;

    public String modelPropertyCategoryName;
    public Integer modelPropertyGenderID;
    public String modelPropertyGenderName;
    public Integer modelPropertyBrandID;
    public String modelPropertyBrandName;
    public Integer brandId;
    public String modelPropertySeason;
    public Integer modelPropertyTypeID;
    public String modelPropertyTypeName;

    /**
     * The light constructors below copy only identity fields, such as ID, name and brand; prices
     * and flags stay null until filled later.
     */
    public Product(FavoriteProduct favoriteProduct) {
        ProductID = favoriteProduct.ProductID;
    }

    public Product(AddedCartProduct addedCartProduct) {
        ProductID = addedCartProduct.ProductID;
        ModelName = addedCartProduct.ModelName;
        Brand = addedCartProduct.Brand;
    }

    public Product(CartProduct cartProduct) {
        ProductID = cartProduct.productID;
        ModelName = cartProduct.name;
        Brand = cartProduct.brand;
    }

    public Product(String productID) {
        this.ProductID = productID;
    }

    /**
     * Needs at least two ProductPrices entries: index 0 gives the sticker price, index 1 gives the
     * discount price and currency, and a shorter list throws IndexOutOfBoundsException.
     */
    public Product(GetRecommendedResponse.RelatedProduct relatedProduct) {
        this.ProductID = relatedProduct.ProductID;
        this.ModelName = relatedProduct.Name;
        this.Brand = relatedProduct.Brand;
        this.DiscountPrice = relatedProduct.ProductPrices.get(1).Amount;
        this.StickerPrice = relatedProduct.ProductPrices.get(0).Amount;
        this.PriceCur = relatedProduct.ProductPrices.get(1).CurrencyCode;
        this.IsQuickCargo = false;
    }

    @Override
    public Object clone() {
        Product product1 = new Product(this.ProductID);
        product1.MerchantCode = this.MerchantCode;
        return product1;
    }

    @SuppressLint("DefaultLocale")
    public double getBadgeBands(String price) {
        // Dots are stripped before commas become dots, so any '.' in the input counts as a
        // thousands separator, e.g. "12.50" reads as 1250.0.
        price = price.replace(".", "").replace(",", ".");
        double originalDouble = Double.parseDouble(price);
        return Math.round(originalDouble * 100.00) / 100.00;
    }

    /**
     * Returns the saving against the sticker price, rounded HALF_UP to two places. A usable
     * badge-band price takes precedence over DiscountPrice. A missing sticker price counts as 0,
     * a missing DiscountPrice as the sticker price (no saving), and a null product gives 0.0.
     */
    public Double getDiscount(Product product) {
        // Works on the argument, not on this, so any Product instance can serve as the caller.
        if (product == null) {
            return 0.00;
        } else {
            double sticker_price;
            double discountPrice;
            if (product.StickerPrice != null) {
                sticker_price = product.StickerPrice;
                // Rounds to cents before subtracting, so float noise such as 99.99000549 becomes
                // 99.99.
                sticker_price = Math.round(sticker_price * 100.00) / 100.00;
            } else
                sticker_price = 0.00;

            if (product.DiscountPrice != null) {
                discountPrice = product.DiscountPrice;
                discountPrice = Math.round(discountPrice * 100.00) / 100.00;
            } else
                discountPrice = sticker_price;

            // Stays 0 when there is no band price; a band price that parses to 0 also falls back
            // to the DiscountPrice saving.
            double hipoPoint = 0.00;
            if (product.badgeBands != null && product.badgeBands.Price != null) {
                String bandsPrice = product.badgeBands.Price;
                hipoPoint = getBadgeBands(bandsPrice);
            }

            // Example: sticker 100.0, band "75,50" gives 24.50; sticker 100.0, discount 80.0 with
            // no band gives 20.00. A price above the sticker price gives a negative result.
            BigDecimal bdt = new BigDecimal(sticker_price - hipoPoint).setScale(2, RoundingMode.HALF_UP);
            BigDecimal bd = new BigDecimal(sticker_price - discountPrice).setScale(2, RoundingMode.HALF_UP);

            if (hipoPoint != 0.00) return bdt.doubleValue();
            else return bd.doubleValue();
        }
    }

    /**
     * Picks the price to show, first match wins: the parsed badge band price, then DiscountPrice,
     * then StickerPrice, each rounded to two places, otherwise 0.0. A null product also gives 0.0.
     */
    public Double getPrice(Product product) {
        if (product == null) {
            return 0.00;
        } else {
            if (product.badgeBands != null && product.badgeBands.Price != null) {
                return getBadgeBands(product.badgeBands.Price);
            } else {
                double price = 0.00;
                if (product.DiscountPrice != null) {
                    price = product.DiscountPrice;
                    price = Math.round(price * 100.00) / 100.00;
                } else if (product.StickerPrice != null) {
                    price = product.StickerPrice;
                    price = Math.round(price * 100.00) / 100.00;
                }
                return price;
            }
        }
    }

    /**
     * Returns the PropertyValueName of the first entry whose PropertyID equals propertyID, or ""
     * when the list is null or nothing matches; a null PropertyID on an entry throws
     * NullPointerException.
     */
    public String getProductCategory(String propertyID, ArrayList<productDetail.ProductProperty> productProperties) {
        String name = "";

        if (productProperties == null)
            return "";

        for (productDetail.ProductProperty item : productProperties) {
            if (item.PropertyID.equals(propertyID)) {
                name = item.PropertyValueName;
                break;
            }
        }

        return name;
    }

    /**
     * Reads product.ModelProperties, not this, comparing the int ID as text ("1058" against 1058)
     * and returning PropertyValue rather than PropertyValueName; "" on a null list or no match. A
     * null product throws.
     */
    public String getModelProperties(int propertyID, Product product) {
        String name = "";

        if (product.ModelProperties == null)
            return "";

        for (productDetail.ProductProperty item : product.ModelProperties) {
            if (item.PropertyID.equals(String.valueOf(propertyID))) {
                name = item.PropertyValue;
                break;
            }
        }

        return name;
    }

    /**
     * Like getModelProperties but over firstLevelProperties, with PropertyID compared as a plain
     * int.
     */
    public String getFirstLevelProperties(int propertyID, Product product) {
        String name = "";

        if (product.firstLevelProperties == null)
            return "";

        for (FirstLevelProperties item : product.firstLevelProperties) {
            if (item.PropertyID == propertyID) {
                name = item.PropertyValue;
                break;
            }
        }

        return name;
    }

    /**
     * The loop does not break, so when several stock entries share the variant ID the last one's
     * CargoDeliveredText wins; "" when the list is null or nothing matches.
     */
    public String getDeliveryDateForProduct(String variantId, ArrayList<productDetail.ProductStock> productStock) {
        String d = "";
        if (productStock == null) {
            return d;
        }
        for (productDetail.ProductStock ps : productStock) {
            if (ps.VariantId.equals(variantId)) {
                d = ps.CargoDeliveredText;
            }
        }
        return d;
    }

    /**
     * Same search as getDeliveryDateForProduct: the last matching entry decides, and false is
     * returned when the list is null or nothing matches.
     */
    public Boolean getQuickCargoForProduct(String variantID, ArrayList<productDetail.ProductStock> productStock) {
        Boolean quickCargo = false;

        if (productStock == null) {
            return quickCargo;
        }

        for (productDetail.ProductStock ps : productStock) {
            if (ps.VariantId.equals(variantID)) {
                quickCargo = ps.IsQuickCargo;
            }
        }
        return quickCargo;
    }

    /**
     * Copies price, quantity, cargo and variant from the stock entry whose ProductID matches; a
     * null detail, null or empty stock list, or no match leaves this object unchanged.
     */
    public void setProductStockByProductID(String productID, productDetail productDetail) {
        ArrayList<productDetail.ProductStock> stock = null;
        if (productDetail != null)
            stock = productDetail.ProductStocks;

        if (stock != null && stock.size() > 0)
            for (productDetail.ProductStock productStock : stock) {
                if (productStock.ProductID.equals(productID)) {
                    // A stock-level price wins; when it is null the detail-level price is used
                    // instead.
                    this.DiscountPrice = productStock.DiscountPrice != null ? productStock.DiscountPrice : productDetail.DiscountPrice;
                    this.StickerPrice = productStock.StickerPrice != null ? productStock.StickerPrice : productDetail.StickerPrice;
                    this.StockQuantity = productStock.Quantity;
                    this.IsQuickCargo = productStock.IsQuickCargo;
                    // No break, so a later entry with the same ProductID overwrites an earlier
                    // one.
                    this.VariantID = productStock.VariantId;
                }
            }
    }

    /**
     * Overwrites this product with a detail response. Requires a non-null productDetail, a
     * non-empty ProductGroups list and a non-null ModelProperties list; colorSizeInfo.colorOptions
     * is iterated as well. Ratings, comments, campaign data and look products are only replaced
     * when the response carries them, so earlier values survive otherwise.
     */
    public void updateWithProductDetailResponse(productDetail productDetail) {
        this.ProductID = productDetail.ProductID;
        this.Brand = productDetail.Brand;
        // Whichever variant ID field the response filled is used; this must be set before the
        // delivery and cargo lookups below, which search ProductStocks by it.
        this.VariantID = productDetail.VariantID != null ? productDetail.VariantID : productDetail.VariantId;
        this.ModelID = productDetail.ModelID != null ? productDetail.ModelID : productDetail.ID;
        this.Images = productDetail.Images;
        this.Name = productDetail.Name;
        this.StickerPrice = productDetail.StickerPrice;
        this.DiscountPrice = productDetail.DiscountPrice;
        this.badgeBands = productDetail.badgeBands;
        this.productMerchantInfo = productDetail.productMerchantInfo;
        this.PriceCur = productDetail.PriceCur;
        this.DeliveryDates = getDeliveryDateForProduct(this.VariantID, productDetail.ProductStocks);
        this.IsQuickCargo = getQuickCargoForProduct(this.VariantID, productDetail.ProductStocks);
        this.Description = productDetail.Description;
        this.HipoPoint = productDetail.HipoPoint;
        // A fresh ColorSizeInfo replaces any earlier one, so all selection state is rebuilt from
        // this response.
        this.colorSizeInfo = new ColorSizeInfo();
        this.colorSizeInfo.initWithProductDetailResponse(productDetail);
        this.IsInStock = productDetail.HasStock;
        this.DiscountRate = productDetail.DiscountRate;
        this.HasStock = productDetail.HasStock;
        // A null basket flag becomes false instead of staying null.
        this.IsInMyBasket = productDetail.IsInMyBasket != null && productDetail.IsInMyBasket;
        this.IsInTheirBasket = productDetail.IsInTheirBasket != null && productDetail.IsInTheirBasket;
        this.ProductUrl = productDetail.ProductUrl;
        this.ModelProperties = productDetail.ModelProperties;
        this.ProductStock = productDetail.ProductStocks;
        this.IsPrivate = productDetail.IsPrivate;
        this.PSCampaignID = productDetail.PSCampaignID;
        this.productCategory = productDetail.ProductCategoryFromModelProperties;
        this.IsExternal = productDetail.IsExternal;
        this.MerchantName = productDetail.MerchantName;
        this.MerchantCode = productDetail.MerchantCode;
        this.BrandLogo = productDetail.BrandLogo;
        this.OnDeliveryPayment = productDetail.OnDeliveryPayment;
        this.SelectedImageUrl = productDetail.SelectedImageUrl;
        this.CurrentBarcode = productDetail.CurrentBarcode;
        this.AgeGroup = productDetail.AgeGroup;

        if (productDetail.productCommentAndRatingSummary != null) {
            this.productRating = productDetail.productCommentAndRatingSummary.ratingAverage;
            this.comments = productDetail.productCommentAndRatingSummary.productComments;
        }

        if (productDetail.PrivateCampaign != null && productDetail.PrivateCampaign.EndDate != null)
            this.campaignEndDate = productDetail.PrivateCampaign.EndDate;

        if (productDetail.PrivateCampaign != null && productDetail.PrivateCampaign.Title != null) {
            this.campaignName = productDetail.PrivateCampaign.Title;
        }

        if (productDetail.completeTheLookProducts != null) {
            completeTheLookProducts = productDetail.completeTheLookProducts;
        }

        // Only the first product group is read; an empty list throws IndexOutOfBoundsException.
        isClickCollectAvailable = productDetail.ProductGroups.get(0).IsClickAndCollectAvailable;

        // Each recognised PropertyID fills its matching modelProperty* fields; other IDs are
        // ignored, and a repeated ID overwrites the earlier value.
        for (productDetail.ProductProperty productProperty : this.ModelProperties) {
            if (productProperty.PropertyID.equals("1057")) {
                modelPropertyGenderID = productProperty.PropertyValueID;
                modelPropertyGenderName = productProperty.PropertyValueName;
            } else if (productProperty.PropertyID.equals("1058")) {
                modelPropertyCategoryName = productProperty.PropertyValueName;
            } else if (productProperty.PropertyID.equals("1059")) {
                modelPropertyBrandID = productProperty.PropertyValueID;
                brandId = productProperty.PropertyValueID;
                modelPropertyBrandName = productProperty.PropertyValueName;
            } else if (productProperty.PropertyID.equals("1062")) {
                modelPropertySeason = productProperty.PropertyValueName;
            } else if (productProperty.PropertyID.equals("1064")) {
                modelPropertyTypeID = productProperty.PropertyValueID;
                modelPropertyTypeName = productProperty.PropertyValueName;
            }
        }

        // Marks the colour and size whose productID equals this ProductID as selected, storing
        // both the objects and their list indexes. isCheck is set on the matched colour but is not
        // cleared on others; if several sizes match, the last one wins.
        for (ColorSizeInfo.ColorOption colorOption : this.colorSizeInfo.colorOptions) {
            for (ColorSizeInfo.SizeOption sizeOption : colorOption.sizeOptions) {
                if (sizeOption.productID.equals(this.ProductID)) {
                    this.colorSizeInfo.selectedProductID = sizeOption.productID;
                    this.colorSizeInfo.selectedColorOption = colorOption;
                    this.colorSizeInfo.selectedColorIndex = this.colorSizeInfo.colorOptions.indexOf(colorOption);
                    colorOption.isCheck = true;

                    this.colorSizeInfo.selectedSizeOption = sizeOption;
                    this.colorSizeInfo.selectedSizeIndex = this.colorSizeInfo.selectedColorOption.sizeOptions.indexOf(sizeOption);
                }
            }
        }
    }

    /**
     * Badge data from JSON with every field kept as a string, Price and Order included; the price
     * helpers here do not read it.
     */
    public class NewBadge {
        @SerializedName("Type")
        public String Type;
        @SerializedName("Text")
        public String Text;
        @SerializedName("Price")
        public String Price;
        @SerializedName("Position")
        public String Position;
        @SerializedName("Order")
        public String Order;
    }

    public class BadgeBands {
        @SerializedName("Text")
        public String Text;
        @SerializedName("Type")
        public String Type;
        @SerializedName("Price")
        public String Price;
    }

    /**
     * Property rows read by getFirstLevelProperties, which matches on the int PropertyID.
     */
    public class FirstLevelProperties {
        @SerializedName("ProductID")
        public int ProductID;

        @SerializedName("Name")
        public String Name;

        @SerializedName("ModelID")
        public int ModelID;

        @SerializedName("Tooltip")
        public String Tooltip;

        @SerializedName("PropertyID")
        public int PropertyID;

        @SerializedName("PropertyValue")
        public String PropertyValue;

        @SerializedName("UIValue")
        public String UIValue;

        @SerializedName("PropertyValueID")
        public int PropertyValueID;

        @SerializedName("PropertyLevel")
        public int PropertyLevel;
    }
}
