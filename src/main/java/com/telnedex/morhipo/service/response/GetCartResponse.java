/*
 * Maps the cart reply onto a tree of nested classes: result holds feature flags, notifications and
 * other details along with the cart, and cart holds totals, fees, discounts, shipment, campaigns
 * and the product lines with their prices and media. Nested class names repeat at different
 * depths, so Extensions and AppliedCampaign each mean a different class depending on where they
 * are used, and Java picks the innermost declaration in scope. Totals, fees and line prices are
 * floats, while DiscountObject.Price is a String.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.Shipment;
import com.telnedex.morhipo.service.helpers.DotNetDate2;

import java.util.ArrayList;

public class GetCartResponse extends BaseResponse {
    @SerializedName("Result")
    public result Result;

    public class result {
        /**
         * Feature switches for checkout options; as primitive booleans they read false when the
         * key is absent.
         */
        @SerializedName("EnableOnePage")
        public boolean EnableOnePage;
        @SerializedName("IsHopiEnabled")
        public boolean IsHopiEnabled;
        @SerializedName("IsMasterPassOperationsEnabled")
        public boolean IsMasterPassOperationsEnabled;
        @SerializedName("IsMasterPass3DSecureEnabled")
        public boolean IsMasterPass3DSecureEnabled;
        @SerializedName("IsMasterPassDebitCardEnabled")
        public boolean IsMasterPassDebitCardEnabled;
        @SerializedName("IsClickCollectEnabled")
        public boolean IsClickCollectEnabled;
        @SerializedName("CargoFreeHtml")
        public String CargoFreeHtml;
        /**
         * Null, not an empty list, when the reply has no Notifications key.
         */
        @SerializedName("Notifications")
        public ArrayList<Notifications> notifications;
        @SerializedName("VariableDeliveryDate")
        public String VariableDeliveryDate;
        @SerializedName("Cart")
        public cart Cart;
    }

    public class Notifications {
        @SerializedName("Code")
        public String Code;
        /**
         * Read from the key spelled Messagge, so a reply that sends Message leaves this field
         * null.
         */
        @SerializedName("Messagge")
        public String Message;
        @SerializedName("ShowType")
        public int ShowType;
        @SerializedName("Type")
        public int Type;

    }

    /**
     * Gift note text for the whole cart; cart.extensions uses this class because cart declares no
     * Extensions of its own.
     */
    public class Extensions {
        @SerializedName("GiftNote")
        public String GiftNote;

    }

    /**
     * Reached from model.template; its IsClickAndCollectAvailable is a primitive, while cart's is
     * a Boolean that can be null.
     */
    public class Template {
        @SerializedName("Name")
        public String name;
        @SerializedName("IsClickAndCollectAvailable")
        public boolean isClickAndCollectAvailable;
    }

    public class cart {
        @SerializedName("HopiContext")
        public HopiContext hopiContext;
        @SerializedName("GiftCardDiscountPriceTotal")
        public float GiftCardDiscountPriceTotal;
        @SerializedName("BasketDiscountPriceTotal")
        public float BasketDiscountPriceTotal;
        @SerializedName("CurrencySymbol")
        public String CurrencySymbol;
        /**
         * A boxed Boolean, so it is null when the key is missing; unboxing it without a check
         * throws NullPointerException.
         */
        @SerializedName("IsClickAndCollectAvailable")
        public Boolean IsClickAndCollectAvailable;
        @SerializedName("ExtraFees")
        public ArrayList<ExtraFees> ExtraFees;
        /**
         * Total, ShipmentPrice and CheckOutPrice are separate floats read as sent; nothing here
         * derives one from the others.
         */
        @SerializedName("Total")
        public float Total;
        @SerializedName("DiscountObjects")
        public ArrayList<DiscountObject> DiscountObjects;
        @SerializedName("Shipment")
        public Shipment shipment;
        @SerializedName("ShipmentPrice")
        public float ShipmentPrice;
        @SerializedName("CheckOutPrice")
        public float CheckOutPrice;
        @SerializedName("Count")
        public int Count;
        /**
         * Resolves to GetCartResponse.Extensions with GiftNote, not to the HasGiftPackage class
         * declared inside ResponseCartProduct.
         */
        @SerializedName("Extensions")
        public Extensions extensions;
        @SerializedName("ProductList")
        public ArrayList<ResponseCartProduct> ProductList;
        @SerializedName("DroppedProducts")
        public ArrayList<DroppedProducts> DroppedProducts;
        /**
         * Resolves to cart.AppliedCampaign, which carries both IntegrationCode and Text.
         */
        @SerializedName("AppliedCampaigns")
        public ArrayList<AppliedCampaign> AppliedCampaigns;

        /**
         * Each entry keeps the brand, name, merchant and campaign identifiers plus a
         * FriendlyUrlName for a product taken out of the cart.
         */
        public class DroppedProducts {
            @SerializedName("MerchantCode")
            public String MerchantCode;
            @SerializedName("Brand")
            public String Brand;
            @SerializedName("Name")
            public String Name;
            @SerializedName("ProductId")
            public String ProductId;
            /**
             * IsPrivate is boxed and stays null when absent, while CampaignId is an int and reads
             * 0.
             */
            @SerializedName("IsPrivate")
            public Boolean IsPrivate;
            @SerializedName("FriendlyUrlName")
            public String FriendlyUrlName;
            @SerializedName("CampaignId")
            public int CampaignId;
        }

        public class ExtraFees {
            @SerializedName("IntegrationCode")
            public String IntegrationCode;

            @SerializedName("DisplayName")
            public String DisplayName;

            @SerializedName("Fee")
            public float Fee;

        }

        public class HopiContext {
            @SerializedName("Paracik")
            public float Paracik;

        }


        public class DiscountObject {
            @SerializedName("ID")
            public int ID;

            @SerializedName("TypeID")
            public int TypeID;

            @SerializedName("Name")
            public String Name;

            @SerializedName("Description")
            public String Description;

            /**
             * Price arrives as a String here, so it must be parsed before any arithmetic with the
             * float totals.
             */
            @SerializedName("Price")
            public String Price;

            @SerializedName("Message")
            public String Message;

        }

        public class AppliedCampaign {
            @SerializedName("IntegrationCode")
            public String IntegrationCode;

            @SerializedName("Text")
            public String Text;

        }

        /**
         * One cart line: line totals, the unit and full price objects, quantity, dates, remaining
         * stock, the product itself, and line-level campaigns and extensions.
         */
        public class ResponseCartProduct {
            @SerializedName("LineTotal")
            public float LineTotal;
            /**
             * Both dates use the DotNetDate2 helper type rather than a String or a Date.
             */
            @SerializedName("ReserveDate")
            public DotNetDate2 ReserveDate;
            @SerializedName("DeliveryDate")
            public DotNetDate2 DeliveryDate;
            /**
             * CampaignID, CurrentLineID and Quantity are Integers and can be null;
             * RemainingStockQuantity is an int and reads 0 when absent.
             */
            @SerializedName("CampaignID")
            public Integer CampaignID;
            @SerializedName("CurrentLineID")
            public Integer CurrentLineID;
            @SerializedName("RemainingStockQuantity")
            public int RemainingStockQuantity;
            @SerializedName("TotalPriceCampaignApplied")
            public float TotalPriceCampaignApplied;
            /**
             * UnitPrice and Price share the price class, each carrying a numeric value, a
             * preformatted string and a currency symbol.
             */
            @SerializedName("UnitPrice")
            public price UnitPrice;
            @SerializedName("Quantity")
            public Integer Quantity;
            @SerializedName("Price")
            public price Price;
            /**
             * Resolves to ResponseCartProduct.AppliedCampaign, which holds only Text, not to the
             * cart-level class with IntegrationCode.
             */
            @SerializedName("AppliedCampaigns")
            public ArrayList<AppliedCampaign> AppliedCampaigns;
            @SerializedName("Product")
            public product Product;
            /**
             * Resolves to the inner Extensions with HasGiftPackage, since the innermost
             * declaration shadows GetCartResponse.Extensions.
             */
            @SerializedName("Extensions")
            public Extensions extension;


            public class product {
                @SerializedName("ID")
                public String ID;
                @SerializedName("Name")
                public String Name;
                @SerializedName("Medias")
                public ArrayList<Media> Medias;
                @SerializedName("Model")
                public model Model;
                /**
                 * IsExternal and ExternalBasketItem are primitives and read false when absent;
                 * MerchantType and IsEligibleForGiftPackage are boxed and can be null.
                 */
                @SerializedName("IsExternal")
                public boolean IsExternal;
                @SerializedName("ExternalBasketItem")
                public boolean ExternalBasketItem;
                @SerializedName("MerchantType")
                public Integer MerchantType;
                @SerializedName("MerchantCode")
                public String MerchantCode;
                @SerializedName("MerchantName")
                public String MerchantName;
                @SerializedName("IsEligibleForGiftPackage")
                public Boolean IsEligibleForGiftPackage;
                /**
                 * Product-level properties carry only a Value, while model-level properties also
                 * carry ids and a Name.
                 */
                @SerializedName("Properties")
                public ArrayList<Property> Properties;
                @SerializedName("VariantID")
                public String VariantID;

                public class Media {
                    @SerializedName("MediaPath")
                    public String MediaPath;
                }

                public class model {
                    @SerializedName("ID")
                    public String ID;
                    @SerializedName("Name")
                    public String Name;
                    @SerializedName("Brand")
                    public String Brand;
                    /**
                     * The JSON key is Properties even though the field is ModelProperties, so only
                     * the annotation ties the two together.
                     */
                    @SerializedName("Properties")
                    public ArrayList<ModelProperty> ModelProperties;
                    /**
                     * Uses GetCartResponse.Template, which gives the template name and a
                     * click-and-collect flag.
                     */
                    @SerializedName("Template")
                    public Template template;

                    public class ModelProperty {
                        /**
                         * ID is a boxed Integer that can be null, while ProductID and PropertyID
                         * are ints that default to 0.
                         */
                        @SerializedName("ID")
                        public Integer ID;
                        @SerializedName("Value")
                        public String Value;
                        @SerializedName("ProductID")
                        public int ProductID;
                        @SerializedName("PropertyID")
                        public int PropertyID;
                        @SerializedName("Name")
                        public String Name;
                    }
                }

                public class Property {
                    @SerializedName("Value")
                    public String Value;
                }

            }

            public class price {
                /**
                 * Price is the numeric amount and PriceWithCurrencySymbol a ready-made display
                 * string; the two are read independently, and nothing here keeps them in step.
                 */
                @SerializedName("Price")
                public float Price;

                @SerializedName("PriceWithCurrencySymbol")
                public String PriceWithCurrencySymbol;

                @SerializedName("Currency")
                public currency Currency;

                public class currency {
                    @SerializedName("Symbol")
                    public String Symbol;

                }
            }

            public class Extensions {
                @SerializedName("HasGiftPackage")
                public Boolean HasGiftPackage;

            }

            public class AppliedCampaign {
                @SerializedName("Text")
                public String Text;

            }
        }
    }


}
