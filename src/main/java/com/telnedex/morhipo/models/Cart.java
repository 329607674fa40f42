/*
 * Client-side cart state built from a GetCartResponse: totals, shipment, payment flags, products
 * split into regular and external-basket groups, coupons and a HOPI-tagged campaign. The response
 * constructor copies values when the call succeeded. Otherwise it keeps only dropped products and
 * resets the cart to empty. updateWithPaymentMethodsResponse later overwrites the price, shipment,
 * Hopi context and extra-fee fields from a payment-methods basket, leaving products and coupons as
 * they were. emptyCart clears products and the coupon and campaign flags without touching prices.
 */
package com.telnedex.morhipo.models;

import com.telnedex.morhipo.service.response.GetCartResponse;
import com.telnedex.morhipo.service.response.GetPaymentMethodsResponse;

import java.util.ArrayList;

public class Cart {

    /**
     * The server-reported Count, kept apart from productSize, which counts the entries in
     * ProductList.
     */
    public int count;

    public ArrayList<CartProduct> cartProducts; //Harici Sepet Dışındaki Ürünleri İçerir
    public ArrayList<CartProduct> marketCartProducts; //Sadece Harici Sepet (Market) Ürünlerini İçerir
    public ArrayList<CartProduct> allProducts; // Tüm Ürünleri İçerir

    public float priceWithoutShipmentAndCampaign;
    public float checkoutPrice;
    public float discountValue;
    public float shipmentPrice;
    public float giftCardDiscountValue;

    public Shipment shipment;

    public String giftNote;

    /**
     * Incremented once per product in the response constructor; emptyCart does not reset it.
     */
    public int productSize;

    public String currency;

    public boolean hasCoupon;
    public Integer couponID;
    public ArrayList<CartCoupon> coupons;

    public boolean hasHopiCampaign;
    public GetCartResponse.cart.HopiContext hopiContext;

    public GetCartResponse.cart.AppliedCampaign hopiCampaign;

    public boolean isClickAndCollectEnabled;
    public boolean isClickAndCollectAvailable;

    public boolean isMasterPassEnabled;
    public boolean isMasterPass3DSecureEnabled;
    public boolean isMasterPassDebitCardEnabled;

    public String cargoFreeText;
    public String deliveryDate;

    public boolean enableOnePage;
    public ArrayList<GetCartResponse.cart.ExtraFees> extraFees;

    public ArrayList<GetCartResponse.cart.DroppedProducts> droppedProducts;

    public ArrayList<GetCartResponse.Notifications> notifications;

    /**
     * Leaves every list null until emptyCart runs or the fields are assigned.
     */
    public Cart() {

    }

    /**
     * Returns the last applied campaign whose IntegrationCode contains "HOPI", matched
     * case-sensitively, and skips null entries. For codes ["HOPI_A", null, "X_HOPI"], it returns
     * the third campaign.
     */
    private GetCartResponse.cart.AppliedCampaign getHopiCampaign(GetCartResponse cart) {
        GetCartResponse.cart.AppliedCampaign hopiCampaign = null;

        for (GetCartResponse.cart.AppliedCampaign campaign : cart.Result.Cart.AppliedCampaigns) {
            if (campaign != null) {
                if (campaign.IntegrationCode != null && campaign.IntegrationCode.contains("HOPI")) {
                    hopiCampaign = campaign;
                }
            }
        }
        return hopiCampaign;
    }

    /**
     * Resets products, coupon state, the Hopi flag and click-and-collect availability. Prices,
     * productSize, coupons, hopiCampaign and droppedProducts keep their values.
     */
    public void emptyCart() {
        count = 0;
        cartProducts = new ArrayList<>();
        marketCartProducts = new ArrayList<>();
        allProducts = new ArrayList<>();

        hasCoupon = false;
        couponID = null;

        hasHopiCampaign = false;
        isClickAndCollectAvailable = false;
    }

    /**
     * Only the seven fields below change; products, coupons and the flags keep their earlier
     * values.
     */
    public void updateWithPaymentMethodsResponse(GetPaymentMethodsResponse response) {
        GetCartResponse.cart cart = response.Result.ShoppingBasket;

        this.shipmentPrice = cart.ShipmentPrice;
        this.checkoutPrice = cart.CheckOutPrice;
        this.shipment = cart.shipment;
        // Total feeds priceWithoutShipmentAndCampaign here, as in the response constructor.
        this.priceWithoutShipmentAndCampaign = cart.Total;
        this.discountValue = cart.BasketDiscountPriceTotal;
        this.hopiContext = cart.hopiContext;
        this.extraFees = cart.ExtraFees;
    }

