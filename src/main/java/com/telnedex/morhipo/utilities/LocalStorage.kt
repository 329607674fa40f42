/*
 * Wraps SharedPreferences for launch state, a visitor id and three Gson JSON lists: recent
 * products, added cart products and widget campaigns. Each save replaces the whole list and trims
 * it to 100, 20 or 10 items. A missing or unparseable list reads back as null, or as empty for
 * campaigns.
 */
package com.telnedex.morhipo.utilities

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnedex.morhipo.models.AddedCartProduct
import com.telnedex.morhipo.models.Campaign
import com.telnedex.morhipo.models.Product

class LocalStorage(private val prefs: SharedPreferences) {
    /**
     * Defaults to true, so a fresh install reports an initial launch until markLaunched is called.
     */
    fun isInitialLaunch(): Boolean {
        return prefs.getBoolean("initialLaunch", true)
    }

    fun markLaunched() {
        prefs.edit().putBoolean("initialLaunch", false).apply()
    }

    fun getLastProducts(): List<Product>? {
        try {
            val type = TypeToken.getParameterized(List::class.java, Product::class.java).type
            val json = prefs.getString("last_products_item_set", null)
            // No stored value yields null; corrupt JSON is caught and also yields null.
            return json?.let { Gson().fromJson(it, type) }
        } catch (e: Exception) {
        }
        return null
    }

    fun saveLastProducts(products: List<Product>) {
        val set = ArrayList<Product>()
        for (product in products) {
            set.add(product)
        }
        val editor = prefs.edit()
        // takeLast keeps the tail of the list: saving 150 products stores items 51 through 150.
        editor.putString("last_products_item_set", Gson().toJson(set.takeLast(100))).apply()
        editor.apply()
    }

    fun clearLastProducts() {
        prefs.edit().remove("last_products_item_set").apply()
    }

    fun getAddedCartProducts(): List<AddedCartProduct>? {
        try {
            val type = TypeToken.getParameterized(List::class.java, AddedCartProduct::class.java).type
            val json = prefs.getString("added_cart_products_item_set", null)
            return json?.let { Gson().fromJson(it, type) }
        } catch (e: Exception) {
        }
        return null
    }

    fun saveAddedCartProducts(addedToShoppingCart: List<AddedCartProduct>) {
        val set = ArrayList<AddedCartProduct>()
        for (product in addedToShoppingCart) {
            set.add(product)
        }
        prefs.edit()
            .putString("added_cart_products_item_set", Gson().toJson(set.takeLast(20)))
            .apply()
    }

    fun clearAddedCartProducts() {
        prefs.edit().remove("added_cart_products_item_set").apply()
    }

    fun getVisitorGuid(): String {
        return prefs.getString("visitor_guid", "") ?: ""
    }

    fun saveVisitorGuid(guid: String?) {
        // A null guid or the "NoCookieFound" marker is stored as an empty string, which
        // getVisitorGuid also returns when nothing is saved.
        val safeGuid = if (guid == null || guid == "NoCookieFound") "" else guid
        prefs.edit().putString("visitor_guid", safeGuid).apply()
    }

    fun saveWidgetCampaigns(campaigns: List<Campaign>?) {

        val filtered = ArrayList<Campaign>()
        if (campaigns != null) {
            for (campaign in campaigns) {
                val uiRedirectType = campaign.UIRedirectType
                // Only CustomUrl campaigns, matched ignoring case, that have a non-empty CustomUrl
                // are kept.
                if ("CustomUrl".equals(uiRedirectType, ignoreCase = true)) {
                    val url = campaign.uiRedirectTypeKeyValue.CustomUrl
                    if (url == null || url.length == 0) {
                        // no action
                    } else {
                        filtered.add(campaign)
                    }
                }
            }
        }


        // take keeps the first 10 matches, unlike the product lists, which keep the last entries;
        // a null list stores "[]".
        prefs.edit().putString("widget_item_set", Gson().toJson(filtered.take(10))).apply()
    }

    val widgetCampaigns: List<Campaign>
        get() {
            // Missing data falls back to "[]", giving an empty list; any parse error also returns
            // an empty list.
            try {
                val type = TypeToken.getParameterized(List::class.java, Campaign::class.java).type
                val campaigns = Gson().fromJson<List<Campaign>>(
                    prefs.getString("widget_item_set", "[]"),
                    type
                )
                return campaigns
            } catch (e: Exception) {
                return ArrayList()
            }
        }
}
