/*
 * Collects shopping, screen, login and push events and sends them to Google Analytics, Firebase
 * Analytics, Facebook, Adjust, Criteo, MivetraTracker and the shortApi tracking endpoints. init
 * must run once before the track methods, because it sets the static helpers they use:
 * sharedPrefsHelper, crashlytics, enhancedTracker, facebookLogger, criteoTracker and
 * firebaseAnalytics. getTracker creates the one GA Tracker lazily, and every GA hit is sent
 * through it. Most GA event builders pass through addCustomDimensions for the user's dimensions
 * and applyCampaignParams, which copies pendingCampaignUrl onto the hit and then clears it.
 * Adjust, Criteo and MivetraTracker calls are gated by RemoteConfigManager flags. The Firebase
 * ecommerce methods build one Bundle per line of cart.allProducts and send it under the ITEMS key.
 */
package com.telnedex.morhipo.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.criteo.events.k;
import com.criteo.events.m;
import com.criteo.events.n;
import com.criteo.events.p;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.Campaign;
import com.telnedex.morhipo.models.Cart;
import com.telnedex.morhipo.models.CartProduct;
import com.telnedex.morhipo.models.FBPurchaseTrackingContent;
import com.telnedex.morhipo.models.MenuItem;
import com.telnedex.morhipo.models.OrderSummary;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.models.ShopkrowdRecommendations;
import com.telnedex.morhipo.models.ShopkrowdTrackedProduct;
import com.telnedex.morhipo.models.SummaryProduct;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.CheckoutSuccessfulResponse;
import com.telnedex.morhipo.service.response.RegisterDeviceUserResponse;
import com.telnedex.morhipo.utilities.ChannelTracker;
import com.telnedex.morhipo.utilities.Channel;
import com.telnedex.morhipo.utilities.LocalStorage;
import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.telnedex.morhipo.utilities.MivetraTracker;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import retrofit2.Call;

/**
 * Static entry point that sends app events to GA, Firebase, Facebook, Adjust, Criteo,
 * MivetraTracker and the shortApi tracking endpoints. All state is static and shared by every
 * caller.
 */
@Instrumented
public class AnalyticsTracker {
    /**
     * Builds GA enhanced-ecommerce products and product hits. It is set by init, so methods that
     * use it before init throw a NullPointerException.
     */
    public static EcommerceTracker enhancedTracker;
    private static AppEventsLogger facebookLogger;
    /**
     * Criteo event sender created in init. trackCriteoProductList and the Criteo part of
     * trackPurchase check it for null; the product-view and registerDeviceUser paths call it
     * directly.
     */
    public static k criteoTracker;
    private static FirebaseAnalytics firebaseAnalytics;
    /**
     * Campaign whose name and id trackCategoryScreen places in dimension 26 when the channel is
     * BANNER. It is public and static, so whatever code last assigned it decides that value.
     */
    public static Campaign currentCampaign;
    private static FirebaseCrashlytics crashlytics;
    /**
     * Holds the visitor guid that the shortApi calls add as "visitorId" when it is non-empty. init
     * fills it from the Hilt entry point.
     */
    private static LocalStorage sharedPrefsHelper;
    /**
     * ANDROID_ID read on the first trackLogin or trackSignUp call and reused for the rest of the
     * process.
     */
    private static String deviceId;
    /**
     * One-shot campaign URL. The next GA hit built with applyCampaignParams or
     * applyScreenCampaignParams takes its utm parameters and sets it back to null;
     * trackMainDiscountView only reads it.
     */
    public static String pendingCampaignUrl;
    /**
     * State for trackMainDiscountView. When skipMainDiscount is true, the next call that gets past
     * the URL checks resets it instead of sending the MainDiscount screen.
     */
    private static boolean skipMainDiscount, mainDiscountPending;
    /**
     * Created on first use by getTracker. All GA hits in this class go out through this one
     * instance.
     */
    static Tracker tracker;

    // Builds an event key; the result is not used.
    public static void formatEventKey(String category, String action, String label) {
        try {
            // A null in any of the three parts ends the method before the builder is made.
            if (category == null || action == null || label == null) {
                return;
            }
            StringBuilder newKey = new StringBuilder();
            // For category "Cart", action "Add" and label "Shoe", the builder holds
            // "Cart_Add_Shoe".
            newKey.append(category).append('_').append(action).append('_').append(label);
        } catch (Exception e) {
            // Uses the crashlytics field set by init, so this handler depends on init having run.
            crashlytics.recordException(e);
        }
    }

    /**
     * Call once with the Application before any other method. The Adjust setup must come before
     * the lifecycle callbacks are registered, because the callbacks forward resume and pause to
     * the configured SDK. Each later line fills a static field that the track methods read without
     * checking.
     */
    public static void init(final Application app) {
        // EntryPoints.get reads the LocalStorage binding from the app's Hilt component. This lets
        // a static class get it without field injection.
        final AnalyticsEntryPoint sharedPrefsProvider = dagger.hilt.EntryPoints.get(app, AnalyticsEntryPoint.class);
        sharedPrefsHelper = sharedPrefsProvider.getSharedPrefsHelper();

        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(app, appToken, environment);
        // Adjust.onCreate starts the SDK with this config. Session tracking then relies on the
        // onResume and onPause calls made by AdjustLifecycleCallbacks.
        com.adjust.sdk.Adjust.onCreate(config);
        app.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

        crashlytics = FirebaseCrashlytics.getInstance();

        // Creates the GA Tracker now, so later getTracker calls return this same instance.
        getTracker();

        enhancedTracker = new EcommerceTracker();

        facebookLogger = AppEventsLogger.newLogger(app);

        criteoTracker = new k(app);

        firebaseAnalytics = FirebaseAnalytics.getInstance(app);
    }

    /**
     * Forwards only resume and pause to Adjust, which is what the SDK needs to measure sessions.
     * The other callbacks exist because the interface requires them.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Runs for every activity in the app, because the callbacks are registered on the
            // Application.
            com.adjust.sdk.Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            com.adjust.sdk.Adjust.onPause();

        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Screen-view twin of addCustomDimensions. The dimension indexes must stay in step between the
     * two, since ScreenViewBuilder and EventBuilder share no common setter type here.
     */
    public static void addScreenCustomDimensions(HitBuilders.ScreenViewBuilder builder) {
        if (User.current().isLoggedIn) {

            // Dimension 9 carries the numeric user id as text, for example userID 4021 becomes
            // "4021".
            builder.setCustomDimension(9, String.valueOf(User.current().userID));
            builder.setCustomDimension(15, "loggedin");

            // With no tracking parameters, a logged-in user gets only dimensions 9 and 15.
            if (!(User.current().analyticsTrackingParameters == null)) {
                // On an exception, the dimensions set before the failing line stay on the builder.
                // The failure goes to the Crashlytics log, not to recordException.
                try {
                    builder.setCustomDimension(10, User.current().analyticsTrackingParameters.userGender);
                    builder.setCustomDimension(11, User.current().analyticsTrackingParameters.customerType);
                    builder.setCustomDimension(16, User.current().analyticsTrackingParameters.sdata1);
                    builder.setCustomDimension(17, User.current().analyticsTrackingParameters.sdata2);
                    builder.setCustomDimension(18, User.current().analyticsTrackingParameters.sdata3);
                    builder.setCustomDimension(19, User.current().analyticsTrackingParameters.sdata4);
                    builder.setCustomDimension(20, User.current().analyticsTrackingParameters.sdata5);
                    builder.setCustomDimension(21, User.current().analyticsTrackingParameters.sdata6);
                    builder.setCustomDimension(22, User.current().analyticsTrackingParameters.sdata7);
                    builder.setCustomDimension(23, User.current().analyticsTrackingParameters.sdata8);
                    builder.setCustomDimension(29, User.current().analyticsTrackingParameters.sdata11);
                } catch (Exception e) {
                    crashlytics.log("A/GA Tracking Parameters Null: NOT SET");
                }
            }
        } else {
            // Logged-out users get "loggedout" in 15 and empty strings in the user dimensions, so
            // the hit carries blanks rather than having those dimensions unset.
            builder.setCustomDimension(9, "");
            builder.setCustomDimension(15, "loggedout");
            builder.setCustomDimension(10, "");
            builder.setCustomDimension(16, "");
            builder.setCustomDimension(17, "");
            builder.setCustomDimension(18, "");
            builder.setCustomDimension(19, "");
            builder.setCustomDimension(20, "");
            builder.setCustomDimension(21, "");
            builder.setCustomDimension(22, "");
            builder.setCustomDimension(23, "");
            builder.setCustomDimension(29, "");
        }
    }

    /**
     * Fills GA custom dimensions on an event hit from User.current(). The logged-in branch reads
     * analyticsTrackingParameters and the logged-out branch writes blanks.
     */
    public static void addCustomDimensions(HitBuilders.EventBuilder builder) {
        if (User.current().isLoggedIn) {

            builder.setCustomDimension(9, String.valueOf(User.current().userID));
            builder.setCustomDimension(15, "loggedin");

            if (!(User.current().analyticsTrackingParameters == null)) {
                try {
                    builder.setCustomDimension(10, User.current().analyticsTrackingParameters.userGender);
                    builder.setCustomDimension(11, User.current().analyticsTrackingParameters.customerType);
                    builder.setCustomDimension(16, User.current().analyticsTrackingParameters.sdata1);
                    builder.setCustomDimension(17, User.current().analyticsTrackingParameters.sdata2);
                    builder.setCustomDimension(18, User.current().analyticsTrackingParameters.sdata3);
                    builder.setCustomDimension(19, User.current().analyticsTrackingParameters.sdata4);
                    builder.setCustomDimension(20, User.current().analyticsTrackingParameters.sdata5);
                    builder.setCustomDimension(21, User.current().analyticsTrackingParameters.sdata6);
                    builder.setCustomDimension(22, User.current().analyticsTrackingParameters.sdata7);
                    builder.setCustomDimension(23, User.current().analyticsTrackingParameters.sdata8);
                    builder.setCustomDimension(29, User.current().analyticsTrackingParameters.sdata11);
                } catch (Exception e) {
                    crashlytics.log("A/GA Tracking Parameters Null: NOT SET");
                }
            }
        } else {
            builder.setCustomDimension(9, "");
            builder.setCustomDimension(15, "loggedout");
            builder.setCustomDimension(10, "");
            builder.setCustomDimension(16, "");
            builder.setCustomDimension(17, "");
            builder.setCustomDimension(18, "");
            builder.setCustomDimension(19, "");
            builder.setCustomDimension(20, "");
            builder.setCustomDimension(21, "");
            builder.setCustomDimension(22, "");
            builder.setCustomDimension(23, "");
            builder.setCustomDimension(29, "");
        }
    }

