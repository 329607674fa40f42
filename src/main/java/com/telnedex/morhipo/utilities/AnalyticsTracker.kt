/*
 * Builds Firebase Analytics ecommerce events from the app's product models and sends the logged-in
 * user's profile as user properties. Each product logger copies fields into one item Bundle. It
 * wraps that Bundle as the only entry of an "items" array inside a parameter Bundle with more
 * product details, then sends it with logEvent. The three add_to_cart variants take different
 * product models, so they derive categories, prices and stock in different ways, but all of them
 * send the same keys. After each add_to_cart event, logUserInfo refreshes user properties and
 * sends a user_info event, and it does nothing unless a user is logged in. All events share the
 * single FirebaseAnalytics instance held by the object.
 */
package com.telnedex.morhipo.utilities

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.R
import com.telnedex.morhipo.models.AddedCartProduct
import com.telnedex.morhipo.models.CartProduct
import com.telnedex.morhipo.models.ColorSizeInfo
import com.telnedex.morhipo.models.Product
import com.telnedex.morhipo.models.User
import com.telnedex.morhipo.service.response.productDetail
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

object AnalyticsTracker {
    /**
     * Created once, on first access to the object, so MorhipoApp.instance must already be
     * available by the first call into AnalyticsTracker.
     */
    private val analytics: FirebaseAnalytics =
        FirebaseAnalytics.getInstance(MorhipoApp.instance)

    // Rounds to two decimals, going through float precision first
    private fun roundCents(value: Number): Double =
        (value.toFloat() * 100.0).roundToInt() / 100.0

    // ---------------------------------------------------------------------------------------------
    // view_item
    // ---------------------------------------------------------------------------------------------
    @JvmStatic
    fun logViewItem(product: Product?) {
        // A null product logs nothing.
        product ?: return
        // Any exception thrown while building the bundles or logging is swallowed, so the caller
        // sees no error and no view_item event is sent.
        try {
            // Breadcrumb joins the category and type names as "category/type", with no ?:
            // fallback, unlike the per-field values below.
            val domain = product.modelPropertyCategoryName + "/" + product.modelPropertyTypeName
            val ci = product.colorSizeInfo

            // One item entry with quantity fixed at 1; price and discount come from the product's
            // own getPrice and getDiscount.
            val items = Bundle().apply {
                putString("item_id",        product.VariantID ?: "")
                putString("item_name",      product.Name ?: "")
                putLong(  "quantity",       1)
                putString("item_variant",   product.ProductID ?: "")
                putString("item_brand",     product.Brand ?: "")
                putString("item_category",  product.modelPropertyCategoryName ?: "")
                putString("item_category2", product.modelPropertyTypeName ?: "")
                putString("item_category3", "")
                putString("item_category4", "")
                putString("item_category5", product.MerchantName ?: "")
                putDouble("price",          product.getPrice(product))
                putString("currency",       "TRY")
                putDouble("discount",       product.getDiscount(product))
            }

            val params = Bundle().apply {
                // The single item bundle becomes the whole "items" array of the event.
                putParcelableArray("items", arrayOf(items))
                putString("item_barcode",       product.CurrentBarcode ?: "")
                putString("item_breadcrumb",    domain)
                putString("item_sku",           product.ProductID ?: "")
                putString("item_type",          product.modelPropertyGenderName + " " + product.modelPropertyTypeName)
                // A null DiscountRate is sent as 0.
                putLong(  "item_discount_rate", (product.DiscountRate ?: 0).toLong())
                // Status is "true" only when at least one stock entry has a positive Quantity;
                // null or empty stock gives "false".
                putString("item_stock_status",  hasAnyStock(product.ProductStock).toString())
                putLong(  "item_stock_total",   getTotalStockQuantity(product.ProductStock))
                putString("item_gender",        product.modelPropertyGenderName ?: "")
                putString("item_age_group",     product.AgeGroup ?: "")
                putString("item_color",         ci?.selectedColorOption?.colorName ?: "")
                // Counts every size of the selected colour, in stock or not, while
                // item_active_variant below counts only the in-stock ones.
                putLong(  "item_total_variant", ci?.selectedColorOption?.sizeOptions?.size?.toLong() ?: 0L)
                putString("item_active_variant", countInStockSizes(ci?.selectedColorOption?.sizeOptions))
                putString("item_model",         ci?.selectedSizeOption?.sizeName ?: "")
                // Sticker price rounded through roundCents, e.g. 19.99 becomes 1999 after scaling
                // and rounding, then 19.99 again; a missing sticker price sends 0.0.
                putDouble("item_realprice",     if (product.StickerPrice != null) roundCents(product.StickerPrice) else 0.0)
                putString("item_merchant",      product.MerchantName ?: "")
                putString("item_merchant_code", product.MerchantCode ?: "")
                putString("currency",           "TRY")
                // With quantity 1, the event value equals the item price.
                putDouble("value",              product.getPrice(product))
            }

            analytics.logEvent("view_item", params)
        } catch (_: Exception) { }
    }

