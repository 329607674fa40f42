/*
 * Sends analytics hits for market products, category and search screens, and product clicks and
 * details through the shared AnalyticsTracker tracker. Every market product passes through
 * toProduct before it is attached to a hit.
 */
package com.telnedex.morhipo.analytics;

import com.evmerel.morhipomarketsdk.model.Category;
import com.evmerel.morhipomarketsdk.model.MarketProduct;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

public class MarketAnalytics {

    /**
     * Converts a market product to an ecommerce Product whose category joins category names with
     * "->", e.g. "Food" and "Fruit" give "Food->Fruit"; the length check keeps a separator from
     * leading the string.
     */
    static Product toProduct(MarketProduct marketProduct) {
        StringBuilder categories = new StringBuilder();
        for (Category category : marketProduct.getCategories()) {
            if (categories.length() > 0) {
                categories.append("->");
            }
            categories.append(category.getName());
        }
        return (new Product())
                .setId(marketProduct.getProductId())
                .setName(marketProduct.getName())
                .setBrand(marketProduct.getBrand().getNameTr())
                .setCategory(categories.toString());
    }

    public static void trackCategory(String categoryName) {
        AnalyticsTracker.trackScreen("MarketList");
        HitBuilders.ScreenViewBuilder event = new HitBuilders.ScreenViewBuilder();
        // Set on the tracker itself rather than the hit, so the category value stays on later hits
        // too.
        AnalyticsTracker.tracker.set("category", categoryName);
        AnalyticsTracker.tracker.send(event.build());
    }

    public static void trackProductClick(MarketProduct product) {
        HitBuilders.EventBuilder event = new HitBuilders.EventBuilder()
                .addProduct(toProduct(product))
                .setProductAction(new ProductAction(ProductAction.ACTION_CLICK)
                .setProductActionList("Market Products Listing"));
        AnalyticsTracker.applyCampaignParams(event);
        AnalyticsTracker.addCustomDimensions(event);
        AnalyticsTracker.tracker.send(event.build());
    }

    public static void trackProductDetail(MarketProduct product) {
        // Unlike trackProductClick, this hit is sent without campaign parameters or custom
        // dimensions.
        HitBuilders.ScreenViewBuilder event = new HitBuilders.ScreenViewBuilder()
                .addProduct(toProduct(product))
                .setProductAction(new ProductAction(ProductAction.ACTION_DETAIL));
        AnalyticsTracker.tracker.send(event.build());
    }

    public static void trackSearch(String query, String source) {
        AnalyticsTracker.trackScreen("MarketSearch");
        HitBuilders.ScreenViewBuilder event = new HitBuilders.ScreenViewBuilder();
        // Keyword and source are set on the shared tracker and persist for its subsequent hits.
        AnalyticsTracker.tracker.set("keyword", query);
        AnalyticsTracker.tracker.set("source", source);
        AnalyticsTracker.tracker.send(event.build());
    }

}
