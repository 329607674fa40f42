/*
 * Sends screen and event tracking to the WisManager SDK. init must run first to create the
 * WisManager and fetch LocalStorage. buildParams then assembles the shared user and cart
 * attributes, which trackLogin, trackProductDetail and trackProductList extend with page-specific
 * keys before calling execute. Every track method returns at once when the remote switch
 * isMivetraActive is off, and the parameter-map methods send only when miveTra and
 * MainActivity.activity are non-null. The favorite methods send named events through createEvent
 * instead of a parameter map.
 */
package com.telnedex.morhipo.utilities;

import android.content.Context;
import android.util.Log;

import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.CartProduct;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.response.SearchResponse;
import mivetra.android_wis.WisManager;

import java.util.HashMap;
import java.util.Map;

public class MivetraTracker {

    /**
     * Supplies the visitor guid read by buildParams; set only in init.
     */
    private static LocalStorage prefsHelper;

    /**
     * Public and null until init passes the remote check; the track methods test it before
     * sending.
     */
    public static WisManager miveTra;

    /**
     * Returns early when the remote flag is off. This leaves miveTra and prefsHelper null, so
     * the track methods skip sending because miveTra is null.
     */
    public static void init(Context context) {

        if (!RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
            return;
        }

        // Obtains LocalStorage through a Hilt entry point because this static class is not
        // injected; the context must lead to the Hilt application component.
        MivetraEntryPoint sharedPrefsHelper = dagger.hilt.EntryPoints.get(context, MivetraEntryPoint.class);

        prefsHelper = sharedPrefsHelper.getSharedPrefsHelper();

        miveTra = new WisManager(context.getString(com.telnedex.morhipo.R.string.mivetra_url), "MIVETRA_ACCOUNT_ID", "0");

        Log.e("wis", "InitMiveTra");
    }

    /**
     * Writes each pair as key=value under the "wis" log tag, in HashMap iteration order.
     */
    public static void logParams(Map<String, String> params) {

        for (String key : params.keySet()) {

            StringBuilder builder = new StringBuilder(key);
            Log.e("wis", builder.append("=").append(params.get(key)).toString());
        }
    }

    /**
     * Every map carries _enable_push "1". Logged-in users add mrpnl "1", gender, first name,
     * basket total and item count. Logged-out users get LOGIN_STATUS "0" and mrpnl "0" instead.
     */
    public static Map<String, String> buildParams() {

        Map<String, String> params = new HashMap<>();

        params.put("_enable_push", "1");

        if (User.current() != null && User.current().isLoggedIn) {
            params.put("mrpnl", "1");

            if (User.current().gender != null) {
                // Any gender other than MALE is sent as Female.
                params.put("mrpgen", (User.current().gender == User.Gender.MALE) ? "Male" : "Female");
            }

            if (User.current().firstName != null) {
                params.put("mrpname", User.current().firstName);
            }

            StringBuilder builder = new StringBuilder();

            // Built whenever the user is logged in, even when the basket amount is not sent, since
            // only cartProducts is checked afterwards. It is a formatted checkoutPrice, a space,
            // then the currency.
            String checkOutPrice = builder
                    .append(AppUtils.numberFormat.format(User.current().cart.checkoutPrice))
                    .append(" ")
                    .append(User.current().cart.currency)
                    .toString();

            if (User.current().cart.cartProducts != null) {
                params.put("mrpbsktam", checkOutPrice);
            }

            // Sums quantities across lines, so lines with quantities 2 and 3 send mrpbsktcnt "5";
            // with no product list it sends "0".
            int quantity = 0;
            if (User.current().cart.cartProducts != null) {
                for (CartProduct cartProduct : User.current().cart.cartProducts) {

                    quantity += cartProduct.quantity;
                }
            }

            params.put("mrpbsktcnt", String.valueOf(quantity));

            // The customer and visitor ids are added only when tracking parameters exist; _anid is
            // skipped when the stored guid is empty.
            if (User.current().analyticsTrackingParameters != null) {

                params.put("cuid", User.current().guid);

                if (!prefsHelper.getVisitorGuid().isEmpty()) {

                    params.put("_anid", prefsHelper.getVisitorGuid());
                }

                // Gated by a second remote flag. mrps1 to mrps8 take sdata1 to sdata8, mrps9 to
                // mrps15 take sdata11 to sdata17, mrps17 to mrps21 take sdata19 to sdata23, and
                // mrps22 and mrps23 take sdata25 and sdata26. No mrps16 is sent.
                if (RemoteConfigManager.INSTANCE.getInitData().isMivetraSdataFeedActive()) {
                    params.put("mrps1", User.current().analyticsTrackingParameters.sdata1);
                    params.put("mrps2", User.current().analyticsTrackingParameters.sdata2);
                    params.put("mrps3", User.current().analyticsTrackingParameters.sdata3);
                    params.put("mrps4", User.current().analyticsTrackingParameters.sdata4);
                    params.put("mrps5", User.current().analyticsTrackingParameters.sdata5);
                    params.put("mrps6", User.current().analyticsTrackingParameters.sdata6);
                    params.put("mrps7", User.current().analyticsTrackingParameters.sdata7);
                    params.put("mrps8", User.current().analyticsTrackingParameters.sdata8);
                    params.put("mrps9", User.current().analyticsTrackingParameters.sdata11);
                    params.put("mrps10", User.current().analyticsTrackingParameters.sdata12);
                    params.put("mrps11", User.current().analyticsTrackingParameters.sdata13);
                    params.put("mrps12", User.current().analyticsTrackingParameters.sdata14);
                    params.put("mrps13", User.current().analyticsTrackingParameters.sdata15);
                    params.put("mrps14", User.current().analyticsTrackingParameters.sdata16);
                    params.put("mrps15", User.current().analyticsTrackingParameters.sdata17);
                    params.put("mrps17", User.current().analyticsTrackingParameters.sdata19);
                    params.put("mrps18", User.current().analyticsTrackingParameters.sdata20);
                    params.put("mrps19", User.current().analyticsTrackingParameters.sdata21);
                    params.put("mrps20", User.current().analyticsTrackingParameters.sdata22);
                    params.put("mrps21", User.current().analyticsTrackingParameters.sdata23);
                    params.put("mrps22", User.current().analyticsTrackingParameters.sdata25);
                    params.put("mrps23", User.current().analyticsTrackingParameters.sdata26);
                }
            }
        } else {

            params.put("LOGIN_STATUS", "0");
            params.put("mrpnl", "0");
        }

        return params;
    }