    // ---------------------------------------------------------------------------------------------
    // add_to_cart - Product
    // ---------------------------------------------------------------------------------------------
    @JvmStatic
    fun logAddToCartProduct(product: Product?) {
        product ?: return
        // Categories are looked up by property ID in ModelProperties rather than taken from the
        // model* name fields. The value found under 1057 is sent as item_gender, while item_type
        // below still uses modelPropertyGenderName and modelPropertyTypeName.
        val category1 = product.getProductCategory("1058", product.ModelProperties)
        val category2 = product.getProductCategory("1064", product.ModelProperties)
        val category5 = product.getProductCategory("1057", product.ModelProperties)
        // Breadcrumb is "category1/category2", e.g. lookups giving "Shoes" and "Sneakers" produce
        // "Shoes/Sneakers".
        val itemCategoryExt = "$category1/$category2"
        val ci = product.colorSizeInfo

        val items = Bundle().apply {
            putString("item_id",        product.VariantID ?: "")
            putString("item_name",      product.Name ?: "")
            putLong(  "quantity",       1)
            putString("item_variant",   product.ProductID ?: "")
            putString("item_brand",     product.Brand ?: "")
            putString("item_category",  category1)
            putString("item_category2", category2)
            putString("item_category3", "")
            putString("item_category4", "")
            putString("item_category5", product.MerchantName ?: "")
            putDouble("price",          product.getPrice(product))
            putString("currency",       "TRY")
            putDouble("discount",       product.getDiscount(product))
        }

        val params = Bundle().apply {
            putParcelableArray("items", arrayOf(items))
            putString("item_barcode",       product.CurrentBarcode ?: "")
            putString("item_breadcrumb",    itemCategoryExt)
            putString("item_sku",           product.ProductID ?: "")
            putString("item_type",          product.modelPropertyGenderName + " " + product.modelPropertyTypeName)
            putLong(  "item_discount_rate", (product.DiscountRate ?: 0).toLong())
            putString("item_stock_status",  hasAnyStock(product.ProductStock).toString())
            putLong(  "item_stock_total",   getTotalStockQuantity(product.ProductStock))
            putString("item_gender",        category5)
            putString("item_age_group",     product.AgeGroup ?: "")
            putString("item_color",         ci?.selectedColorOption?.colorName ?: "")
            putLong(  "item_total_variant", ci?.selectedColorOption?.sizeOptions?.size?.toLong() ?: 0L)
            putString("item_active_variant", countInStockSizes(ci?.selectedColorOption?.sizeOptions))
            putString("item_model",         ci?.selectedSizeOption?.sizeName ?: "")
            putDouble("item_realprice",     if (product.StickerPrice != null) roundCents(product.StickerPrice) else 0.0)
            putString("item_merchant",      product.MerchantName ?: "")
            putString("item_merchant_code", product.MerchantCode ?: "")
            putString("currency",           "TRY")
            putDouble("value",              product.getPrice(product))
        }

        // Unlike logViewItem, nothing here catches exceptions, so a failure while building the
        // bundles reaches the caller.
        analytics.logEvent("add_to_cart", params)
        // Runs after every add_to_cart so user properties are refreshed; for guests it returns at
        // once, and the add_to_cart event has already been sent.
        logUserInfo()
    }