    /**
     * Only the first event hit after pendingCampaignUrl is set carries its utm values, because the
     * field is cleared right after it is copied. A screen hit that runs applyScreenCampaignParams
     * first would take them instead.
     */
    public static void applyCampaignParams(HitBuilders.EventBuilder builder) {
        if (pendingCampaignUrl != null) {
            crashlytics.log("A/GATracker: Adding UTM present next hit: " + pendingCampaignUrl);
            builder.setCampaignParamsFromUrl(pendingCampaignUrl);
            // Clearing here is what keeps the campaign from being counted again on later hits.
            pendingCampaignUrl = null;
        }
    }

    public static void applyScreenCampaignParams(HitBuilders.ScreenViewBuilder builder) {
        if (pendingCampaignUrl != null) {
            crashlytics.log("A/GATracker: Adding UTM present next hit: " + pendingCampaignUrl);
            builder.setCampaignParamsFromUrl(pendingCampaignUrl);
            pendingCampaignUrl = null;
        }
    }

    /**
     * Four independent sections: the GA detail hit, Facebook plus Criteo, the shortApi product
     * view, and Adjust. Each of the first three has its own try, so a failure in one does not stop
     * the next. The Adjust block has no try, so an exception there propagates to the caller.
     */
    public static void trackProductDetailView(Product product, Boolean isModelClick) {
        try {
            // isModelClick is passed straight to enhancedTracker. Its exceptions are both recorded
            // and logged, then the method goes on.
            enhancedTracker.trackProductDetail(getTracker(), product, isModelClick);
        } catch (Exception e) {
            crashlytics.recordException(e);
            crashlytics.log("A/Exception in Enhanced GA: " + e.getMessage());
        }

        try {

            // Runs only when remote config turns Criteo on. The view event pairs ModelID with
            // DiscountPrice in TRY.
            if (RemoteConfigManager.INSTANCE.getInitData().getThirdParty().getCriteo()) {
                n event = new n(product.ModelID, product.DiscountPrice);
                event.e(Currency.getInstance("TRY"));
                criteoTracker.j(event);
            }

            // Facebook gets a one-element list built from ProductID and the selected quantity,
            // serialized to JSON with Gson.
            ArrayList<FBPurchaseTrackingContent> contents = new ArrayList<FBPurchaseTrackingContent>();
            FBPurchaseTrackingContent content = new FBPurchaseTrackingContent();
            content.setId(product.ProductID);
            content.setQuantity(product.colorSizeInfo.selectedQuantity);
            contents.add(content);
            Gson gson = new Gson();
            String jsonStringContent = GsonInstrumentation.toJson(gson, contents);

            Bundle fbparams = new Bundle();
            fbparams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "TRY");
            fbparams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product_group");
            fbparams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, product.ModelID);
            fbparams.putString(AppEventsConstants.EVENT_PARAM_CONTENT, jsonStringContent);
            fbparams.putString(MorhipoApp.requireInstance().getString(R.string.pbrand), product.Brand);
            // The category parameter joins two fields with a pipe, so "Shoes" and "Sneakers"
            // become "Shoes|Sneakers".
            fbparams.putString(MorhipoApp.requireInstance().getString(R.string.pcat), product.modelPropertyCategoryName + "|" + product.productCategory);
            fbparams.putString(MorhipoApp.requireInstance().getString(R.string.pname), product.Name);
            fbparams.putString(MorhipoApp.requireInstance().getString(R.string.pgender), product.modelPropertyGenderName);
            // DiscountPrice is the value to sum for the viewed-content event.
            facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, product.DiscountPrice, fbparams);

            Log.e("fb_content", jsonStringContent);

        } catch (Exception e) {
            // Only the message is logged here, so a failure in the Facebook or Criteo part does
            // not become a Crashlytics non-fatal.
            crashlytics.log("A/Exception in FB or Criteo: " + e.getMessage());
        }


        //Shopkrowd Tracking
        try {

            // userId is added only for logged-in users and visitorId only when a stored guid
            // exists. A logged-out first visit therefore sends just platform and version.
            HashMap<String, String> parameters = new HashMap<>();
            if (User.current().isLoggedIn) {
                parameters.put("userId", String.valueOf(User.current().guid));
            }
            if (!sharedPrefsHelper.getVisitorGuid().isEmpty()) {
                parameters.put("visitorId", sharedPrefsHelper.getVisitorGuid());
            }
            parameters.put("platform", "Android");
            // The version gets a fixed "-251" suffix, so version name "5.2.0" is sent as
            // "5.2.0-251".
            parameters.put("version", MorhipoApp.requireInstance().getVersionName() + "-251");

            Call<Void> response = ApiClient.getInstance().shortApi.trackShopKrowdProductView(product.VariantID, parameters);
            // The request is queued and its result ignored, since both callbacks are empty. A
            // failed call leaves no trace.
            response.enqueue(new BaseCallback<Void>() {
                @Override
                public void onSuccess(Void response) {
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            crashlytics.log("A/Exception in Shopkrowd: " + e.getMessage());
        }

        //Adjust Tracking Open Product Detail
        if (RemoteConfigManager.INSTANCE.getInitData().getThirdParty().getAdjust()) {
            String urlStrAppToken = "ADJUST_PRODUCT_VIEW_EVENT_TOKEN";
            AdjustEvent event = new AdjustEvent(urlStrAppToken);
            event.addPartnerParameter("ModelID", product.ModelID);
            event.addPartnerParameter("ProductID", product.ProductID);
            com.adjust.sdk.Adjust.trackEvent(event);
        }

        crashlytics.log("A/Analytics: SENT");
    }

    /**
     * Sends one Criteo listing event with one entry per product, pairing ModelID with
     * DiscountPrice as a double. Nothing is sent when Criteo is off or criteoTracker is null.
     */
    public static void trackCriteoProductList(ArrayList<Product> products) {
        if (RemoteConfigManager.INSTANCE.getInitData().getThirdParty().getCriteo()) {
            if(criteoTracker != null) {
                ArrayList<com.criteo.events.q.b_2> criteoProducts = new ArrayList<com.criteo.events.q.b_2>();
                for (Product product : products) {
                    criteoProducts.add(new com.criteo.events.q.b_2(product.ModelID, Double.valueOf((double) product.DiscountPrice)));
                }
                m event = new m(criteoProducts);
                criteoTracker.i(event);
            }
        }
    }

    /**
     * Checkout step 2 in GA enhanced ecommerce. Sends one event carrying every cart line with its
     * unit price and quantity, then a screen view under the same screen name. Then it makes a
     * MivetraTracker page call when remote config enables it.
     */
    public static void trackCheckoutAddress() {
        // getClass() throws a NullPointerException here when init has not set enhancedTracker, so
        // the method fails before any hit is built.
        EcommerceTracker ecommerceTracker = enhancedTracker;
        ecommerceTracker.getClass();

        Tracker tracker = getTracker();
        HitBuilders.EventBuilder checkoutAddressBuilder = new HitBuilders.EventBuilder()
                .setCategory(MorhipoApp.requireInstance().getString(R.string.category_enhanced_ecommerce))
                .setAction(MorhipoApp.requireInstance().getString(R.string.action_checkout))
                .setLabel(MorhipoApp.requireInstance().getString(R.string.label_address));
        // Only cart.cartProducts are added; lines in marketCartProducts are not part of this hit.
        // Each product takes the line's unit price and quantity.
        for (CartProduct cartProduct : User.current().cart.cartProducts) {
            checkoutAddressBuilder.addProduct(ecommerceTracker.buildCartProduct(cartProduct).setPrice(cartProduct.singlePrice).setQuantity(cartProduct.quantity));
        }
        // The address step is checkout step 2; trackCheckoutPayment uses step 4 for the same
        // funnel.
        ProductAction proAction = new ProductAction("checkout").setCheckoutStep(2);
        checkoutAddressBuilder.setProductAction(proAction);
        // Campaign parameters go on the event, so the screen view below does not get them;
        // applyCampaignParams has already cleared pendingCampaignUrl.
        applyCampaignParams(checkoutAddressBuilder);
        addCustomDimensions(checkoutAddressBuilder);
        // Dimension 25 repeats the step label so event and screen hits can be grouped by step.
        checkoutAddressBuilder.setCustomDimension(25, MorhipoApp.requireInstance().getString(R.string.label_address));

        // Tracker is the object used to send all the built screen views and events.
        tracker.setScreenName(MorhipoApp.requireInstance().getString(R.string.screen_checkout_address));
        tracker.send(checkoutAddressBuilder.build());

        HitBuilders.HitBuilder checkoutAddressScreenBuilder = new HitBuilders.ScreenViewBuilder();
        // The cast is needed because the builder is declared as the generic HitBuilder type.
        addScreenCustomDimensions((HitBuilders.ScreenViewBuilder) checkoutAddressScreenBuilder);
        checkoutAddressScreenBuilder.setCustomDimension(25, MorhipoApp.requireInstance().getString(R.string.label_address));

        // Tracker is the object used to send all the built screen views and events.
        tracker.setScreenName(MorhipoApp.requireInstance().getString(R.string.screen_checkout_address));
        tracker.send(checkoutAddressScreenBuilder.build());

        // The buildParams result is cast to HashMap, which throws ClassCastException if it returns
        // another Map type. The "p" key names the Mivetra page.
        if (RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
            Map<String, String> checkoutAddressSelectionTracked = (HashMap<String, String>) MivetraTracker.buildParams();
            checkoutAddressSelectionTracked.put("p", "Checkout-AddressSelection");

            // Mivetra only sends when both its instance and MainActivity.activity exist. logParams
            // below runs either way.
            if (MivetraTracker.miveTra != null) {
                if (MainActivity.activity != null)
                    MivetraTracker.miveTra.execute(MainActivity.activity, checkoutAddressSelectionTracked);
            }
            Log.e("wis", "checkoutAddressSelectionTracked");
            MivetraTracker.logParams(checkoutAddressSelectionTracked);
        }
    }

    /**
     * Same structure as trackCheckoutAddress, but for checkout step 4 with the payment label,
     * screen name and Mivetra page "Checkout-PaymentStep".
     */
    public static void trackCheckoutPayment() {
        EcommerceTracker ecommerceTracker = enhancedTracker;
        // Throws a NullPointerException before any hit when init has not run.
        ecommerceTracker.getClass();

        Tracker tracker = getTracker();
        HitBuilders.EventBuilder checkoutPaymentBuilder = new HitBuilders.EventBuilder()
                .setCategory(MorhipoApp.requireInstance().getString(R.string.category_enhanced_ecommerce))
                .setAction(MorhipoApp.requireInstance().getString(R.string.action_checkout))
                .setLabel(MorhipoApp.requireInstance().getString(R.string.label_payment));
        for (CartProduct cartProduct : User.current().cart.cartProducts) {
            checkoutPaymentBuilder.addProduct(ecommerceTracker.buildCartProduct(cartProduct).setPrice(cartProduct.singlePrice).setQuantity(cartProduct.quantity));
        }
        // Step 4 in the GA checkout funnel, matched by the payment label in dimension 25 below.
        ProductAction proAction = new ProductAction("checkout").setCheckoutStep(4);
        checkoutPaymentBuilder.setProductAction(proAction);
        applyCampaignParams(checkoutPaymentBuilder);
        addCustomDimensions(checkoutPaymentBuilder);
        checkoutPaymentBuilder.setCustomDimension(25, MorhipoApp.requireInstance().getString(R.string.label_payment));

        // Tracker is the object used to send all the built screen views and events.
        tracker.setScreenName(MorhipoApp.requireInstance().getString(R.string.screen_checkout_payment));
        tracker.send(checkoutPaymentBuilder.build());

        HitBuilders.HitBuilder checkoutPaymentScreenBuilder = new HitBuilders.ScreenViewBuilder();
        addScreenCustomDimensions((HitBuilders.ScreenViewBuilder) checkoutPaymentScreenBuilder);
        checkoutPaymentScreenBuilder.setCustomDimension(25, MorhipoApp.requireInstance().getString(R.string.label_payment));

        // Tracker is the object used to send all the built screen views and events.
        tracker.setScreenName(MorhipoApp.requireInstance().getString(R.string.screen_checkout_payment));
        tracker.send(checkoutPaymentScreenBuilder.build());

        if (RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
            Map<String, String> checkoutPaymentStepTracked = (HashMap<String, String>) MivetraTracker.buildParams();
            checkoutPaymentStepTracked.put("p", "Checkout-PaymentStep");

            if (MivetraTracker.miveTra != null) {
                if (MainActivity.activity != null)
                    MivetraTracker.miveTra.execute(MainActivity.activity, checkoutPaymentStepTracked);
            }
            Log.e("wis", "checkoutPaymentStepTracked");
            MivetraTracker.logParams(checkoutPaymentStepTracked);
        }
    }

    /**
     * Any exception from the list-click hit is recorded and logged, not rethrown, so callers are
     * never interrupted by GA failures.
     */
    public static void trackProductClick(Product product, Boolean isModelClick, String actionField, Integer position) {
        try {
            // actionField and position describe where in a list the click happened and are passed
            // on unchanged.
            enhancedTracker.trackProductListClick(getTracker(), product, isModelClick, actionField, position);
        } catch (Exception e) {
            crashlytics.recordException(e);
            crashlytics.log("A/Exception in Enhanced GA: " + e.getMessage());

        }
    }

    /**
     * Sends a completed order to Adjust, MivetraTracker, Criteo, Facebook, the shortApi
     * purchase endpoint and, for customerType "0", the new-customer events. Only the shortApi call
     * and the GA new-customer hit are inside a try. An exception anywhere else stops every section
     * after it.
     */
    public static void trackPurchase(OrderSummary orderSummary, String orderId, Cart cart) {

        if (RemoteConfigManager.INSTANCE.getInitData().getThirdParty().getAdjust()) {
            String urlStrAppToken = "ADJUST_PURCHASE_EVENT_TOKEN";
            AdjustEvent event = new AdjustEvent(urlStrAppToken);
            event.setRevenue(orderSummary.checkoutPrice, "TRY");
            event.addPartnerParameter("OrderID", orderId);
            event.addPartnerParameter("UserID", String.valueOf(User.current().userID));
            // Builds comma-joined id lists, with cart lines first and then market lines. With cart
            // lines A and B and market line C, the loops give "A,B", then a comma, then "C", which
            // is "A,B,C".
            String modelIDs = "";
            String productIDs = "";
            for (int i = 0; i < cart.cartProducts.size(); i++) {
                final CartProduct cartProduct = cart.cartProducts.get(i);
                if (i == cart.cartProducts.size() - 1) {
                    modelIDs += cartProduct.modelID;
                    productIDs += cartProduct.productID;
                } else {
                    modelIDs += cartProduct.modelID + ",";
                    productIDs += cartProduct.productID + ",";
                }
            }
            // The separator is added only when both groups have lines. With an empty cart and
            // market line C the result is "C", with no leading comma.
            if (cart.marketCartProducts.size() > 0 && !productIDs.isEmpty()) {
                modelIDs += ",";
                productIDs += ",";
            }

            for (int i = 0; i < cart.marketCartProducts.size(); i++) {
                final CartProduct marketCartProduct = cart.marketCartProducts.get(i);
                if (i == cart.marketCartProducts.size() - 1) {
                    modelIDs += marketCartProduct.modelID;
                    productIDs += marketCartProduct.productID;
                } else {
                    modelIDs += marketCartProduct.modelID + ",";
                    productIDs += marketCartProduct.productID + ",";
                }
            }

            event.addPartnerParameter("ModelID", "" + modelIDs);
            event.addPartnerParameter("ProductID", "" + productIDs);
            com.adjust.sdk.Adjust.trackEvent(event);
        }

        // MivetraTracker gets the order id and total, plus one item per summary product whose unit
        // price is totalPrice divided by quantity. For example, a total of 150 with quantity 3
        // gives 50.
        if (RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
            HashMap<String, String> orderSuccessTracked = new HashMap<>();
            orderSuccessTracked = (HashMap<String, String>) MivetraTracker.buildParams();
            orderSuccessTracked.put("p", "OrderSuccessScreen");
            orderSuccessTracked.put("trid", orderId);
            orderSuccessTracked.put("am", orderSummary.checkoutPrice.toString());
            if (MivetraTracker.miveTra != null) {
                for (SummaryProduct product : orderSummary.products) {
                    // Items are added to miveTra before execute, so they travel with this order
                    // event.
                    MivetraTracker.miveTra.addItem(product.productID, product.quantity.toString(), String.valueOf(((product.totalPrice / product.quantity))), product.name, product.brand);

                }

                if (MivetraTracker.miveTra != null) {
                    if (MainActivity.activity != null)
                        MivetraTracker.miveTra.execute(MainActivity.activity, orderSuccessTracked);
                }
            }
            Log.e("wis", "orderSuccess");
            MivetraTracker.logParams(orderSuccessTracked);
        }

        // Criteo receives cart and market lines together, each with a unit price of totalPrice
        // divided by quantity and its quantity, under the order id in TRY.
        if (RemoteConfigManager.INSTANCE.getInitData().getThirdParty().getCriteo()) {
            ArrayList<com.criteo.events.q.a> productList = new ArrayList<com.criteo.events.q.a>();
            if (cart.cartProducts.size() > 0) {
                for (CartProduct cartProduct : User.current().cart.cartProducts) {
                    productList.add(new com.criteo.events.q.a(cartProduct.modelID, cartProduct.totalPrice / cartProduct.quantity, cartProduct.quantity));
                }
            }
            if (User.current().cart.marketCartProducts.size() > 0) {
                for (CartProduct cartProduct : User.current().cart.marketCartProducts) {
                    productList.add(new com.criteo.events.q.a(cartProduct.modelID, cartProduct.totalPrice / cartProduct.quantity, cartProduct.quantity));
                }
            }
            if (RemoteConfigManager.INSTANCE.getInitData().getThirdParty().getCriteo()) {
                if(criteoTracker != null) {
                    p event = new p(orderId, productList);
                    event.f(Currency.getInstance("TRY"));
                    criteoTracker.k(event);
                }
            }
        }

        // Parallel lists: every cart line and then every market line adds one entry to each list
        // in the same order, so index i refers to the same line in all of them.
        ArrayList<FBPurchaseTrackingContent> contents = new ArrayList<FBPurchaseTrackingContent>();
        final ArrayList<String> fbContentId = new ArrayList<String>();
        ArrayList<String> fbContentBrands = new ArrayList<String>();
        ArrayList<String> fbContentCategory = new ArrayList<String>();
        ArrayList<String> fbContentItemNames = new ArrayList<String>();
        ArrayList<String> fbContentGenders = new ArrayList<String>();
        ArrayList<String> fbContentSizes = new ArrayList<String>();
        ArrayList<String> fbContentColors = new ArrayList<String>();
        ArrayList<String> fbContentId2 = new ArrayList<String>();

        if (User.current().cart.cartProducts.size() > 0) {
            for (CartProduct cartProduct : User.current().cart.cartProducts) {
                FBPurchaseTrackingContent content = new FBPurchaseTrackingContent();
                content.setId(cartProduct.productID);
                content.setQuantity(cartProduct.quantity);
                contents.add(content);
                fbContentId.add(cartProduct.modelID);
                fbContentBrands.add(cartProduct.brand);
                // Category entries join two fields with a pipe, for example "Shoes|Sneakers".
                fbContentCategory.add(cartProduct.modelPropertyCategoryName + "|" + cartProduct.modelPropertyTypeName);
                fbContentItemNames.add(cartProduct.name);
                fbContentGenders.add(cartProduct.modelPropertyGenderName);
                fbContentSizes.add(cartProduct.sizeName);
                fbContentColors.add(cartProduct.colorName);
                fbContentId2.add(cartProduct.productID);
            }
        }

        if (User.current().cart.marketCartProducts.size() > 0) {
            for (CartProduct cartProduct : User.current().cart.marketCartProducts) {
                FBPurchaseTrackingContent content = new FBPurchaseTrackingContent();
                content.setId(cartProduct.productID);
                content.setQuantity(cartProduct.quantity);
                contents.add(content);
                fbContentId.add(cartProduct.modelID);
                fbContentBrands.add(cartProduct.brand);
                fbContentCategory.add(cartProduct.modelPropertyCategoryName + "|" + cartProduct.modelPropertyTypeName);
                fbContentItemNames.add(cartProduct.name);
                fbContentGenders.add(cartProduct.modelPropertyGenderName);
                fbContentSizes.add(cartProduct.sizeName);
                fbContentColors.add(cartProduct.colorName);
                fbContentId2.add(cartProduct.productID);
            }
        }
        Gson gson = new Gson();
        // Each list becomes its own JSON array string, because Facebook parameters are string
        // values.
        String jsonStringContent = GsonInstrumentation.toJson(gson, contents);
        gson = new Gson();
        String jsonStringBrands = GsonInstrumentation.toJson(gson, fbContentBrands);
        gson = new Gson();
        String jsonStringCategory = GsonInstrumentation.toJson(gson, fbContentCategory);
        gson = new Gson();
        String jsonStringContentItemNames = GsonInstrumentation.toJson(gson, fbContentItemNames);
        gson = new Gson();
        String jsonStringContentGenders = GsonInstrumentation.toJson(gson, fbContentGenders);
        gson = new Gson();
        String jsonStringContentSizes = GsonInstrumentation.toJson(gson, fbContentSizes);
        gson = new Gson();
        String jsonStringContentColors = GsonInstrumentation.toJson(gson, fbContentColors);
        gson = new Gson();
        String jsonStringContentIds = GsonInstrumentation.toJson(gson, fbContentId2);

        Bundle purchaseParams = new Bundle();
        // NUM_ITEMS counts lines, not units: two lines with quantities 3 and 1 give "2".
        purchaseParams.putString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, String.valueOf(fbContentId.size()));
        purchaseParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, MorhipoApp.requireInstance().getString(R.string.currency_try));
        purchaseParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, MorhipoApp.requireInstance().getString(R.string.product));
        purchaseParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT, jsonStringContent);
        // CONTENT_ID carries the product ids as a JSON array, while fbContentId, which holds model
        // ids, is used only for the count above.
        purchaseParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, jsonStringContentIds);
        purchaseParams.putString(MorhipoApp.requireInstance().getString(R.string.pbrand), jsonStringBrands);
        purchaseParams.putString(MorhipoApp.requireInstance().getString(R.string.pcat), jsonStringCategory);
        purchaseParams.putString(MorhipoApp.requireInstance().getString(R.string.pname), jsonStringContentItemNames);
        purchaseParams.putString(MorhipoApp.requireInstance().getString(R.string.pgender), jsonStringContentGenders);
        purchaseParams.putString(MorhipoApp.requireInstance().getString(R.string.psize), jsonStringContentSizes);
        purchaseParams.putString(MorhipoApp.requireInstance().getString(R.string.pcolor), jsonStringContentColors);
        purchaseParams.putString(MorhipoApp.requireInstance().getString(R.string.fb_order_id), orderId);
        // Float.toString keeps the float's short decimal form, so 99.9f becomes 99.9 rather than
        // the long binary expansion that new BigDecimal(double) would give.
        BigDecimal price = new BigDecimal(Float.toString(orderSummary.checkoutPrice));
        facebookLogger.logPurchase(price, Currency.getInstance("TRY"),
                purchaseParams);

        // The shortApi purchase call sends only cart.cartProducts, not market lines. userId is
        // sent even when the user's guid is null.
        try {
            HashMap<String, Object> parameters = new HashMap<>();
            ArrayList<ShopkrowdTrackedProduct> trackedProducts = new ArrayList<>();

            if (User.current().cart.cartProducts.size() > 0) {
                for (CartProduct cartProduct : User.current().cart.cartProducts) {
                    ShopkrowdTrackedProduct product = new ShopkrowdTrackedProduct();
                    product.initWithCardProduct(cartProduct);
                    trackedProducts.add(product);
                }
            }
            // The map holds objects, so products is sent as a list of tracked products next to the
            // string fields.
            parameters.put("products", trackedProducts);
            parameters.put("transactionId", orderId);
            parameters.put("userId", User.current().guid);
            parameters.put("platform", "Android");
            parameters.put("version", MorhipoApp.requireInstance().getVersionName() + "-251");
            if (!sharedPrefsHelper.getVisitorGuid().isEmpty()) {
                parameters.put("visitorId", sharedPrefsHelper.getVisitorGuid());
            }

            Call<Void> response = ApiClient.getInstance().shortApi.trackShopKrowdProductPurchase(parameters);
            response.enqueue(new BaseCallback<Void>() {
                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            crashlytics.log("A/Exception in Shopkrowd: " + e.getMessage());
        }

        // A customerType of "0" sends a new-customer signal to Adjust, GA and Facebook.
        if (User.current() != null) {
            if (User.current().analyticsTrackingParameters != null) {
                if (User.current().analyticsTrackingParameters.customerType.equals("0")) {
                    String urlStrAppToken = "ADJUST_NEW_CUSTOMER_EVENT_TOKEN";
                    AdjustEvent event = new AdjustEvent(urlStrAppToken);
                    com.adjust.sdk.Adjust.trackEvent(event);

                    // The GA hit has its own try, so a GA failure is recorded and the Facebook
                    // event below is still logged.
                    try {
                        HitBuilders.EventBuilder newCustomerBuilder = new HitBuilders.EventBuilder();
                        newCustomerBuilder.setCategory("Customer");
                        newCustomerBuilder.setAction("Status");
                        newCustomerBuilder.setLabel("New Customer");
                        Tracker tracker = getTracker();

                        // Tracker is the object used to send all the built screen views and events.
                        tracker.send(newCustomerBuilder.build());
                    } catch (Exception e) {
                        crashlytics.recordException(e);
                    }

                    if (facebookLogger != null) {
                        facebookLogger.logEvent("New Customer");
                    }
                }
            }
        }
    }

    /**
     * Sends a recommendation click to shortApi with fixed pageType "mobile-product" and widgetName
     * "personal", then a GA event. The GA part is outside the try, so only the shortApi part is
     * shielded.
     */
    public static void trackRecommendationClick(ShopkrowdRecommendations.ResultObject.Widget.Product product) {
        try {
            HashMap<String, String> parameters = new HashMap<>();
            if (User.current().isLoggedIn) {
                // The guid is put as is for logged-in users; visitorId is added only when stored.
                parameters.put("userId", User.current().guid);
            }
            if (!sharedPrefsHelper.getVisitorGuid().isEmpty()) {
                parameters.put("visitorId", sharedPrefsHelper.getVisitorGuid());
            }
            parameters.put("platform", "Android");
            parameters.put("version", MorhipoApp.requireInstance().getVersionName() + "-251");
            parameters.put("pageType", "mobile-product");
            parameters.put("widgetName", "personal");

            Call<Void> response = ApiClient.getInstance().shortApi.trackShopKrowdProductClick(product.id, parameters);
            response.enqueue(new BaseCallback<Void>() {
                @Override
                public void onSuccess(Void response) {
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            crashlytics.log("A/Exception in Shopkrowd: " + e.getMessage());
        }
        // The GA hit carries user dimensions but no campaign parameters, so pendingCampaignUrl
        // stays set for a later hit.
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.setCategory(MorhipoApp.requireInstance().getString(R.string.category_recommendation));
        eventBuilder.setAction(MorhipoApp.requireInstance().getString(R.string.action_product_detail));
        eventBuilder.setLabel(MorhipoApp.requireInstance().getString(R.string.label_click_upper_case));
        addCustomDimensions(eventBuilder);
        Tracker tracker = getTracker();

        // Tracker is the object used to send all the built screen views and events.
        tracker.send(eventBuilder.build());
    }

    /**
     * Sends a GA screen view and sets Firebase's current screen under the same name. setScreenName
     * stays on the shared tracker, so later hits without their own name are reported under this
     * screen.
     */
    public static void trackScreen(String name) {
        Tracker tracker = getTracker();
        tracker.setScreenName(name);
        HitBuilders.HitBuilder builder = new HitBuilders.ScreenViewBuilder();
        // This is where a pending campaign URL is used and cleared for screen hits.
        applyScreenCampaignParams((HitBuilders.ScreenViewBuilder) builder);
        addScreenCustomDimensions((HitBuilders.ScreenViewBuilder) builder);
        getTracker().send(builder.build());

        // Firebase needs an Activity, so without MainActivity.activity only the GA screen view is
        // sent.
        if (MainActivity.activity != null) {
            firebaseAnalytics.setCurrentScreen(MainActivity.activity, name, null /* class override */);
        }
    }

    public static void trackSearchScreen(String keyword) {
        // Keyword "shoes" gives screen "SearchListing/shoes".
        String event = "SearchListing/" + keyword;
        trackScreen(event);
    }

    /**
     * The screen name is picked from remote config and ProductSearch state. With the new tree and
     * methodName "microcategory" in any letter case, it is "MicroCategoryListing/" plus the title.
     * Otherwise it is "CategoryListing/10/25" for parent "10" and id "25". With the old tree it is
     * "SeasonCatListing/10/25".
     */
    public static void trackCategoryScreen(String id, String parent) {
        String event;
        if (RemoteConfigManager.INSTANCE.getInitData().isNewCategoryTreeEnabled()) {
            if (ProductSearch.methodName != null && ProductSearch.methodName.equalsIgnoreCase("microcategory")) {
                event = "MicroCategoryListing/" + ProductSearch.title;
            } else {
                event = "CategoryListing/" + parent + "/" + id;
            }
        } else {
            event = "SeasonCatListing/" + parent + "/" + id;
        }
        trackScreen(event);

        // A second screen hit carries only dimension 26. It has no user dimensions and is sent
        // under the screen name trackScreen just set.
        HitBuilders.HitBuilder nationWideEventBuilder = new HitBuilders.ScreenViewBuilder();
        // From a banner with a named current campaign, dimension 26 is "Name|ID". In every other
        // case it is parent and id, such as "10|25".
        if (ChannelTracker.INSTANCE.getChannel() == Channel.BANNER) {
            if (AnalyticsTracker.currentCampaign != null && AnalyticsTracker.currentCampaign.CampaignName != null && String.valueOf(AnalyticsTracker.currentCampaign.CampaignID) != null) {
                nationWideEventBuilder.setCustomDimension(26, AnalyticsTracker.currentCampaign.CampaignName + "|" + AnalyticsTracker.currentCampaign.CampaignID);
            } else {
                nationWideEventBuilder.setCustomDimension(26, parent + "|" + id);
            }
        } else {
            nationWideEventBuilder.setCustomDimension(26, parent + "|" + id);
        }
        getTracker().send(nationWideEventBuilder.build());
    }

    /**
     * Logs a Firebase "product_image_click" event. A null product sends nothing. Price and
     * discount come from the Product helpers, and "value" repeats the price.
     */
    public static void trackProductImageClick(Product product) {
        if (product == null) {
            return;
        }

        Bundle selectItemBundle = new Bundle();
        selectItemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.VariantID != null ? product.VariantID : "");
        selectItemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.Name != null ? product.Name : "");
        // Quantity is fixed at 1, since this is a single image tap.
        selectItemBundle.putLong(FirebaseAnalytics.Param.QUANTITY, 1);
        selectItemBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.ProductID != null ? product.ProductID : "");
        selectItemBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.Brand != null ? product.Brand : "");
        selectItemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.modelPropertyCategoryName);
        selectItemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, product.modelPropertyTypeName);
        selectItemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY3, "");
        selectItemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY4, "");
        selectItemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY5, product.MerchantName != null ? product.MerchantName : "");
        selectItemBundle.putDouble(FirebaseAnalytics.Param.PRICE, product.getPrice(product));
        selectItemBundle.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
        selectItemBundle.putDouble(FirebaseAnalytics.Param.DISCOUNT, product.getDiscount(product));

        selectItemBundle.putDouble("value", product.getPrice(product));
        firebaseAnalytics.logEvent("product_image_click", selectItemBundle);
    }

    /**
     * Runs Mivetra, Facebook, Adjust and GA in that order, with no try. An exception in one part
     * stops every part after it.
     */
    public static void trackAddToCart(Product product, Boolean isModelClick) {
        String imagePath = "";

        // Uses the first image's MediaPath, or "" when the list, the first entry or its path is
        // missing.
        if (product.Images != null && !product.Images.isEmpty() && product.Images.get(0) != null && product.Images.get(0).MediaPath != null) {
            imagePath = product.Images.get(0).MediaPath;
        }

        if (RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
            HashMap<String, String> productAddedToCartTracked = new HashMap<>();
            productAddedToCartTracked = (HashMap<String, String>) MivetraTracker.buildParams();
            productAddedToCartTracked.put("p", "ProductAddedToCart");
            if (product.PSCampaignID == null || product.PSCampaignID == 0)
                productAddedToCartTracked.put("ur", "shopapp://product/" + product.ProductID);
            else
                productAddedToCartTracked.put("ur", "shopapp://cp/" + product.ProductID + "/" + product.PSCampaignID);
            productAddedToCartTracked.put("pimg", imagePath);
            productAddedToCartTracked.put("pid", product.ProductID);
            productAddedToCartTracked.put("pttl", product.Name);
            if (product.DiscountPrice != null && product.StickerPrice != null && product.DiscountPrice.toString() != product.StickerPrice.toString()) {
                productAddedToCartTracked.put("pprc", product.DiscountPrice.toString());
                productAddedToCartTracked.put("pmprc", product.StickerPrice.toString());
            } else {
                // A single space is sent when StickerPrice is null.
                productAddedToCartTracked.put("pprc", product.StickerPrice != null ? product.StickerPrice.toString() : " ");
                productAddedToCartTracked.put("pmprc", product.StickerPrice != null ? product.StickerPrice.toString() : " ");
            }
            productAddedToCartTracked.put("mrppcat", product.modelPropertyCategoryName);
            productAddedToCartTracked.put("mrppcat2", product.productCategory);
            productAddedToCartTracked.put("pbrn", product.Brand);
            // Stock is sent as "1" or "0".
            if (product.HasStock)
                productAddedToCartTracked.put("pstok", String.valueOf(1));
            else
                productAddedToCartTracked.put("pstok", String.valueOf(0));
            if (MivetraTracker.miveTra != null) {
                if (MainActivity.activity != null)
                    MivetraTracker.miveTra.execute(MainActivity.activity, productAddedToCartTracked);
            }
            Log.e("wis", "productAddedToCart");
        }

        if (product.DiscountPrice != null && product.StickerPrice == null) {
            Double value = Double.parseDouble(product.DiscountPrice.toString());
        } else if (product.DiscountPrice == null && product.StickerPrice != null) {
            Double value = Double.parseDouble(product.StickerPrice.toString());
        }

        ArrayList<FBPurchaseTrackingContent> contents = new ArrayList<FBPurchaseTrackingContent>();
        FBPurchaseTrackingContent content = new FBPurchaseTrackingContent();
        content.setId(product.ProductID);
        // Quantity is set only when size and color info exists; otherwise the content entry has
        // just the id.
        if (product.colorSizeInfo != null) {
            content.setQuantity(product.colorSizeInfo.selectedQuantity);
        }
        contents.add(content);
        Gson gson = new Gson();
        String jsonStringContent = GsonInstrumentation.toJson(gson, contents);

        Bundle fbparams = new Bundle();
        fbparams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "TRY");
        fbparams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, MorhipoApp.requireInstance().getString(R.string.product));
        fbparams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, product.ProductID);
        fbparams.putString(AppEventsConstants.EVENT_PARAM_CONTENT, jsonStringContent);
        fbparams.putString(MorhipoApp.requireInstance().getString(R.string.pbrand), product.Brand);
        fbparams.putString(MorhipoApp.requireInstance().getString(R.string.pcat), product.modelPropertyCategoryName + "|" + product.productCategory);
        fbparams.putString(MorhipoApp.requireInstance().getString(R.string.pname), product.Name);
        fbparams.putString(MorhipoApp.requireInstance().getString(R.string.pgender), product.modelPropertyGenderName);
        Log.e("fb_content", jsonStringContent);

        // Size and color parameters are added only for the options the user selected.
        if (product.colorSizeInfo != null) {
            if (product.colorSizeInfo.selectedSizeOption != null) {
                fbparams.putString(MorhipoApp.requireInstance().getString(R.string.psize), product.colorSizeInfo.selectedSizeOption.sizeName);
            }
            if (product.colorSizeInfo.selectedColorOption != null) {
                fbparams.putString(MorhipoApp.requireInstance().getString(R.string.pcolor), product.colorSizeInfo.selectedColorOption.colorName);
            }
        }
        // The Facebook add-to-cart event is sent only when DiscountPrice exists, with that price
        // as its value.
        if (product.DiscountPrice != null) {
            facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, product.DiscountPrice, fbparams);
        }

        if (RemoteConfigManager.INSTANCE.getInitData().getThirdParty().getAdjust()) {
            String urlStrAppToken = "ADJUST_ADD_TO_CART_EVENT_TOKEN";
            AdjustEvent event = new AdjustEvent(urlStrAppToken);
            event.addPartnerParameter("ModelID", product.ModelID);
            event.addPartnerParameter("ProductID", product.ProductID);
            com.adjust.sdk.Adjust.trackEvent(event);
        }

        EcommerceTracker ecommerceTracker = enhancedTracker;
        Tracker tracker = getTracker();
        // The GA product gets DiscountPrice when present and otherwise keeps the price set by
        // buildProduct.
        com.google.android.gms.analytics.ecommerce.Product p = ecommerceTracker.buildProduct(product, isModelClick);
        if (product.DiscountPrice != null) {
            p.setPrice(product.DiscountPrice);
        }

        HitBuilders.EventBuilder addToCartEventBuilder = new HitBuilders.EventBuilder()
                .setCategory(MorhipoApp.requireInstance().getString(R.string.category_enhanced_ecommerce))
                .setAction(MorhipoApp.requireInstance().getString(R.string.action_browse))
                .setLabel(MorhipoApp.requireInstance().getString(R.string.label_add_to_cart))
                .addProduct(p)
                .setProductAction(new ProductAction(ProductAction.ACTION_ADD));
        applyCampaignParams(addToCartEventBuilder);
        addCustomDimensions(addToCartEventBuilder);
        tracker.send(addToCartEventBuilder.build());
    }

    /**
     * Logs Firebase begin_checkout with one item Bundle per line of cart.allProducts. Price and
     * discount come from the CartProduct helpers.
     */
    public static void trackBeginCheckout(Cart cart) {
        ArrayList<Bundle> items = new ArrayList<>();
        for (CartProduct product : cart.allProducts) {
            Bundle paramsBundle = new Bundle();
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.name != null ? product.name : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.variantID != null ? product.variantID : "");
            paramsBundle.putDouble(FirebaseAnalytics.Param.PRICE, product.getCartPrice(product));
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.brand != null ? product.brand : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.modelPropertyCategoryName);
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, product.modelPropertyTypeName);
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY3, "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY4, "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY5, product.merchantName != null ? product.merchantName : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.productID != null ? product.productID : "");
            paramsBundle.putLong(FirebaseAnalytics.Param.QUANTITY, product.quantity);
            paramsBundle.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
            paramsBundle.putDouble(FirebaseAnalytics.Param.DISCOUNT, product.getCartDiscount(product));

            items.add(paramsBundle);
        }

        double totalPrice = cart.checkoutPrice;

        Bundle fbContentsBundle = new Bundle();
        fbContentsBundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
        fbContentsBundle.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
        // The total is rounded to two decimals: 19.994 becomes 1999.4, rounds to 1999 and gives
        // 19.99.
        fbContentsBundle.putDouble(FirebaseAnalytics.Param.VALUE, Math.round(totalPrice * 100D) / 100D);
        // The coupon id is sent as text, or "" when there is none.
        fbContentsBundle.putString(FirebaseAnalytics.Param.COUPON, cart.couponID != null ? String.valueOf(cart.couponID) : "");

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, fbContentsBundle);
    }

    /**
     * Logs the Firebase purchase event. A null purchaseResult sends nothing. Items come from the
     * cart argument, but coupon, Hopi and gift-card flags come from User.current().cart.
     */
    public static void trackPurchaseEvent(String orderOrPaymentId, String paymentType, Cart cart, CheckoutSuccessfulResponse.result purchaseResult) {
        if (purchaseResult == null) {
            return;
        }

        ArrayList<Bundle> items = new ArrayList<>();
        for (CartProduct product : cart.allProducts) {
            Bundle paramsBundle = new Bundle();
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.name != null ? product.name : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.variantID != null ? product.variantID : "");
            paramsBundle.putDouble(FirebaseAnalytics.Param.PRICE, product.getCartPrice(product));
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.brand != null ? product.brand : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.modelPropertyCategoryName);
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, product.modelPropertyTypeName);
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY3, "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY4, "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY5, product.merchantName != null ? product.merchantName : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.productID != null ? product.productID : "");
            // Unlike the other cart events, these item bundles carry no currency or discount.
            paramsBundle.putLong(FirebaseAnalytics.Param.QUANTITY, product.quantity);

            items.add(paramsBundle);
        }

        double totalPrice = cart.checkoutPrice;

        Bundle fbContentsBundle = new Bundle();
        fbContentsBundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
        fbContentsBundle.putInt("m_user_id", User.current().userID);
        // A non-null id is prefixed with the R.string.mh text; a null id gives "".
        fbContentsBundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderOrPaymentId != null ? MorhipoApp.requireInstance().getString(R.string.mh) + orderOrPaymentId : "");
        fbContentsBundle.putString(FirebaseAnalytics.Param.AFFILIATION, "ANDROID");
        fbContentsBundle.putDouble(FirebaseAnalytics.Param.VALUE, Math.round(totalPrice * 100D) / 100D);
        fbContentsBundle.putDouble(FirebaseAnalytics.Param.TAX, purchaseResult.Tax);
        fbContentsBundle.putDouble(FirebaseAnalytics.Param.SHIPPING, purchaseResult.DiscountedShipping);
        fbContentsBundle.putString(FirebaseAnalytics.Param.COUPON, User.current().cart.couponID != null ? String.valueOf(User.current().cart.couponID) : "");
        fbContentsBundle.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
        // usedhopi is sent as the string "true" or "false", while usedgiftcard is a real boolean.
        fbContentsBundle.putString("usedhopi", User.current().cart.hasHopiCampaign ? "true" : "false");
        fbContentsBundle.putBoolean("usedgiftcard", User.current().cart.hasCoupon);
        fbContentsBundle.putString("payment_type", paymentType != null ? paymentType : "");
        fbContentsBundle.putString("card_system_name", purchaseResult.CardSystemName != null ? purchaseResult.CardSystemName : "");
        fbContentsBundle.putString("delivery_type", purchaseResult.DeliveryType != null ? purchaseResult.DeliveryType : "");
        fbContentsBundle.putString("order_pos_name", purchaseResult.OrderPosName != null ? purchaseResult.OrderPosName : "");
        fbContentsBundle.putDouble("order_pos_response_time", purchaseResult.OrderPosResponseTime);
        fbContentsBundle.putDouble("order_first_revenue", purchaseResult.OrderFirstRevenue);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, fbContentsBundle);
        // User properties are refreshed after the purchase is logged.
        com.telnedex.morhipo.utilities.AnalyticsTracker.INSTANCE.logUserInfo();

    }

    /**
     * Logs Firebase add_to_wishlist for one product. A null product sends nothing.
     */
    public static void trackAddToWishlist(Product product, Boolean isModelClick) {
        if (product == null) {
            return;
        }

        // Category and subcategory come from getProductCategory with property codes "1058" and
        // "1064", and feed ITEM_CATEGORY and ITEM_CATEGORY2.
        String category = product.getProductCategory("1058", product.ModelProperties);
        String subCategory = product.getProductCategory("1064", product.ModelProperties);

        String productName;
        // A model click uses Name; otherwise ModelName is used. A null isModelClick throws on
        // unboxing.
        if (isModelClick)
            productName = product.Name;
        else
            productName = product.ModelName;

        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.VariantID != null ? product.VariantID : "");
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productName != null ? productName : "");
        itemBundle.putLong(FirebaseAnalytics.Param.QUANTITY, 1);
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.ProductID != null ? product.ProductID : "");
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.Brand != null ? product.Brand : "");
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, subCategory);
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY3, "");
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY4, "");
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY5, product.MerchantName != null ? product.MerchantName : "");
        itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, product.getPrice(product));
        itemBundle.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
        itemBundle.putDouble(FirebaseAnalytics.Param.DISCOUNT, product.getDiscount(product));

        Bundle fbContentsBundle = new Bundle();
        // The single item is stored as one Parcelable under ITEMS, not as a list.
        fbContentsBundle.putParcelable(FirebaseAnalytics.Param.ITEMS, itemBundle);
        fbContentsBundle.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
        fbContentsBundle.putDouble(FirebaseAnalytics.Param.VALUE, product.getPrice(product));

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, fbContentsBundle);
    }

    public static void trackLogin() {
        Bundle fbContentsBundle = new Bundle();
        // The timestamp is whole seconds, so 1234567 ms becomes "1234".
        fbContentsBundle.putString("timestamp", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())));
        // The first call needs MainActivity.activity for its ContentResolver; later calls reuse
        // the cached id.
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(MainActivity.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        fbContentsBundle.putString("device_id", deviceId);
        fbContentsBundle.putInt("m_user_id", User.current().userID);
        fbContentsBundle.putString("screen_name", "home");
        fbContentsBundle.putString("method", "email");

        // Logged under the fixed method "email" and screen "home". User properties are refreshed
        // and MivetraTracker is told about the login afterwards.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, fbContentsBundle);
        com.telnedex.morhipo.utilities.AnalyticsTracker.INSTANCE.logUserInfo();
        MivetraTracker.trackLogin();
    }

    /**
     * Same as trackLogin with screen "signup_success". A Mivetra "Register" page is also sent when
     * it is enabled.
     */
    public static void trackSignUp() {
        Bundle fbContentsBundle = new Bundle();
        fbContentsBundle.putString("timestamp", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())));
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(MainActivity.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        fbContentsBundle.putString("device_id", deviceId);
        fbContentsBundle.putInt("m_user_id", User.current().userID);
        fbContentsBundle.putString("screen_name", "signup_success");
        fbContentsBundle.putString("method", "email");

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, fbContentsBundle);
        com.telnedex.morhipo.utilities.AnalyticsTracker.INSTANCE.logUserInfo();

        if (RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
            Map<String, String> registerTracking = (HashMap<String, String>) MivetraTracker.buildParams();
            registerTracking.put("p", "Register");
            // mrpnl is "1" for a logged-in user and "0" otherwise, next to the user's guid as
            // cuid.
            if (User.current().isLoggedIn) {
                registerTracking.put("mrpnl", "1");
            } else {
                registerTracking.put("mrpnl", "0");
            }
            registerTracking.put("cuid", User.current().guid);
            // Here only miveTra is checked, so MainActivity.activity is passed even when null.
            if (MivetraTracker.miveTra != null)
                MivetraTracker.miveTra.execute(MainActivity.activity, registerTracking);
            Log.e("wis", "registerTracked");
        }
    }

    /**
     * Logs Firebase add_payment_info for the cart. A null cart sends nothing; paymentType is
     * passed through even when null.
     */
    public static void trackAddPaymentInfo(Cart cart, String paymentType) {
        if (cart == null) {
            return;
        }

        ArrayList<Bundle> items = new ArrayList<>();
        for (CartProduct product : cart.allProducts) {
            Bundle paramsBundle = new Bundle();
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.name != null ? product.name : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.variantID != null ? product.variantID : "");
            paramsBundle.putDouble(FirebaseAnalytics.Param.PRICE, product.getCartPrice(product));
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.brand != null ? product.brand : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.modelPropertyCategoryName);
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, product.modelPropertyTypeName);
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY3, "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY4, "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY5, product.merchantName != null ? product.merchantName : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.productID != null ? product.productID : "");
            paramsBundle.putLong(FirebaseAnalytics.Param.QUANTITY, product.quantity);
            paramsBundle.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
            paramsBundle.putDouble(FirebaseAnalytics.Param.DISCOUNT, product.getCartDiscount(product));

            items.add(paramsBundle);
        }

        double totalPrice = cart.checkoutPrice;

        Bundle fbContentsBundle = new Bundle();
        fbContentsBundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
        fbContentsBundle.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
        // Same two-decimal rounding as the other cart events, so 250.005 becomes 250.01 or 250.0
        // depending on how the double is stored.
        fbContentsBundle.putDouble(FirebaseAnalytics.Param.VALUE, Math.round(totalPrice * 100D) / 100D);
        fbContentsBundle.putString("payment_type", paymentType);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, fbContentsBundle);
    }

    /**
     * Logs Firebase add_shipping_info. It uses the same item Bundles as trackAddPaymentInfo and
     * adds the coupon id, or "".
     */
    public static void trackAddShippingInfo(Cart cart) {
        if (cart == null) {
            return;
        }

        ArrayList<Bundle> items = new ArrayList<>();
        for (CartProduct product : cart.allProducts) {
            Bundle paramsBundle = new Bundle();
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.name != null ? product.name : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.variantID != null ? product.variantID : "");
            paramsBundle.putDouble(FirebaseAnalytics.Param.PRICE, product.getCartPrice(product));
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.brand != null ? product.brand : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.modelPropertyCategoryName);
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, product.modelPropertyTypeName);
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY3, "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY4, "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY5, product.merchantName != null ? product.merchantName : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.productID != null ? product.productID : "");
            paramsBundle.putLong(FirebaseAnalytics.Param.QUANTITY, product.quantity);
            paramsBundle.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
            paramsBundle.putDouble(FirebaseAnalytics.Param.DISCOUNT, product.getCartDiscount(product));

            items.add(paramsBundle);
        }

        double totalPrice = cart.checkoutPrice;

        Bundle fbContentsBundle = new Bundle();
        fbContentsBundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
        fbContentsBundle.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
        fbContentsBundle.putDouble(FirebaseAnalytics.Param.VALUE, Math.round(totalPrice * 100D) / 100D);
        fbContentsBundle.putString(FirebaseAnalytics.Param.COUPON, cart.couponID != null ? String.valueOf(cart.couponID) : "");

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_SHIPPING_INFO, fbContentsBundle);
    }

    /**
     * Sends a parameterless "add_address" event.
     */
    public static void trackAddAddress() {
        Bundle fbContentsBundle = new Bundle();

        firebaseAnalytics.logEvent("add_address", fbContentsBundle);
    }

    /**
     * Logs Firebase view_cart with per-line items and the rounded total, then refreshes user
     * properties. A null cart sends nothing.
     */
    public static void trackCart(Cart cart) {
        if (cart == null) {
            return;
        }

        ArrayList<Bundle> items = new ArrayList<>();
        for (CartProduct product : cart.allProducts) {
            Bundle paramsBundle = new Bundle();
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.name != null ? product.name : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.variantID != null ? product.variantID : "");
            paramsBundle.putDouble(FirebaseAnalytics.Param.PRICE, product.getCartPrice(product));
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.brand != null ? product.brand : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.modelPropertyCategoryName);
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, product.modelPropertyTypeName);
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY3, "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY4, "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY5, product.merchantName != null ? product.merchantName : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.productID != null ? product.productID : "");
            paramsBundle.putLong(FirebaseAnalytics.Param.QUANTITY, product.quantity);
            paramsBundle.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
            paramsBundle.putDouble(FirebaseAnalytics.Param.DISCOUNT, product.getCartDiscount(product));

            items.add(paramsBundle);
        }

        double totalPrice = cart.checkoutPrice;

        Bundle fbContentsBundle = new Bundle();
        fbContentsBundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
        fbContentsBundle.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
        fbContentsBundle.putDouble(FirebaseAnalytics.Param.VALUE, Math.round(totalPrice * 100D) / 100D);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_CART, fbContentsBundle);
        com.telnedex.morhipo.utilities.AnalyticsTracker.INSTANCE.logUserInfo();
    }

    /**
     * A null gift card id is sent as "" and a null discount as 0.
     */
    public static void trackGiftCardUsed(Integer giftCardId, Double discountPrice) {
        Bundle giftCardUsedBundle = new Bundle();
        giftCardUsedBundle.putString("giftcard_code", giftCardId != null ? String.valueOf(giftCardId) : "");
        giftCardUsedBundle.putDouble("discount_price", discountPrice != null ? discountPrice : 0);

        firebaseAnalytics.logEvent("gift_card_used", giftCardUsedBundle);
    }

    /**
     * A null Hopi id is sent as "".
     */
    public static void trackHopiUsed(String hopiId) {
        Bundle hopiUsedBundle = new Bundle();
        hopiUsedBundle.putString("hopi_id", hopiId != null ? hopiId : "");

        firebaseAnalytics.logEvent("hopi_used", hopiUsedBundle);
    }

    /**
     * Logs "subcategory_view" or "category_view" with the menu item's text and id. A null item
     * sends nothing; a null isSubCategory throws on unboxing.
     */
    public static void trackCategoryView(Boolean isSubCategory, MenuItem categoryMenuItem) {
        if (categoryMenuItem == null) {
            return;
        }

        Bundle categoryViewBundle = new Bundle();
        categoryViewBundle.putString("category_name", categoryMenuItem.Text != null ? categoryMenuItem.Text : "");
        categoryViewBundle.putString("category_id", String.valueOf(categoryMenuItem.Id));

        if (isSubCategory) {
            firebaseAnalytics.logEvent("subcategory_view", categoryViewBundle);
        } else {
            firebaseAnalytics.logEvent("category_view", categoryViewBundle);
        }
    }

    /**
     * A null success flag is sent as false and a null term as "".
     */
    public static void trackSearch(String searchTerm, Boolean success) {

        Bundle searchBundle = new Bundle();
        searchBundle.putBoolean("result_type", success != null ? success : false);
        searchBundle.putString("search_term", searchTerm != null ? searchTerm : "");

        firebaseAnalytics.logEvent("search", searchBundle);
    }

    /**
     * Logs Firebase select_item with one product and list metadata. Category, subcategory and
     * gender come from getModelProperties with codes 1058, 1064 and 1057.
     */
    public static void trackSelectItem(Product product, String listName, String listId, String listType) {
        String category = product.getModelProperties(1058, product);
        String subCategory = product.getModelProperties(1064, product);
        String gender = product.getModelProperties(1057, product);

        // The breadcrumb joins category and subcategory, so "Shoes" and "Sneakers" give
        // "Shoes/Sneakers".
        String breadcrumb = category + "/" + subCategory;

        Bundle selectItem = new Bundle();
        selectItem.putString(FirebaseAnalytics.Param.ITEM_ID, product.VariantID != null ? product.VariantID : "");
        selectItem.putString(FirebaseAnalytics.Param.ITEM_NAME, product.ModelName != null ? product.ModelName : "");
        selectItem.putLong(FirebaseAnalytics.Param.QUANTITY, 1);
        selectItem.putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.ProductID != null ? product.ProductID : "");
        selectItem.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.Brand != null ? product.Brand : "");
        selectItem.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        selectItem.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, subCategory);
        selectItem.putString(FirebaseAnalytics.Param.ITEM_CATEGORY3, "");
        selectItem.putString(FirebaseAnalytics.Param.ITEM_CATEGORY4, "");
        selectItem.putString(FirebaseAnalytics.Param.ITEM_CATEGORY5, product.MerchantName != null ? product.MerchantName : "");
        selectItem.putDouble(FirebaseAnalytics.Param.PRICE, product.getPrice(product));
        selectItem.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
        selectItem.putDouble(FirebaseAnalytics.Param.DISCOUNT, product.getDiscount(product));

        Bundle productImpression = new Bundle();
        productImpression.putParcelable("items", selectItem);
        // A null listType gives ""; otherwise getListingType maps it to the list name.
        productImpression.putString("item_list_name", listType != null ?
                com.telnedex.morhipo.utilities.AnalyticsTracker.INSTANCE.getListingType(listType) : "");
        productImpression.putString("item_list_id", listId);
        productImpression.putString("item_list_campaign", listName);
        productImpression.putString("item_barcode", product.CurrentBarcode != null ? product.CurrentBarcode : "");
        productImpression.putString("item_breadcrumb", breadcrumb);
        productImpression.putString("item_sku", product.ProductID != null ? product.ProductID : "");
        productImpression.putString("item_type", product.modelPropertyGenderName + " " + product.modelPropertyTypeName);
        productImpression.putLong("item_discount_rate", product.DiscountRate != null ? product.DiscountRate : 0);
        productImpression.putString("item_stock_status", String.valueOf(product.IsInStock));
        productImpression.putLong("item_stock_total", product.StockQuantity);
        productImpression.putString("item_gender", gender);
        productImpression.putString("item_age_group", product.AgeGroup != null ? product.AgeGroup : "");
        productImpression.putString("item_color", product.getFirstLevelProperties(1060, product));
        productImpression.putString("item_model", "");
        // StickerPrice is rounded to two decimals, for example 49.999 becomes 50.0; a null price
        // gives 0.
        productImpression.putDouble("item_realprice", product.StickerPrice != null ? Math.round((product.StickerPrice) * 100D) / 100D : 0);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, productImpression);
    }

    /**
     * Logs Firebase view_item_list with one Bundle per product, in list order, plus the list's
     * name, id and campaign.
     */
    public static void trackViewItemList(ArrayList<Product> products, String listName, String listId, String listType) {
        ArrayList<Bundle> items = new ArrayList<>();

        int index = 0;
        for (Product product : products) {
            Bundle paramsBundle = new Bundle();
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.ModelName != null ? product.ModelName : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.VariantID != null ? product.VariantID : "");
            paramsBundle.putDouble(FirebaseAnalytics.Param.PRICE, product.getPrice(product));
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.Brand != null ? product.Brand : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.getModelProperties(1058, product));
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, product.getModelProperties(1064, product));
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY3, "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY4, "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY5, product.MerchantName != null ? product.MerchantName : "");
            paramsBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.ProductID != null ? product.ProductID : "");
            // index starts at 0, so the first product has index 0 and the third has 2.
            paramsBundle.putLong("index", index++);
            paramsBundle.putLong(FirebaseAnalytics.Param.QUANTITY, 1);
            paramsBundle.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
            paramsBundle.putDouble(FirebaseAnalytics.Param.DISCOUNT, product.getDiscount(product));
            items.add(paramsBundle);
        }

        Bundle productListBundle = new Bundle();
        productListBundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
        productListBundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, listType != null ?
                com.telnedex.morhipo.utilities.AnalyticsTracker.INSTANCE.getListingType(listType) : "");
        productListBundle.putString("item_list_campaign", listName);
        productListBundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, listId);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, productListBundle);
    }

    /**
     * Logs select_promotion for one campaign. A null campaign sends nothing.
     */
    public static void trackPromotionSelect(Campaign campaign, int index, String listName) {
        if (campaign == null) {
            return;
        }

        // The slot is 1-based: index 0 with listName "banner" gives item_name "banner1" and
        // creative_slot "1".
        index++;

        Bundle promotionSelectBundle = new Bundle();
        promotionSelectBundle.putString("item_name", listName + index);
        promotionSelectBundle.putString("promotion_name", campaign.CampaignName != null ? campaign.CampaignName : "");
        promotionSelectBundle.putString("promotion_id", String.valueOf(campaign.CampaignID));
        promotionSelectBundle.putString("creative_slot", String.valueOf(index));
        promotionSelectBundle.putString("location_id",
                com.telnedex.morhipo.utilities.AnalyticsTracker.INSTANCE.buildPsCategoryDimension(listName));

        Bundle promotionSelectBundleParent = new Bundle();
        promotionSelectBundleParent.putBundle("items", promotionSelectBundle);
        // location_id is written both on the item and on the parent bundle.
        promotionSelectBundleParent.putString("location_id",
                com.telnedex.morhipo.utilities.AnalyticsTracker.INSTANCE.buildPsCategoryDimension(listName));
        firebaseAnalytics.logEvent("select_promotion", promotionSelectBundleParent);
    }

    /**
     * Logs view_promotion for at most the first ten campaigns. A null list sends nothing.
     */
    public static void trackPromotionView(ArrayList<Campaign> campaigns, String listName) {
        if (campaigns == null) {
            return;
        }

        ArrayList<Bundle> promotions = new ArrayList<>();
        int count = 1;
        for (Campaign campaign : campaigns) {
            // count stops growing once it reaches 11, so later campaigns are skipped. Twelve
            // campaigns give items "list1" to "list10".
            if (count < 11) {
                Bundle promotionBundle = new Bundle();
                promotionBundle.putString("item_name", listName + count);
                promotionBundle.putString("promotion_name", campaign.CampaignName != null ? campaign.CampaignName : "");
                promotionBundle.putString("promotion_id", String.valueOf(campaign.CampaignID));
                promotionBundle.putString("creative_slot", String.valueOf(count));
                promotionBundle.putString("location_id",
                        com.telnedex.morhipo.utilities.AnalyticsTracker.INSTANCE.buildPsCategoryDimension(listName));

                promotions.add(promotionBundle);
                count++;
            }
        }

        Bundle promotionsBundle = new Bundle();
        promotionsBundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, promotions);
        promotionsBundle.putString("location_id",
                com.telnedex.morhipo.utilities.AnalyticsTracker.INSTANCE.buildPsCategoryDimension(listName));
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_PROMOTION, promotionsBundle);
    }

    /**
     * Logs Firebase remove_from_cart for one cart line. A null line sends nothing. The item Bundle
     * and extra item_* fields mirror select_item, then user properties are refreshed.
     */
    public static void trackRemoveFromCart(CartProduct product) {
        if (product == null) {
            return;
        }

        Bundle selectItem = new Bundle();
        selectItem.putString(FirebaseAnalytics.Param.ITEM_NAME, product.name != null ? product.name : "");
        selectItem.putString(FirebaseAnalytics.Param.ITEM_ID, product.variantID != null ? product.variantID : "");
        selectItem.putDouble(FirebaseAnalytics.Param.PRICE, product.getCartPrice(product));
        selectItem.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.brand != null ? product.brand : "");
        selectItem.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.modelPropertyCategoryName);
        selectItem.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, product.modelPropertyTypeName);
        selectItem.putString(FirebaseAnalytics.Param.ITEM_CATEGORY3, "");
        selectItem.putString(FirebaseAnalytics.Param.ITEM_CATEGORY4, "");
        selectItem.putString(FirebaseAnalytics.Param.ITEM_CATEGORY5, product.merchantName != null ? product.merchantName : "");
        selectItem.putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.productID != null ? product.productID : "");
        selectItem.putLong(FirebaseAnalytics.Param.QUANTITY, product.quantity);
        selectItem.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
        selectItem.putDouble(FirebaseAnalytics.Param.DISCOUNT, product.getCartDiscount(product));

        Bundle removeItems = new Bundle();
        removeItems.putParcelable("items", selectItem);
        removeItems.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
        // A later put on VALUE repeats this one, so price 40 with quantity 3 logs 120. CURRENCY
        // is also written twice with the same value.
        removeItems.putDouble(FirebaseAnalytics.Param.VALUE, product.getCartPrice(product) * product.quantity);
        removeItems.putString("item_barcode", "");
        removeItems.putString("item_breadcrumb", product.modelPropertyCategoryName + "/" + product.modelPropertyTypeName);
        removeItems.putString("item_sku", product.productID != null ? product.productID : "");
        removeItems.putString("item_type", product.modelPropertyGenderName + " " + product.modelPropertyTypeName);
        // Discount rate, stock status, barcode and age group are fixed values here, not read from
        // the line.
        removeItems.putLong("item_discount_rate", 0);
        removeItems.putString("item_stock_status", "true");
        removeItems.putLong("item_stock_total", product.remainingStockQty);
        removeItems.putString("item_gender", product.modelPropertyGenderName);
        removeItems.putString("item_age_group", "");
        removeItems.putString("item_color", product.colorName);
        // item_model carries the line's size name.
        removeItems.putString("item_model", product.sizeName);
        // priceBeforeDiscount is rounded to two decimals, or 0 when missing.
        removeItems.putDouble("item_realprice", product.priceBeforeDiscount != null ? Math.round((product.priceBeforeDiscount) * 100D) / 100D : 0);
        removeItems.putString("item_merchant", product.merchantName != null ? product.merchantName : "");
        removeItems.putString("item_merchant_code", product.merchantCode != null ? product.merchantCode : "");
        removeItems.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
        removeItems.putDouble(FirebaseAnalytics.Param.VALUE, product.getCartPrice(product) * product.quantity);

        firebaseAnalytics.logEvent("remove_from_cart", removeItems);
        com.telnedex.morhipo.utilities.AnalyticsTracker.INSTANCE.logUserInfo();
    }

    /**
     * Lazily builds the single GA Tracker from the application context. Hits are dispatched every
     * second, and advertising id collection and uncaught-exception reporting are on.
     */
    public static Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics ga = GoogleAnalytics.getInstance(MorhipoApp.requireInstance().getApplicationContext());
            ga.setLocalDispatchPeriod(1); // Creates a dispatch interval of 1 seconds.
            tracker = ga.newTracker("UA-XXXXXXXX-X");
            tracker.enableAdvertisingIdCollection(true);
            tracker.enableExceptionReporting(true);
        }
        return tracker;
    }

    /**
     * Appends fixed home-widget utm parameters plus contentId. A URL without "?" gets "?" and the
     * parameters; one with "?" gets "&". contentId "42" ends the URL with "utm_content=42". A null
     * url throws.
     */
    public static String buildHomeWidgetUrl(String url, String contentId) {
        String param = "utm_source=android&utm_medium=home_widget&utm_campaign=android_home_widget&utm_content=" + contentId;
        if (url.contains("?")) {
            return url + "&" + param;
        } else {
            return url + "?" + param;
        }
    }

    /**
     * Logs an event with the given name and no parameters.
     */
    public static void logFirebaseEvent(String value) {
        firebaseAnalytics.logEvent(value, null);
    }

    /**
     * Generic GA event carrying user dimensions but no campaign parameters. Any exception, such as
     * one from a missing init, is recorded instead of thrown.
     */
    public static void trackEvent(String eventCategory, String eventAction, String eventLabel) {
        try {
            HitBuilders.EventBuilder shutdownEventBuilder = new HitBuilders.EventBuilder();
            addCustomDimensions(shutdownEventBuilder);
            shutdownEventBuilder.setCategory(eventCategory);
            shutdownEventBuilder.setAction(eventAction);
            shutdownEventBuilder.setLabel(eventLabel);
            getTracker().send(shutdownEventBuilder.build());
        } catch (Exception e) {
            crashlytics.recordException(e);
        }
    }

    /**
     * Sends the "MainDiscount" screen view. With a pending URL that mentions neither "discount"
     * nor "kampanya/alisveris", it continues only for the home page. A null URL goes straight to
     * the skip check.
     */
    public static void trackMainDiscountView() {
        if (pendingCampaignUrl != null) {
            if (!pendingCampaignUrl.contains("discount") && !pendingCampaignUrl.contains("kampanya/alisveris")) {
                // if campaignURL doesn't contain discount
                Boolean isHomePageUrl = true;
                try {
                    String socketIp = pendingCampaignUrl;
                    // split takes a regex, and a bare "?" is a quantifier, so it is quoted. A URL
                    // with no "?" keeps its whole text as element 0.
                    String rawSocketIp = Arrays.asList(socketIp.split(Pattern.quote("?"))).get(0);

                    // The part before "?" must equal one of the four home page forms, so query
                    // parameters do not affect the match.
                    if (rawSocketIp == null ||
                            (!rawSocketIp.equals("http://www.shop.example") && !rawSocketIp.equals("https://www.shop.example")
                            && !rawSocketIp.equals("http://www.shop.example/") && !rawSocketIp.equals("https://www.shop.example/"))) {
                        // if campaignURL is not the home page URL
                        isHomePageUrl = false;
                    }

                } catch (Exception e) {
                    isHomePageUrl = false;
                }
                if (!isHomePageUrl) {
                    return;
                }
            }
            // mainDiscountPending flips on each call made while a qualifying URL is pending. Going
            // from false to true falls through and sends. Going from true to false returns with no
            // hit. Sending the hit resets the flag, so the next qualifying URL starts again from
            // false.
            if (mainDiscountPending) {
                mainDiscountPending = false;
                return;
            } else {
                mainDiscountPending = true;
            }
        }
        // A set skipMainDiscount uses up this one call without sending.
        if (skipMainDiscount) {
            skipMainDiscount = false;
        } else {
            // The flag is reset before sending; trackScreen then applies and clears
            // pendingCampaignUrl.
            mainDiscountPending = false;
            trackScreen("MainDiscount");
        }
    }

    /**
     * Runs only when remote config enables MivetraTracker and campaign is non-null. It builds a
     * URL just to carry utm parameters and sends them on a push session-start event, without
     * touching pendingCampaignUrl. campaign goes into the URL unencoded.
     */
    public static void trackPushOpen(String campaign) {
        if (RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
            if (campaign != null) {
                String urlStr = "http://android.shop.example?utm_source=mivetra&utm_medium=push_message&utm_campaign=" + campaign;

                HitBuilders.EventBuilder pushOpenBuilder = new HitBuilders.EventBuilder();
                // The utm values come from the URL built above. For campaign "summer" the hit
                // carries source mivetra, medium push_message and campaign summer.
                pushOpenBuilder.setCampaignParamsFromUrl(urlStr);
                addCustomDimensions(pushOpenBuilder);
                pushOpenBuilder.setCategory(MorhipoApp.requireInstance().getString(R.string.category_push));
                pushOpenBuilder.setAction(MorhipoApp.requireInstance().getString(R.string.action_session_started));
                pushOpenBuilder.setLabel(campaign);
                getTracker().send(pushOpenBuilder.build());

                // The campaign name also goes to the Crashlytics log, to help trace crashes after
                // a push open.
                crashlytics.log("A/Tracked Mivetra Push Open: " + campaign);
            }
        }
    }

    /**
     * An opened in-app message of the push service is sent as a push session-start event,
     * labelled with the message id.
     */
    public static void trackInAppOpen(String messageId) {
        HitBuilders.EventBuilder inAppOpenBuilder = new HitBuilders.EventBuilder();
        addCustomDimensions(inAppOpenBuilder);
        inAppOpenBuilder.setCategory(MorhipoApp.requireInstance().getString(R.string.category_push));
        inAppOpenBuilder.setAction(MorhipoApp.requireInstance().getString(R.string.action_session_started));
        inAppOpenBuilder.setLabel(messageId);
        // No campaign parameters are applied, so a pending campaign URL is left for a later hit.
        getTracker().send(inAppOpenBuilder.build());
    }

    /**
     * An opened Facebook push card goes to Facebook with its payload, which carries the push
     * campaign.
     */
    public static void trackPushCard(Bundle payload) {
        if (facebookLogger != null) {
            facebookLogger.logPushNotificationOpen(payload);
        }
    }

    /**
     * Runs only when remote config enables device registration. It sends device data to shortApi,
     * then Adjust, Criteo, Facebook, Crashlytics, Firebase and GA login signals. Everything is in
     * one try, so the first exception skips the remaining steps and is recorded.
     */
    public static void registerDeviceUser(Context context, String clientID) {
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.INSTANCE;
        if(!remoteConfigManager.getInitData().isRegisterDeviceUserRequestEnabled())
            return;

        try {
            String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String token = FirebaseInstanceId.getInstance().getToken();
            // Registration needs both ANDROID_ID and the Firebase token; otherwise the shortApi
            // call is skipped and the later steps still run.
            if (androidID != null && token != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("deviceUID", androidID);
                params.put("clientID", clientID);
                params.put("deviceToken", token);

                Call<RegisterDeviceUserResponse> response = ApiClient.getInstance().shortApi.registerDeviceUser(params);
                response.enqueue(new BaseCallback<RegisterDeviceUserResponse>() {
                    // Only success is handled here; failures go to BaseCallback's own handling.
                    @Override
                    public void onSuccess(RegisterDeviceUserResponse response) {
                        Log.e("senkronV1", "registerdeviceuser");
                    }
                });

                AppEventsLogger.setPushNotificationsRegistrationId(token);
            }
            if (remoteConfigManager.getInitData().getThirdParty().getAdjust()) {
                String urlStrAppToken = "ADJUST_LOGIN_EVENT_TOKEN";
                AdjustEvent event = new AdjustEvent(urlStrAppToken);
                com.adjust.sdk.Adjust.trackEvent(event);
            }

            if (remoteConfigManager.getInitData().getThirdParty().getCriteo()) {
                // Criteo gets the user's guid, and the email or "" when it is null.
                criteoTracker.m(User.current().guid);
                criteoTracker.n(User.current().email != null ? User.current().email : "");
            }

            // Runs even when ANDROID_ID is null, so Facebook still gets a non-null token.
            if (token != null) {
                AppEventsLogger.setPushNotificationsRegistrationId(token);
            }
            // Crash reports are tied to the guid only when one exists.
            if(User.current().guid != null) {
                crashlytics.setUserId(User.current().guid);
            }
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(MorhipoApp.getInstance());
            Bundle loginBundle = new Bundle();
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, loginBundle);
            // The GA login event carries user dimensions and the login category, action and label
            // from resources.
            HitBuilders.EventBuilder shutdownEventBuilder = new HitBuilders.EventBuilder();
            addCustomDimensions(shutdownEventBuilder);
            shutdownEventBuilder.setCategory(MorhipoApp.requireInstance().getString(R.string.category_login));
            shutdownEventBuilder.setAction(MorhipoApp.requireInstance().getString(R.string.action_login));
            shutdownEventBuilder.setLabel(MorhipoApp.requireInstance().getResources().getString(R.string.label_login));
            getTracker().send(shutdownEventBuilder.build());
        } catch (Exception e) {
            crashlytics.log("A/Exception in registerDeviceUser: " + e.toString());
            crashlytics.recordException(e);
        }
    }

    /**
     * Hilt entry point that init uses to get LocalStorage into this static class.
     */
    public interface AnalyticsEntryPoint {
        LocalStorage getSharedPrefsHelper();
    }
}
