/*
 * Turns cart items and catalog products into Google Analytics ecommerce Product objects carrying
 * numbered custom dimensions, and sends promotion-click, product-list-click, product-detail and
 * home-slider-click hits. The two builders feed the product hits, and each track method finishes
 * by passing its builder through AnalyticsTracker before sending. Dimension 8, the campaign, comes
 * from the product's own campaign ID if it has one. Otherwise it comes from the static
 * currentCampaign or a season label, depending on the ChannelTracker channel. The promotion and
 * slider methods catch any exception and report it to Crashlytics instead of throwing.
 */
package com.telnedex.morhipo.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.models.Campaign;
import com.telnedex.morhipo.models.CartProduct;
import com.telnedex.morhipo.models.ColorSizeInfo;
import com.telnedex.morhipo.models.SliderItems;
import com.telnedex.morhipo.utilities.AppUtils;
import com.telnedex.morhipo.utilities.Channel;
import com.telnedex.morhipo.utilities.ChannelTracker;

public class EcommerceTracker {

    /**
     * Shared across all instances and read by both builders when a product carries no campaign ID
     * and the current channel is BANNER; when null or unnamed, dimension 8 becomes an empty string
     * on that path.
     */
    public static Campaign currentCampaign;


    /**
     * Builds a Product for a cart line; stock dimension 7 is always "1" here, and unlike
     * buildProduct it sets no delivery dimensions 5 and 6.
     */
    public Product buildCartProduct(CartProduct prod) {

        // Name is brand, space, name, then the ID after a pipe, e.g. brand "B", name "Shirt", ID
        // "42" gives "B Shirt|42".
        String totalBrandName = prod.brand + " " + prod.name + "|" + prod.productID;
        String totalTypeName = prod.modelPropertyCategoryName + "/" + prod.modelPropertyTypeName;

        Product product = new Product()
                .setId(prod.productID)
                .setName(totalBrandName)
                .setCategory(totalTypeName)
                .setBrand(prod.modelPropertyBrandName)
                .setVariant(prod.colorName);

        // A cart item with no campaign ID counts as a season product for dimension 1.
        Boolean isSeason = prod.campaignID == null;
        product.setCustomDimension(1,
                isSeason ? MorhipoApp.requireInstance().getString(R.string.custom_dimension_season_product)
                        : MorhipoApp.requireInstance().getString(R.string.custom_dimension_campaign_product));

        product.setCustomDimension(2, prod.modelPropertyGenderName);
        // Derives the discount percent from the two prices, e.g. singlePrice 75 and
        // priceBeforeDiscount 100 give 75/100*100 = 75, rounded to 75, so the rate is 100 - 75 =
        // 25.
        Integer discountRate = 100 - Math.round(prod.singlePrice.floatValue() / prod.priceBeforeDiscount.floatValue() * 100.0F);
        product.setCustomDimension(3, String.valueOf(discountRate));
        product.setCustomDimension(4, prod.sizeName);

        // Stock = 1 at catalog, 0 out of stock.
        product.setCustomDimension(7, "1");

        // A campaign ID on the item wins; otherwise the channel decides between the current
        // campaign's "name|ID" and the season label.
        if (prod.campaignID != null)
            product.setCustomDimension(8, String.valueOf(prod.campaignID));
        else {
            ChannelTracker channelTracker = ChannelTracker.INSTANCE;
            Boolean isComeFromBanner = channelTracker.getChannel() == Channel.BANNER;

            if (isComeFromBanner && !isSeason) {
                String campaignDimension = "";
                if (currentCampaign != null && currentCampaign.CampaignName != null
                        && String.valueOf(currentCampaign.CampaignID) != null) {
                    campaignDimension = currentCampaign.CampaignName + "|" + currentCampaign.CampaignID;
                }
                product.setCustomDimension(8, campaignDimension);

            } else {
                product.setCustomDimension(8, MorhipoApp.requireInstance().getString(R.string.custom_dimension_season));
            }
        }


        product.setCustomDimension(14, prod.modelID);
        product.setCustomDimension(28, prod.variantID);

        String merchantName = prod.merchantName;
        // A missing merchant name falls back to the default merchant string so dimension 31 is
        // never null.
        if (merchantName == null)
            merchantName = MorhipoApp.requireInstance().getString(R.string.custom_dimension_merchant_name);

        product.setCustomDimension(31, merchantName);

        return product;
    }