    // ---------------------------------------------------------------------------------------------
    // add_to_cart - AddedCartProduct
    // ---------------------------------------------------------------------------------------------
    @JvmStatic
    fun logAddToCartAddedProduct(product: AddedCartProduct?) {
        product ?: return
        // getPropertyValue returns "" for a missing property, so with no matching properties the
        // breadcrumb becomes "/" and the type becomes " ".
        val category1 = getPropertyValue(1058, product)
        val category2 = getPropertyValue(1064, product)
        val category5 = getPropertyValue(1057, product)
        val itemCategoryExt = "$category1/$category2"
        // item_type is built from the same lookups: the value under 1057, a space, then the value
        // under 1064.
        val type = "$category5 $category2"

        // This model's stock list feeds both the stock-status and stock-total helpers.
        val tempMaxSizeStock = product.ProductStocks
        val ci = product.colorSizeInfo

        val items = Bundle().apply {
            putString("item_id",        product.VariantID ?: "")
            putString("item_name",      product.ModelName ?: "")
            putLong(  "quantity",       1)
            putString("item_variant",   product.ProductID ?: "")
            putString("item_brand",     product.Brand ?: "")
            putString("item_category",  category1)
            putString("item_category2", category2)
            putString("item_category3", "")
            putString("item_category4", "")
            putString("item_category5", product.MerchantName ?: "")
            // Price prefers DiscountPrice, falls back to StickerPrice, then 0.0, and each figure
            // goes through roundCents.
            putDouble("price",          if (product.DiscountPrice != null) roundCents(product.DiscountPrice)
                                        else if (product.StickerPrice != null) roundCents(product.StickerPrice)
                                        else 0.0)
            putString("currency",       "TRY")
            val sticker = if (product.StickerPrice != null) roundCents(product.StickerPrice) else 0.0
            val discount = if (product.DiscountPrice != null) roundCents(product.DiscountPrice) else sticker
            // Discount is sticker minus discount price after both are rounded, e.g. 100.0 - 79.99
            // gives 20.010000000000005, which rounds to 20.01. When DiscountPrice is null the
            // product sells at the sticker price, so the discount is 0.
            putDouble("discount",       BigDecimal(sticker - discount).setScale(2, RoundingMode.HALF_UP).toDouble())
        }

        val params = Bundle().apply {
            putParcelableArray("items", arrayOf(items))
            putString("item_barcode",       product.CurrentBarcode ?: "")
            putString("item_breadcrumb",    itemCategoryExt)
            putString("item_sku",           product.ProductID ?: "")
            putString("item_type",          type)
            putLong(  "item_discount_rate", (product.DiscountRate ?: 0).toLong())
            // Same stock rules as in logViewItem, applied to ProductStocks.
            putString("item_stock_status",  hasAnyStock(tempMaxSizeStock).toString())
            putLong(  "item_stock_total",   getTotalStockQuantity(tempMaxSizeStock))
            putString("item_gender",        category5)
            putString("item_age_group",     product.AgeGroup ?: "")
            putString("item_color",         ci?.selectedColorOption?.colorName ?: "")
            putLong(  "item_total_variant", ci?.selectedColorOption?.sizeOptions?.size?.toLong() ?: 0L)
            putString("item_active_variant", countInStockSizes(ci?.selectedColorOption?.sizeOptions))
            putString("item_model",         ci?.selectedSizeOption?.sizeName ?: "")
            putDouble("item_realprice",     if (product.StickerPrice != null) roundCents(product.StickerPrice) else 0.0)
            putString("item_merchant",      product.MerchantName ?: "")
            putString("item_merchant_code", product.MerchantCode ?: "")
            putString("currency",           "TRY")
            // The badge price string wins even when DiscountPrice is set. DiscountPrice and
            // StickerPrice are rounded with Math.round on the double, without the float step of
            // roundCents, e.g. 79.99 * 100.0 = 7998.999999999999 rounds to 7999 and gives 79.99.
            val value = when {
                // The badge text is parsed by dropping "." and turning "," into ".", e.g.
                // "1.299,90" becomes "1299.90", which gives 1299.9. A string that still doesn't
                // parse throws NumberFormatException out of this method.
                product.badgeBands?.Price != null ->
                    ((product.badgeBands.Price ?: "").replace(".", "").replace(",", ".").toDouble() * 100.0).roundToInt() / 100.0
                product.DiscountPrice != null -> Math.round(product.DiscountPrice * 100.0) / 100.0
                product.StickerPrice  != null -> Math.round(product.StickerPrice  * 100.0) / 100.0
                else -> 0.0
            }
            putDouble("value", value)
        }

        analytics.logEvent("add_to_cart", params)
        logUserInfo()
    }

