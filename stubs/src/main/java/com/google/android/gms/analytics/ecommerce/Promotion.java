// Stands in for Google Analytics (com.google.android.gms.analytics), which is not served: only the members this app calls.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/** One internal promotion (banner, slot) of an enhanced ecommerce hit. */
public class Promotion {
    public static final String ACTION_CLICK = "click";

    private final Map<String, String> params = new HashMap<String, String>();

    public Promotion() {
    }

    public Promotion setId(String id) {
        params.put("id", id);
        return this;
    }

    public Promotion setName(String name) {
        params.put("nm", name);
        return this;
    }

    public Promotion setPosition(String position) {
        params.put("ps", position);
        return this;
    }

    /** The promotion's fields under the given prefix, e.g. "&promo1id". */
    public Map<String, String> build(String prefix) {
        Map<String, String> out = new HashMap<String, String>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            out.put(prefix + e.getKey(), e.getValue());
        }
        return out;
    }
}
