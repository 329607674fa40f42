/*
 * Gson model for one product's detail page: prices, stock, merchant, campaign, properties, groups,
 * images, colours, per-variant stocks, look products and a comment summary. The nested classes
 * give the shape of each sub-object. ProductMerchantInfo is static and Serializable, so it can be
 * held or passed on its own, and SearchResponse reuses it; the other nested classes are inner
 * classes. Most scalar fields are boxed, so a missing key leaves null and callers must check
 * before unboxing.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.LookProduct;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.models.ProductComment;
import com.telnedex.morhipo.models.ProductImage;
import com.telnedex.morhipo.service.helpers.DotNetDate2;

import java.util.ArrayList;

public class productDetail {

    /**
     * ID, VariantID, ModelID and ProductID all arrive as strings, while
     * ProductProperty.PropertyValueID and ProductGroup.ID are Integers.
     */
    @SerializedName("ID")
    public String ID;

    /**
     * VariantID and VariantId are two separate keys because Gson matches names case-sensitively,
     * so whichever key the JSON carries fills only its own field.
     */
    @SerializedName("VariantID")
    public String VariantID;

    @SerializedName("VariantId")
    public String VariantId;

    @SerializedName("Name")
    public String Name;

    @SerializedName("Description")
    public String Description;

    /**
     * DiscountPrice and StickerPrice are Float values; for example, a JSON 49.9 reads as 49.9f,
     * and an absent key reads as null.
     */
    @SerializedName("DiscountPrice")
    public Float DiscountPrice;

    @SerializedName("DiscountRate")
    public Integer DiscountRate;

    @SerializedName("AgeGroup")
    public String AgeGroup;

    @SerializedName("HasStock")
    public Boolean HasStock;

    /**
     * Bound from the JSON key Point, not from HipoPoint.
     */
    @SerializedName("Point")
    public Integer HipoPoint;

    @SerializedName("IsNew")
    public Boolean IsNew;

    @SerializedName("StickerPrice")
    public Float StickerPrice;

    @SerializedName("MerchantCode")
    public String MerchantCode;

    @SerializedName("MerchantName")
    public String MerchantName;

    @SerializedName("PrivateCampaign")
    public privateCampaign PrivateCampaign;

    @SerializedName("CurrentBarcode")
    public String CurrentBarcode;

    /**
     * ProductProperties and ModelProperties share the ProductProperty shape.
     */
    @SerializedName("ProductProperties")
    public ArrayList<ProductProperty> ProductProperties;

    @SerializedName("ProductCategoryFromModelProperties")
    public String ProductCategoryFromModelProperties;

    @SerializedName("ModelProperties")
    public ArrayList<ProductProperty> ModelProperties;

    @SerializedName("ProductGroups")
    public ArrayList<ProductGroup> ProductGroups;

    @SerializedName("Brand")
    public String Brand;

    @SerializedName("Images")
    public ArrayList<ProductImage> Images;

    /**
     * Boxed, so it is null when the key is absent, and unboxing it without a check would throw a
     * NullPointerException.
     */
    @SerializedName("MaxSalable")
    public Integer MaxSalable;

    @SerializedName("ShowOnlyModels")
    public Boolean ShowOnlyModels;

    @SerializedName("ModelID")
    public String ModelID;

    @SerializedName("IsInMyBasket")
    public Boolean IsInMyBasket;

    @SerializedName("IsInTheirBasket")
    public Boolean IsInTheirBasket;

    /**
     * The only primitive field of productDetail itself, so an absent key reads as false rather
     * than null.
     */
    @SerializedName("IsExternal")
    public boolean IsExternal;

    @SerializedName("IsPrivate")
    public Boolean IsPrivate;

    @SerializedName("PSCampaignID")
    public Integer PSCampaignID;

    /**
     * Typed as Product.BadgeBands from the models package, not as the BadgeBands class nested
     * below.
     */
    @SerializedName("BadgeBands")
    public Product.BadgeBands badgeBands;

    @SerializedName("BrandLogo")
    public String BrandLogo;

    @SerializedName("ProductStocks")
    public ArrayList<productDetail.ProductStock> ProductStocks;

    @SerializedName("ProductColors")
    public ArrayList<productColorV2> ProductColors;

    /**
     * This key starts lowercase, unlike its neighbours, and must match exactly.
     */
    @SerializedName("completeTheLookProducts")
    public ArrayList<LookProduct> completeTheLookProducts;

    @SerializedName("PriceCur")
    public String PriceCur;

    @SerializedName("ProductID")
    public String ProductID;

    @SerializedName("OnDeliveryPayment")
    public Boolean OnDeliveryPayment;

    @SerializedName("ProductUrl")
    public String ProductUrl;

    @SerializedName("FriendlyUrl")
    public String FriendlyUrl;

    @SerializedName("SelectedImageUrl")
    public String SelectedImageUrl;

    @SerializedName("ProductMerchantInfo")
    public ProductMerchantInfo productMerchantInfo;


    @SerializedName("ProductCommentAndRatingSummary")
    public ProductCommentAndRatingSummary productCommentAndRatingSummary;

    public class ProductCommentAndRatingSummary {


        /**
         * The list is read from the key spelled exactly CommentAndRatingColletion.
         */
        @SerializedName("CommentAndRatingColletion")
        public ArrayList<ProductComment> productComments;


        @SerializedName("RatingAverage")
        public Float ratingAverage;

    }

    /**
     * Static and Serializable with only String fields, so it holds no reference to an outer
     * productDetail and can be serialised by itself.
     */
    public static class ProductMerchantInfo implements java.io.Serializable {


        @SerializedName("Code")
        public String Code;


        @SerializedName("Name")
        public String Name;

        @SerializedName("CommercialName")
        public String CommercialName;

        @SerializedName("CityName")
        public String CityName;

        @SerializedName("MersisNo")
        public String MersisNo;

        @SerializedName("FriendlyUrl")
        public String FriendlyUrl;
    }


    /**
     * One colour option: the property value, the product it leads to, and a nested productColor
     * that carries the swatch data.
     */
    public class productColorV2 {


        @SerializedName("PropertyValueName")
        public String PropertyValueName;

        @SerializedName("PropertyValueID")
        public String PropertyValueID;


        @SerializedName("ProductID")
        public String ProductID;

        @SerializedName("ProductColor")
        public productDetail.productColor productColor;
    }

    /**
     * EndDate is read through DotNetDate2, like the user dates in UserInfo.
     */
    public class privateCampaign {

        @SerializedName("EndDate")
        public DotNetDate2 EndDate;

        @SerializedName("Title")
        public String Title;

    }

    /**
     * Colour channels as boxed Integers, so any missing channel stays null.
     */
    public class rgb {
        @SerializedName("Red")
        public Integer Red;

        @SerializedName("Green")
        public Integer Green;

        @SerializedName("Blue")
        public Integer Blue;
    }

    /**
     * Shared by productColorV2 and ProductProperty, it holds a colour as a name, Hex text, an
     * image path and an rgb object.
     */
    public class productColor {

        @SerializedName("PropertyValueID")
        public String PropertyValueID;

        @SerializedName("ColorName")
        public String ColorName;

        @SerializedName("Hex")
        public String Hex;

        @SerializedName("ImagePath")
        public String ImagePath;

        @SerializedName("RGB")
        public rgb RGB;
    }

    public class ProductProperty {

        @SerializedName("ProductID")
        public String ProductID;

        @SerializedName("PropertyID")
        public String PropertyID;

        /**
         * An Integer here, while productColor.PropertyValueID is a String, so comparing the two
         * needs a conversion first.
         */
        @SerializedName("PropertyValueID")
        public Integer PropertyValueID;

        @SerializedName("Name")
        public String Name;

        @SerializedName("PropertyValueName")
        public String PropertyValueName;

        @SerializedName("PropertyValue")
        public String PropertyValue;

        @SerializedName("Tooltip")
        public String Tooltip;

        @SerializedName("PropertyLevel")
        public Integer PropertyLevel;

        @SerializedName("UIValue")
        public String UIValue;

        @SerializedName("ProductColor")
        public productDetail.productColor ProductColor;

    }

    public class ProductGroup {

        @SerializedName("ID")
        public Integer ID;

        @SerializedName("Name")
        public String Name;

        @SerializedName("IsClickAndCollectAvailable")
        public Boolean IsClickAndCollectAvailable;
    }

    /**
     * Stock entry for one variant, with its own prices, quantity, quick-cargo flag and delivery
     * text.
     */
    public class ProductStock {
        @SerializedName("ID")
        public String ID;

        @SerializedName("ProductID")
        public String ProductID;

        @SerializedName("VariantId")
        public String VariantId;

        /**
         * Bound from the key ListingID into the lower-camel field listingId.
         */
        @SerializedName("ListingID")
        public String listingId;

        @SerializedName("Quantity")
        public Integer Quantity;

        @SerializedName("StickerPrice")
        public Float StickerPrice;

        @SerializedName("DiscountPrice")
        public Float DiscountPrice;

        @SerializedName("HasStock")
        public Boolean HasStock;

        @SerializedName("IsQuickCargo")
        public Boolean IsQuickCargo;

        @SerializedName("ProductDetailUrl")
        public String ProductDetailUrl;

        @SerializedName("CargoDeliveredText")
        public String CargoDeliveredText;


    }

    /**
     * Text, Price and Type are all strings, so a price here is display text rather than a number.
     */
    public class BadgeBands {

        @SerializedName("Text")
        public String Text;

        @SerializedName("Price")
        public String Price;

        @SerializedName("Type")
        public String Type;
    }
}