    // ---------------------------------------------------------------------------------------------
    // add_to_cart - CartProduct
    // ---------------------------------------------------------------------------------------------
    @JvmStatic
    fun logAddToCartCartProduct(product: CartProduct?) {
        product ?: return
        // CartProduct already exposes category, type and gender names, so no property-ID lookup is
        // done. The items bundle maps null names to "", while the breadcrumb, type and gender use
        // the raw values.
        val category1 = product.modelPropertyCategoryName
        val category2 = product.modelPropertyTypeName
        val category5 = product.modelPropertyGenderName
        val itemCategoryExt = "$category1/$category2"

        val items = Bundle().apply {
            putString("item_id",        product.variantID ?: "")
            putString("item_name",      product.name ?: "")
            // Quantity comes from the cart line instead of the fixed 1 used elsewhere; null
            // becomes 0.
            putLong(  "quantity",       (product.quantity ?: 0).toLong())
            putString("item_variant",   product.productID ?: "")
            putString("item_brand",     product.brand ?: "")
            putString("item_category",  category1 ?: "")
            putString("item_category2", category2 ?: "")
            putString("item_category3", "")
            putString("item_category4", "")
            putString("item_category5", product.merchantName ?: "")
            // Price and discount come from the cart-specific getters on CartProduct.
            putDouble("price",          product.getCartPrice(product))
            putString("currency",       "TRY")
            putDouble("discount",       product.getCartDiscount(product))
        }

        val params = Bundle().apply {
            putParcelableArray("items", arrayOf(items))
            // This model supplies no barcode, discount rate, age group or variant counts, so those
            // keys get fixed empty or zero values. item_active_variant is "" here, where the other
            // loggers send at least "0".
            putString("item_barcode",       "")
            putString("item_breadcrumb",    itemCategoryExt)
            putString("item_sku",           product.productID ?: "")
            putString("item_type",          category5 + " " + category2)
            putLong(  "item_discount_rate", 0L)
            // Stock status and total both come from remainingStockQty, e.g. 3 gives "true" and 3,
            // and 0 gives "false" and 0.
            putString("item_stock_status",  (product.remainingStockQty > 0).toString())
            putLong(  "item_stock_total",   product.remainingStockQty.toLong())
            putString("item_gender",        category5)
            putString("item_age_group",     "")
            putString("item_color",         product.colorName ?: "")
            putLong(  "item_total_variant", 0L)
            putString("item_active_variant", "")
            putString("item_model",         product.sizeName ?: "")
            // Real price is the pre-discount price, rounded through roundCents, or 0.0 when
            // missing.
            putDouble("item_realprice",     if (product.priceBeforeDiscount != null) roundCents(product.priceBeforeDiscount) else 0.0)
            putString("item_merchant",      product.merchantName ?: "")
            putString("item_merchant_code", product.merchantCode ?: "")
            putString("currency",           "TRY")
            // Value is the same getCartPrice figure as the item price, not multiplied by quantity.
            putDouble("value",              product.getCartPrice(product))
        }

        analytics.logEvent("add_to_cart", params)
        logUserInfo()
    }

