// Stands in for Google Analytics (com.google.android.gms.analytics), which is not served: only the members this app calls.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Builders of the hits a Tracker sends: each collects its parameters and build() returns them as a Map. */
public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> params = new HashMap<String, String>();
        private final List<Product> products = new ArrayList<Product>();
        private final List<Promotion> promotions = new ArrayList<Promotion>();
        private ProductAction productAction;

        protected HitBuilder() {
        }

        /**
         * Protected in this stub, while the library's set(paramName, paramValue) is public, so
         * code outside these builders cannot set an arbitrary hit field through it; a null key is
         * dropped and the builder returned unchanged.
         */
        @SuppressWarnings("unchecked")
        protected T set(String key, String value) {
            if (key != null) {
                params.put(key, value);
            }
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        /**
         * Reads the utm_* (and gclid, dclid) parameters of a URL, or of a bare query string such as
         * an install referrer, into the hit's campaign fields.
         */
        @SuppressWarnings("unchecked")
        public T setCampaignParamsFromUrl(String url) {
            if (url == null) {
                return (T) this;
            }
            int q = url.indexOf('?');
            String query = q >= 0 ? url.substring(q + 1) : url;
            int hash = query.indexOf('#');
            if (hash >= 0) {
                query = query.substring(0, hash);
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String name = pair.substring(0, eq);
                String value;
                try {
                    value = java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (Exception e) {
                    value = pair.substring(eq + 1);
                }
                String key = campaignKey(name);
                if (key != null) {
                    set(key, value);
                }
            }
            return (T) this;
        }

        private static String campaignKey(String name) {
            switch (name) {
                case "utm_source": return "&cs";
                case "utm_medium": return "&cm";
                case "utm_campaign": return "&cn";
                case "utm_term": return "&ck";
                case "utm_content": return "&cc";
                case "utm_id": return "&ci";
                case "gclid": return "&gclid";
                case "dclid": return "&dclid";
                default: return null;
            }
        }

        @SuppressWarnings("unchecked")
        public T addProduct(Product product) {
            if (product != null) {
                products.add(product);
            }
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setProductAction(ProductAction action) {
            this.productAction = action;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T addPromotion(Promotion promotion) {
            if (promotion != null) {
                promotions.add(promotion);
            }
            return (T) this;
        }

        public T setPromotionAction(String action) {
            return set("&promoa", action);
        }

        /** The hit: its own fields, then its products ("&pr1..."), promotions ("&promo1...") and product action. */
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>(params);
            if (productAction != null) {
                hit.putAll(productAction.build());
            }
            for (int i = 0; i < products.size(); i++) {
                hit.putAll(products.get(i).build("&pr" + (i + 1)));
            }
            for (int i = 0; i < promotions.size(); i++) {
                hit.putAll(promotions.get(i).build("&promo" + (i + 1)));
            }
            return hit;
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }
}