    /**
     * Builds a Product for a catalog item; isSeasonalProduct is passed in by the caller rather
     * than derived from a campaign ID, and is unboxed, so it must not be null.
     */
    public Product buildProduct(com.telnedex.morhipo.models.Product prod, Boolean isSeasonalProduct) {

        String totalBrandName = prod.modelPropertyBrandName + " " + prod.Name + "|" + prod.ProductID;
        String totalTypeName = prod.modelPropertyCategoryName + "/" + prod.modelPropertyTypeName;

        // Variant is the selected color's name, or an empty string when no color info or color
        // option is present.
        String prodVariant = prod.colorSizeInfo != null && prod.colorSizeInfo.selectedColorOption != null
                ? prod.colorSizeInfo.selectedColorOption.colorName
                : "";

        Product product = new Product()
                .setId(prod.ProductID)
                .setName(totalBrandName)
                .setCategory(totalTypeName)
                .setBrand(prod.modelPropertyBrandName) // Product brand
                .setVariant(prodVariant);

        product.setCustomDimension(1,
                isSeasonalProduct ? MorhipoApp.requireInstance().getString(R.string.custom_dimension_season_product)
                        : MorhipoApp.requireInstance().getString(R.string.custom_dimension_campaign_product));

        product.setCustomDimension(2, prod.modelPropertyGenderName); // Product gender

        product.setCustomDimension(3, String.valueOf(prod.DiscountRate));

        // Size dimension 4 is set only when a selected size name exists; otherwise the dimension
        // is left unset.
        if (prod.colorSizeInfo != null && prod.colorSizeInfo.selectedSizeOption != null &&
                prod.colorSizeInfo.selectedSizeOption.sizeName != null) {
            String selectedSize = prod.colorSizeInfo.selectedSizeOption.sizeName;
            product.setCustomDimension(4, selectedSize);
        }

        // IsQuickCargo return true if fast, false if normal.
        if (prod.IsQuickCargo != null && prod.IsQuickCargo) {
            product.setCustomDimension(5,
                    MorhipoApp.requireInstance().getString(R.string.custom_dimension_fast_delivery));
        } else {
            product.setCustomDimension(5,
                    MorhipoApp.requireInstance().getString(R.string.custom_dimension_normal_delivery));
        }

        // {{False - Cargo}} | {{True - Storepickup}}
        // isClickCollectAvailable return true if from store, false if with cargo.
        if (prod.isClickCollectAvailable != null && prod.isClickCollectAvailable) {
            product.setCustomDimension(6,
                    MorhipoApp.requireInstance().getString(R.string.custom_dimension_delivery_from_store));
        } else {
            product.setCustomDimension(6,
                    MorhipoApp.requireInstance().getString(R.string.custom_dimension_delivery_with_cargo));
        }

        // Stock = 1 at catalog, 0 out of stock.
        String stock = prod.IsInStock != null && prod.IsInStock ? "1" : "0";
        product.setCustomDimension(7, stock);


        // PSCampaignID takes precedence; without it, a BANNER channel yields "name|ID" from
        // currentCampaign and any other channel yields the season label.
        if (prod.PSCampaignID != null)  {
            product.setCustomDimension(8, String.valueOf(prod.PSCampaignID));
        } else {
            ChannelTracker channelTracker = ChannelTracker.INSTANCE;
            Boolean isComeFromBanner = channelTracker.getChannel() == Channel.BANNER;

            if (isComeFromBanner) {
                String campaignDimension = "";
                if (currentCampaign != null && currentCampaign.CampaignName != null
                        && String.valueOf(currentCampaign.CampaignID) != null) {
                    campaignDimension = currentCampaign.CampaignName + "|" + currentCampaign.CampaignID;
                }
                product.setCustomDimension(8, campaignDimension);

            } else {
                product.setCustomDimension(8, MorhipoApp.requireInstance().getString(R.string.custom_dimension_season));
            }
        }


        product.setCustomDimension(14, prod.ModelID);
        product.setCustomDimension(28, prod.VariantID);

        String merchantName = prod.MerchantName;
        if (merchantName == null)
            merchantName = MorhipoApp.requireInstance().getString(R.string.custom_dimension_merchant_name);
        product.setCustomDimension(31, merchantName);

        return product;
    }