    // ---------------------------------------------------------------------------------------------
    // user_info
    // ---------------------------------------------------------------------------------------------
    @JvmStatic
    fun logUserInfo() {
        // No current user, or a user who isn't logged in, means no user properties are set and no
        // user_info event is sent.
        val user = User.current() ?: return
        if (!user.isLoggedIn) return
        // May be null; every field read from it falls back to "" below.
        val params = user.analyticsTrackingParameters

        // Last visit date is today's date in UTC, formatted yyyy-MM-dd with a Turkish locale; if
        // formatting throws, "" is sent.
        val lastVisitDate = try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale("tr")).apply {
                timeZone = TimeZone.getTimeZone("Etc/UTC")
            }
            sdf.format(Date())
        } catch (_: Exception) { "" }

        // Birthday is formatted dd.MM.yyyy in the device's default time zone, and a missing birth
        // date gives "".
        val userBirthdayString = user.birthDate?.let {
            SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(it)
        } ?: ""

        // The user ID is set both as the Analytics user ID and as the m_user_id property, as a
        // string in both places.
        analytics.setUserId(user.userID.toString())
        analytics.setUserProperty("m_user_id",              user.userID.toString())
        analytics.setUserProperty("user_optin",             params?.sdata12 ?: "")
        analytics.setUserProperty("user_last_order_date",   params?.sdata4 ?: "")
        analytics.setUserProperty("user_last_visit_date",   lastVisitDate)
        analytics.setUserProperty("user_last_login_platform", "android")
        analytics.setUserProperty("user_name",              user.firstName ?: "")
        analytics.setUserProperty("user_surname",           user.lastName ?: "")
        analytics.setUserProperty("user_birthday",          userBirthdayString)
        analytics.setUserProperty("user_age",               user.age ?: "")
        analytics.setUserProperty("user_gender",            params?.userGender ?: "")
        analytics.setUserProperty("user_signup_date",       params?.sdata6 ?: "")
        // buyer is "true" only when TotalOrderCount is above zero.
        analytics.setUserProperty("buyer",                  if (user.TotalOrderCount > 0) "true" else "false")
        analytics.setUserProperty("user_morpass",           params?.sdata11 ?: "")
        analytics.setUserProperty("user_hopi_used",         params?.sdata23 ?: "")
        analytics.setUserProperty("user_average_order_value", params?.sdata3 ?: "")
        analytics.setUserProperty("user_total_order_count", user.TotalOrderCount.toString())
        // Unlike the other properties, this has no "" fallback, so a missing cart or checkout
        // price passes null.
        analytics.setUserProperty("user_total_basket_amount", user.cart?.checkoutPrice?.toString())
        analytics.setUserProperty("user_hash_email",        params?.hashedEmail ?: "")
        analytics.setUserProperty("user_hash_phone",        params?.hashedPhone ?: "")
        analytics.setUserProperty("user_segment",           params?.sdata2 ?: "")
        // Always "true", and set only as a user property, not included in the user_info bundle.
        analytics.setUserProperty("allow_personalized_ads", "true")

        // The event bundle repeats the user properties set above, except that m_user_id is put as
        // an Int and allow_personalized_ads is left out.
        val bundle = Bundle().apply {
            putInt(   "m_user_id",               user.userID)
            putString("user_optin",              params?.sdata12 ?: "")
            putString("user_last_order_date",    params?.sdata4 ?: "")
            putString("user_last_visit_date",    lastVisitDate)
            putString("user_last_login_platform","android")
            putString("user_name",               user.firstName ?: "")
            putString("user_surname",            user.lastName ?: "")
            putString("user_birthday",           userBirthdayString)
            putString("user_age",                user.age ?: "")
            putString("user_gender",             params?.userGender ?: "")
            putString("user_signup_date",        params?.sdata6 ?: "")
            putString("buyer",                   if (user.TotalOrderCount > 0) "true" else "false")
            putString("user_morpass",            params?.sdata11 ?: "")
            putString("user_hopi_used",          params?.sdata23 ?: "")
            putString("user_average_order_value", params?.sdata3 ?: "")
            putString("user_total_order_count",  user.TotalOrderCount.toString())
            // Like the matching user property, this stores null when there is no cart or checkout
            // price.
            putString("user_total_basket_amount", user.cart?.checkoutPrice?.toString())
            putString("user_hash_email",         params?.hashedEmail ?: "")
            putString("user_hash_phone",         params?.hashedPhone ?: "")
            putString("user_segment",            params?.sdata2 ?: "")
        }
        analytics.logEvent("user_info", bundle)
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------------------------

    private fun hasAnyStock(stocks: java.util.ArrayList<productDetail.ProductStock>?): Boolean {
        // Null or empty lists count as no stock; otherwise any entry with Quantity > 0 gives true,
        // e.g. quantities 0, 0 and 2 give true.
        if (stocks.isNullOrEmpty()) return false
        return stocks.any { it.Quantity > 0 }
    }

    /**
     * Sums every entry's Quantity and widens the sum to Long, e.g. 3, 0 and 2 give 5; null or
     * empty lists give 0.
     */
    private fun getTotalStockQuantity(stocks: java.util.ArrayList<productDetail.ProductStock>?): Long {
        if (stocks == null) return 0L
        return stocks.sumOf { it.Quantity }.toLong()
    }

    /**
     * Maps a listing source to a listing-type label. Campaign, department and microcategory all
     * share the category label, and any other value comes back lowercased, e.g. "Outlet" becomes
     * "outlet". Lowercasing with Locale.ENGLISH keeps "CAMPAIGN" matching, whereas a Turkish
     * default locale would turn its "I" into a dotless ı.
     */
    @JvmStatic
    fun getListingType(type: String): String = when (type.lowercase(Locale.ENGLISH)) {
        "category"     -> "CategoryProductListing"
        "brand"        -> "BrandProductListing"
        "campaign"     -> "CategoryProductListing"
        "department"   -> "CategoryProductListing"
        "microcategory"-> "CategoryProductListing"
        "search"       -> "PSSearchProductListing"
        else           -> type.lowercase(Locale.ENGLISH)
    }

    /**
     * Prefixes the category with the custom_dimension_ps string resource, joined by "/", e.g.
     * resource "X" and category "Shoes" give "X/Shoes".
     */
    @JvmStatic
    fun buildPsCategoryDimension(category: String): String {
        val appName = MorhipoApp.instance.getString(R.string.custom_dimension_ps)
        return "$appName/$category"
    }

    /**
     * Compares each PropertyID string with the decimal text of id and returns the first match's
     * PropertyValueName; a null property list or no match gives "".
     */
    @JvmStatic
    fun getPropertyValue(id: Int, product: AddedCartProduct): String {
        product.ModelProperties ?: return ""
        val property = product.ModelProperties
            .firstOrNull { it.PropertyID == id.toString() } ?: return ""
        return property.PropertyValueName
    }

    /**
     * Returns the number of in-stock sizes as text, e.g. 4 sizes with 3 in stock give "3"; null or
     * empty lists give "0".
     */
    @JvmStatic
    fun countInStockSizes(sizeList: ArrayList<ColorSizeInfo.SizeOption>?): String {
        if (sizeList.isNullOrEmpty()) return "0"
        return sizeList.count { it.inStock }.toString()
    }
}