    public static void trackLogin() {

        if (!RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The empty map created above is replaced by the shared parameters, and p carries the page
        // label.
        params = buildParams();
        params.put("p", "LoginSuccess");

        // Nothing is sent while the SDK or the main activity is missing, but the log line is still
        // written.
        if (miveTra != null && MainActivity.activity != null) {
            miveTra.execute(MainActivity.activity, params);
        }

        Log.e("wis", "loginTracked");
    }

    /**
     * Returns without sending for a null product.
     */
    public static void trackProductDetail(Product product, String prodImg) {

        if (!RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
            return;
        }

        if (product == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params = buildParams();
        params.put("p", "ProductDetailScreen");

        if (product.PSCampaignID == null || product.PSCampaignID == 0) {

            StringBuilder builder = new StringBuilder("shopapp://product/");
            params.put("ur", builder.append(product.ProductID).toString());
        } else {

            StringBuilder builder = new StringBuilder("shopapp://cp/");
            params.put("ur", builder.append(product.ProductID).append("/").append(product.PSCampaignID).toString());
        }

        params.put("pimg", prodImg);
        params.put("pid", product.ProductID);
        params.put("pttl", product.Name);

        // Prices are compared by their string forms. When both exist and differ, such as 79.9 and
        // 99.9, the discount goes to pprc and the sticker to pmprc. Otherwise both keys carry the
        // sticker price, or a single space when it is null.
        if (product.DiscountPrice != null && product.StickerPrice != null && !product.DiscountPrice.toString().equals(product.StickerPrice.toString())) {

            params.put("pprc", product.DiscountPrice.toString());
            params.put("pmprc", product.StickerPrice.toString());
        } else {

            params.put("pprc", (product.StickerPrice != null) ? product.StickerPrice.toString() : " ");
            params.put("pmprc", (product.StickerPrice != null) ? product.StickerPrice.toString() : " ");
        }

        params.put("mrppcat", product.modelPropertyCategoryName);
        params.put("mrppcat2", product.productCategory);
        params.put("pbrn", product.Brand);

        // Stock is sent as "1" or "0".
        if (product.HasStock) {
            params.put("pstok", "1");
        } else {
            params.put("pstok", "0");
        }

        if (miveTra != null && MainActivity.activity != null) {
            miveTra.execute(MainActivity.activity, params);
        }

        Log.e("wis", "productDetailScreenViewed");

        logParams(params);
    }

    public static void trackProductList(SearchResponse.result searchResult, boolean isSearchPage, String query, String resultCount) {

        if (!RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params = buildParams();

        // The search screen sends the query under both skw and catc and the result count as given.
        // searchResult is read only in the other branch, so it may be null here.
        if (isSearchPage) {

            params.put("p", "SearchScreen");
            params.put("skw", query);
            params.put("catc", query);
            params.put("sresn", resultCount);
        } else {

            params.put("p", "Search Result");

            // ctac is built as "-/title/id", with "-" for a null title or an id of zero or less.
            // Title "Shoes" with ID 12 gives "-/Shoes/12", and ID 0 gives "-/Shoes/-".
            String title = searchResult.Title == null ? "-" : searchResult.Title;
            int id = searchResult.ID;
            String idString = id > 0 ? String.valueOf(id) : "-";

            String searchTerm = "-";
            StringBuilder builder = new StringBuilder(searchTerm);
            params.put("ctac", builder.append("/").append(title).append("/").append(idString).toString());

            // The department is sent only when its name is non-empty.
            if (searchResult.DepartmentName != null && !searchResult.DepartmentName.equals("")) {
                params.put("mrppcat2", searchResult.DepartmentName);
            }
        }

        if (miveTra != null && MainActivity.activity != null) {
            miveTra.execute(MainActivity.activity, params);
        }

        Log.e("wis", "productListScreenViewed");

        logParams(params);
    }

    /**
     * Sends a named event without the shared parameters; only the remote flag and a non-null SDK
     * are checked, not the activity.
     */
    public static void trackAddFavorite() {

        if (!RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
            return;
        }

        if (miveTra != null) {

            miveTra.createEvent("AddFavorite");
        }

        Log.e("wis", "productAddedToFavorites");
    }

    public static void trackRemoveFavorite() {

        if (!RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
            return;
        }

        if (miveTra != null) {

            miveTra.createEvent("RemoveFavorite");
        }

        Log.e("wis", "productRemovedFromFavorites");
    }

    /**
     * Hilt entry point that init uses to read LocalStorage from the application component.
     */
    public interface MivetraEntryPoint {

        LocalStorage getSharedPrefsHelper();
    }
}