    /**
     * Sends a promotion click for a campaign; every step sits in the try block, so a null campaign
     * or null index is caught and reported rather than thrown.
     */
    public void trackPromotionClick(Campaign campaign, Integer index, String promotionTypeName) {
        try {
            Promotion promotion = new Promotion()
                    .setId(MorhipoApp.requireInstance().getString(R.string.custom_dimension_ps) + "|" + campaign.CampaignName + "|" + campaign.CampaignID)
                    // Promotion name
                    .setName(MorhipoApp.requireInstance().getString(R.string.custom_dimension_ps) + "|" + campaign.CampaignName)
                    // Promotion component type And promotion slot
                    .setPosition(MorhipoApp.requireInstance().getString(R.string.custom_dimension_ps) + " " + promotionTypeName + "|" + String.valueOf(index + 1));

            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                    .addPromotion(promotion)
                    .setPromotionAction(Promotion.ACTION_CLICK)
                    .setCategory(MorhipoApp.requireInstance().getString(R.string.category_ps_campaign))
                    .setAction(MorhipoApp.requireInstance().getString(R.string.label_click))
                    .setLabel(campaign.CampaignName + "|" + campaign.CampaignID);

            // Shared custom dimensions are added after the promotion data and before sending
            // through the shared tracker.
            AnalyticsTracker.addCustomDimensions(eventBuilder);
            Tracker tracker = AnalyticsTracker.getTracker();
            tracker.send(eventBuilder.build());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance()
                    .recordException(e);
        }
    }
    /**
     * Sends a product click within a named list using the caller's tracker; unlike the promotion
     * methods it does not catch exceptions.
     */
    public void trackProductListClick(Tracker tracker, com.telnedex.morhipo.models.Product product,
                                             Boolean isSeasonalProduct, String productGroupName, Integer index) {
        Product p = buildProduct(product, isSeasonalProduct);
        // Price is set only when a discount price exists, so otherwise the hit carries no price.
        if (product.DiscountPrice != null)
            p.setPrice(product.DiscountPrice);
        p.setPosition(index);


        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().addProduct(p).setProductAction(
                new ProductAction(ProductAction.ACTION_CLICK).setProductActionList(productGroupName));
        // Campaign parameters are applied first, then the shared custom dimensions, onto the same
        // builder.
        AnalyticsTracker.applyCampaignParams(eventBuilder);
        AnalyticsTracker.addCustomDimensions(eventBuilder);
        tracker.send(eventBuilder.build());
    }

    // Details Page
    public void trackProductDetail(Tracker tracker, com.telnedex.morhipo.models.Product currentProduct, Boolean isSeasonalProduct) {
        Product d = buildProduct(currentProduct, isSeasonalProduct);
        if (currentProduct.DiscountPrice != null)
            d.setPrice(currentProduct.DiscountPrice);

        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder()
                .addProduct(d)
                .setProductAction(new com.google.android.gms.analytics.ecommerce.ProductAction(ProductAction.ACTION_DETAIL));
        String categorySlug = "";
        if (isSeasonalProduct) {
            categorySlug =
                    MorhipoApp.requireInstance().getString(R.string.custom_dimension_season_prod_detail) + "/" +
                    currentProduct.Brand + "/" +
                    currentProduct.productCategory + "/" +
                    currentProduct.Name + "/" + currentProduct.ProductID;
        } else {
            categorySlug =
                    MorhipoApp.requireInstance().getString(R.string.custom_dimension_ps_prod_detail) + "/" +
                            currentProduct.Brand + "/" +
                            currentProduct.productCategory + "/" +
                            currentProduct.Name + "/" + currentProduct.ProductID;
            // Dimension 26 is added only for non-seasonal products that have both a campaign ID
            // and a campaign name, formatted "name|ID".
            if (currentProduct.PSCampaignID != null && currentProduct.campaignName != null)
                screenViewBuilder.setCustomDimension(26, currentProduct.campaignName + "|" + currentProduct.PSCampaignID);
        }
        // The screen name is set on the tracker itself before sending, so it also applies to later
        // hits from that tracker.
        tracker.setScreenName(categorySlug);
        AnalyticsTracker.applyScreenCampaignParams(screenViewBuilder);
        AnalyticsTracker.addScreenCustomDimensions(screenViewBuilder);
        tracker.send(screenViewBuilder.build());
    }


    /**
     * Sends a click on a home slider banner, using the last path segment of the banner value as
     * both promotion name and event label.
     */
    public void trackHomeSliderClick(SliderItems currentSliderItems, Integer index) {
        try {
            Promotion promotion = new Promotion()
                    .setId(MorhipoApp.requireInstance().getString(R.string.custom_dimension_season_home_slider) + "|" +
                            AppUtils.getLastPathSegment(currentSliderItems.Banner))
                    .setName(AppUtils.getLastPathSegment(currentSliderItems.Banner)).setPosition(String.valueOf(index));

            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                    .addPromotion(promotion)
                    .setPromotionAction(Promotion.ACTION_CLICK)
                    .setCategory(MorhipoApp.requireInstance().getString(R.string.category_season_home_slider_banner))
                    .setAction(MorhipoApp.requireInstance().getString(R.string.label_click))
                    .setLabel(AppUtils.getLastPathSegment(currentSliderItems.Banner));

            AnalyticsTracker.addCustomDimensions(eventBuilder);
            Tracker tracker = AnalyticsTracker.getTracker();
            tracker.send(eventBuilder.build());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