    public Cart(GetCartResponse response) {

        if (response.Success) {
            if (response.Result.VariableDeliveryDate != null) {
                deliveryDate = response.Result.VariableDeliveryDate;
            } else {
                deliveryDate = "";
            }

            count = response.Result.Cart.Count;

            currency = response.Result.Cart.CurrencySymbol;

            priceWithoutShipmentAndCampaign = response.Result.Cart.Total;

            shipmentPrice = response.Result.Cart.ShipmentPrice;

            // When absent, cargoFreeText keeps its previous value, which is null on a new cart.
            if (response.Result.CargoFreeHtml != null) {
                cargoFreeText = response.Result.CargoFreeHtml;
            }

            checkoutPrice = response.Result.Cart.CheckOutPrice;

            giftCardDiscountValue = response.Result.Cart.GiftCardDiscountPriceTotal;

            discountValue = response.Result.Cart.BasketDiscountPriceTotal;

            hopiContext = response.Result.Cart.hopiContext;

            shipment = response.Result.Cart.shipment;

            isClickAndCollectAvailable = response.Result.Cart.IsClickAndCollectAvailable;

            isClickAndCollectEnabled = response.Result.IsClickCollectEnabled;

            isMasterPassEnabled = response.Result.IsMasterPassOperationsEnabled;

            isMasterPass3DSecureEnabled = response.Result.IsMasterPass3DSecureEnabled;

            isMasterPassDebitCardEnabled = response.Result.IsMasterPassDebitCardEnabled;

            // extensions is dereferenced without a null check.
            giftNote = response.Result.Cart.extensions.GiftNote;

            this.notifications = response.Result.notifications;

            this.enableOnePage = response.Result.EnableOnePage;

            this.extraFees = response.Result.Cart.ExtraFees;

            // An empty list leaves droppedProducts null rather than empty.
            if (!response.Result.Cart.DroppedProducts.isEmpty()) {
                this.droppedProducts = response.Result.Cart.DroppedProducts;
            }

            cartProducts = new ArrayList<>();
            marketCartProducts = new ArrayList<>();
            allProducts = new ArrayList<>();
            // Each product is wrapped twice, as separate CartProduct objects for allProducts and
            // for its group, so the lists never share an instance. allProducts keeps server order
            // across both groups.
            for (GetCartResponse.cart.ResponseCartProduct basketProduct : response.Result.Cart.ProductList) {
                allProducts.add(new CartProduct(basketProduct));
                // Items with ExternalBasketItem true go to marketCartProducts; all others go to
                // cartProducts.
                if (basketProduct.Product.ExternalBasketItem != true) {
                    cartProducts.add(new CartProduct(basketProduct));
                } else {
                    marketCartProducts.add(new CartProduct(basketProduct));
                }
                productSize++;
            }

            hasCoupon = false;
            couponID = null;
            coupons = new ArrayList<>();
            for (GetCartResponse.cart.DiscountObject discountObject : response.Result.Cart.DiscountObjects) {
                // Type ids 1, 5 to 9, 13 and 15 count as coupons; others are ignored. couponID
                // ends as the id of the last match. For example, types 13 (id 40), 2 (id 41) and 5
                // (id 42) give two coupons and couponID 42.
                switch (discountObject.TypeID) {
                    case 1:
                    case 13:
                    case 15:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9: {
                        hasCoupon = true;
                        couponID = discountObject.ID;
                        coupons.add(new CartCoupon(discountObject));
                    }
                    break;
                }
            }

            // When no HOPI campaign is found, hopiCampaign keeps its null default.
            if (getHopiCampaign(response) != null) {
                hasHopiCampaign = true;
                hopiCampaign = getHopiCampaign(response);
            } else {
                hasHopiCampaign = false;
            }

        } else {
            // Even a failed response may carry dropped products, so they are kept after null
            // checks on Result and Cart.
            if (response.Result != null && response.Result.Cart != null) {
                if (!response.Result.Cart.DroppedProducts.isEmpty()) {
                    this.droppedProducts = response.Result.Cart.DroppedProducts;
                }
            }

            // Runs after the dropped-products copy, so the lists end up empty, not null, while
            // prices and currency stay at 0 or null.
            emptyCart();
        }
    }
}
