/*
 * Holds the app's one signed-in or guest user as a static instance that is stored with Hawk under
 * one key and restored at startup, together with the operations that keep it in step with the
 * server. initialize must run first: it gets the storage helper through Hilt and loads or creates
 * the user, after which current() returns it and the static helpers and instance methods read and
 * change it. Cart, favorites and analytics parameters are refreshed through Retrofit calls whose
 * callbacks write results back into the instance. Cart updates, favorites edits and analytics
 * parameters are then persisted with saveCurrentUser. setLoyaltyBanner picks loyalty band text
 * from tier and shopping status and records a target page in toPageName, which gotoLoyalty reads
 * when the band or one of its links is clicked.
 */
package com.telnedex.morhipo.models;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.analytics.EcommerceTracker;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.others.SpecialContentPageFragment;
import com.telnedex.morhipo.fragments.profile.LoyaltyFormFragment;
import com.telnedex.morhipo.fragments.profile.LoyaltyInfoFragment;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetAnalyticsParametersResponse;
import com.telnedex.morhipo.service.response.GetCartResponse;
import com.telnedex.morhipo.service.response.GetFavoritesResponse;
import com.telnedex.morhipo.service.response.GetLoyaltyProfileResponse;
import com.telnedex.morhipo.service.response.RegisterLoyaltyUserResponse;
import com.telnedex.morhipo.service.response.UnusedResponse;
import com.telnedex.morhipo.utilities.AppUtils;
import com.telnedex.morhipo.utilities.DeepLinkHandler;
import com.telnedex.morhipo.utilities.LocalStorage;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.telnedex.morhipo.utilities.MivetraTracker;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instances come either from newUser() or from the stored copy that Hawk returns, since the
 * constructor is private.
 */
@SuppressWarnings("unused")
public class User {

    /**
     * The single shared instance. It is null until initialize or loadSavedUser runs, and static
     * helpers such as addToSavedSearches and saveCurrentUser dereference it, so they need that
     * call first.
     */
    private static User currentUser;

    public Date createDate;
    public Date birthDate;

    public Integer userID;
    public String guid;
    public String firstName;
    public String lastName;
    public String email;
    public String password;
    public Gender gender;
    public String age;

    public boolean isNewLogin = false;
    public com.evmerel.morhipomarketsdk.model.Address marketAddress;
    /**
     * Replaced by updateCart with a cart built from the server response; newUser starts it empty.
     */
    public Cart cart;
    public Order order;

    /**
     * Boxed flag read by getGAParameters and setLoyaltyBanner; it is false for a fresh user from
     * newUser and after logoutUser.
     */
    public Boolean isLoggedIn = false;

    /**
     * Holds the newest search first, and at most five entries when changed through
     * addToSavedSearches.
     */
    public ArrayList<String> savedSearches;
    /**
     * Holds the full favorite items. favoriteProductIDs holds their IDs: getFavorites rebuilds
     * that list from this one, and hasInFavorites checks membership against the ID list alone.
     */
    public ArrayList<FavoriteProduct> favorites;

    /**
     * Static storage helper set by initialize and used by logoutUser to clear stored cart product
     * records; it is null before initialize.
     */
    public static LocalStorage sharedPrefsHelper;
    public ArrayList<String> favoriteProductIDs;
    /**
     * Loyalty figures read by setLoyaltyBanner. Tier 1 to 4 selects a message set and
     * LoyaltyShoppingStatus 0, 1, or 2 and 3 selects the variant. TotalOrderCount and
     * LoyaltyPointsNeededForNextTier supply the numbers printed in the text.
     */
    public int TotalOrderCount = 0;
    public int Tier;
    public float LoyaltyPointsNeededForNextTier;
    public int LoyaltyShoppingStatus;
    public int LoyaltyStatus;
    /**
     * Server-supplied analytics parameters. getGAParameters sets them on a usable response and
     * sets them to null on an error status, an empty body or a failed call.
     */
    public AnalyticsTrackingParameters analyticsTrackingParameters;
    /**
     * Target written by setLoyaltyBanner ("Landing" or "Profile") and read by gotoLoyalty.
     * gotoLoyalty acts on "Landing", "LoyaltyForm" and "Profile" and does nothing for other
     * values, including this initial empty string.
     */
    private String toPageName = "";
    /**
     * Loyalty membership flag, false in a new user. For a logged-in user it decides whether
     * setLoyaltyBanner shows tier messages or sign-up messages.
     */
    public boolean Isloyal;

    /**
     * Hilt entry point through which the static initialize method reaches the injected storage
     * helper.
     */
    public interface UserSharedPrefInterface {
        LocalStorage getSharedPrefsHelper();
    }

    /**
     * Gender codes "0", "1" and "2" are kept as strings. toString returns the code rather than the
     * constant name, so concatenation or String.valueOf yields the code.
     */
    public enum Gender {
        FEMALE("0"), MALE("1"), UNSPECIFIED("2");

        private final String name;

        Gender(String s) {
            name = s;
        }

        /**
         * This overloads equals with a String parameter rather than overriding equals(Object), so
         * it is chosen only when the argument's static type is String. It compares against the
         * code: MALE.equals("1") is true, MALE.equals("MALE") is false, and null gives false.
         */
        public boolean equals(String otherName) {
            return otherName != null && name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }

    }

    /**
     * Private so that new users go through newUser(), which fills the lists, cart and order that
     * other methods dereference.
     */
    private User() {

    }

    /**
     * Moves or inserts the text at the front, trims the list to five entries, then persists.
     * Example: [a,b,c,d,e] plus c becomes [c,a,b,d,e]. Adding f then gives [f,c,a,b,d,e], and
     * clearing from index 5 drops e, leaving [f,c,a,b,d].
     */
    public static void addToSavedSearches(String searchText) {
        // remove(Object) drops the first equal entry, so searching a term again moves it to the
        // front instead of duplicating it; a term not in the list is a no-op.
        currentUser.savedSearches.remove(searchText);
        currentUser.savedSearches.add(0, searchText);
        if (currentUser.savedSearches.size() > 5) {
            // Clearing the subList view removes the whole tail from the backing list in one step.
            currentUser.savedSearches.subList(5, currentUser.savedSearches.size()).clear();
        }
        saveCurrentUser();
    }

    /**
     * Returns the shared instance without loading it, so the result is null until initialize has
     * run.
     */
    public static User current() {
        return currentUser;
    }

    /**
     * Must run before the static helpers, with a context Hilt can resolve entry points from. It
     * sets the storage helper before loading the user.
     */
    public static void initialize(Context context) {
        UserSharedPrefInterface prefs = dagger.hilt.EntryPoints.get(context, UserSharedPrefInterface.class);
        sharedPrefsHelper = prefs.getSharedPrefsHelper();

        loadSavedUser();
    }

    /**
     * Restores the user saved under the "User" key, or uses a fresh newUser() when nothing is
     * stored. The default is built on every call because Java evaluates the argument before
     * Hawk.get runs.
     */
    public static void loadSavedUser() {
        currentUser = Hawk.get("User", newUser());
        // Breadcrumb in crash reports with the loaded user's name and login state.
        FirebaseCrashlytics.getInstance().log("A/User Loaded: " + current().firstName + " " + current().lastName + (current().isLoggedIn ? ", logged in." : ", not logged in."));
        // A stored object lacking these lists gets empty ones, because the empty private
        // constructor leaves them null. Each fix is saved right away, so later code can add to the
        // lists without null checks.
        if (currentUser.savedSearches == null) {
            currentUser.savedSearches = new ArrayList<>();
            saveCurrentUser();
        }
        if (currentUser.favorites == null) {
            currentUser.favorites = new ArrayList<>();
            saveCurrentUser();
        }
        if (currentUser.favoriteProductIDs == null) {
            currentUser.favoriteProductIDs = new ArrayList<>();
            saveCurrentUser();
        }
    }

    /**
     * Replaces the user with a fresh guest, clears the HTTP client's cookies, notifies
     * CART_UPDATED receivers, then persists the guest and clears stored cart product records.
     */
    public static void logoutUser() {
        currentUser = User.newUser();
        currentUser.isLoggedIn = false;
        ApiClient.clearCookies();
        // The broadcast comes after currentUser is replaced, so receivers that read User.current()
        // see the guest even though saving happens afterwards; it needs MainActivity.activity to
        // be set.
        Intent intent = new Intent("CART_UPDATED");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(MainActivity.activity).sendBroadcast(intent);
        saveCurrentUser();
        // Uses the helper set by initialize, so logout needs initialize to have run.
        sharedPrefsHelper.clearAddedCartProducts();
    }

    /**
     * Builds a logged-out user with an empty cart, a reset order, empty search and favorites lists
     * and no market address. loadSavedUser and logoutUser rely on these lists being non-null.
     */
    public static User newUser() {
        User user = new User();
        user.isLoggedIn = false;
        user.cart = new Cart();
        user.cart.emptyCart();
        user.order = new Order();
        user.order.resetOrder();
        user.savedSearches = new ArrayList<>();
        user.favorites = new ArrayList<>();
        user.favoriteProductIDs = new ArrayList<>();
        user.Isloyal = false;
        user.marketAddress = null;

        return user;
    }

    /**
     * Writes the whole current user under the "User" key that loadSavedUser reads, so the two key
     * strings must stay the same. Field changes survive a restart only after this call.
     */
    public static void saveCurrentUser() {
        Hawk.put("User", currentUser);
        FirebaseCrashlytics.getInstance().log("A/User Saved: " + current().firstName + " " + current().lastName);
    }

    /**
     * Fetches the server cart and replaces the local one. It then sends remove-from-cart analytics
     * when asked, broadcasts CART_UPDATED, and passes the raw response to the optional callback.
     * When isRemoveFromCart is true, cartProduct and its totalPrice must be non-null, since both
     * are dereferenced.
     */
    public static void updateCart(final BaseCallback<GetCartResponse> getCartResponseSuccessCallback,
                                  final boolean isRemoveFromCart, final CartProduct cartProduct) {

        ApiClient.getInstance().shortApi.getCurrentCart().enqueue(new BaseCallback<GetCartResponse>() {
            @Override
            public void onSuccess(GetCartResponse response) {
                // A progress dialog shown through ProgressDialogs is dismissed before the response
                // is examined.
                ProgressDialogs.dismissProgress();
                // Both branches replace the local cart with one built from the response, so a
                // failed response still overwrites the cart and is persisted. A missing response
                // keeps the cart.
                if (response != null && response.Result != null && response.Success) {
                    currentUser.cart = new Cart(response);
                    saveCurrentUser();
                } else {
                    if (response != null) {
                        currentUser.cart = new Cart(response);
                    }
                    // Saving also happens when the response is null, rewriting the unchanged user.
                    saveCurrentUser();
                    // Responses with error code 10127 or without an Exception object are not
                    // reported. Other errors are recorded as non-fatal exceptions, with the server
                    // message when there is one.
                    if (response != null && response.Exception !=null && response.Exception.ErrorCode != 10127){
                        if(response.Exception.Message !=null) {
                            FirebaseCrashlytics.getInstance().recordException(new Throwable(("updateCart returns null: " + response.Exception.Message)));
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(new Throwable(("updateCart returns null")));
                        }
                    }
                }
                if (isRemoveFromCart) {
                    // The item passed in by the caller is reported, not one looked up in the
                    // refreshed cart, so the reported price comes from the caller's data.
                    CartProduct removedProduct = cartProduct;
                    EcommerceTracker ecommerceTracker = AnalyticsTracker.enhancedTracker;
                    Tracker t = AnalyticsTracker.getTracker();
                    // The price is overridden with the line's total price as a float, e.g. a
                    // totalPrice of 59.90 is sent as 59.9f.
                    com.google.android.gms.analytics.ecommerce.Product analyticsProduct =
                            ecommerceTracker.buildCartProduct(removedProduct)
                                    .setPrice(removedProduct.totalPrice.floatValue());
                    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                            .setCategory(MorhipoApp.requireInstance().getString(R.string.category_enhanced_ecommerce))
                            .setAction(MorhipoApp.requireInstance().getString(R.string.action_browse))
                            .setLabel(MorhipoApp.requireInstance().getString(R.string.label_remove_from_cart))
                            .addProduct(analyticsProduct)
                            .setProductAction(new ProductAction(ProductAction.ACTION_REMOVE));
                    // Campaign parameters and custom dimensions must be added before build(),
                    // because build() turns the builder into the map that is sent.
                    AnalyticsTracker.applyCampaignParams(builder);
                    AnalyticsTracker.addCustomDimensions(builder);
                    t.send(builder.build());

                    // The Mivetra event is sent only when the remote flag is on and the tracker
                    // exists. The log line is written whenever the flag is on.
                    if (RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
                        if (MivetraTracker.miveTra != null) {
                            MivetraTracker.miveTra.createEvent("RemovedFromCart");
                        }
                        Log.e("wis", "productRemovedFromCart");
                    }

                    // A further removal event goes through AnalyticsTracker in addition to the hit
                    // sent above.
                    AnalyticsTracker.trackRemoveFromCart(cartProduct);
                }

                // The broadcast fires on every success callback, including for failed or null
                // responses, so receivers should read User.current().cart rather than assume it
                // changed.
                Intent intent = new Intent("CART_UPDATED");
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(MainActivity.activity).sendBroadcast(intent);

                // Callers get the response as received, so they must check it for null and Success
                // themselves.
                if (getCartResponseSuccessCallback != null) {
                    getCartResponseSuccessCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * Adds the product locally and persists before the server call, whose result is ignored. Call
     * it on User.current(): the item goes into this instance's favorites, but the ID goes into the
     * current user's list.
     */
    public void addToMyFavorites(Product product) {
        favorites.add(new FavoriteProduct(product));
        if (User.current().favoriteProductIDs != null) {
            User.current().favoriteProductIDs.add(product.ProductID);
        } else {
            User.current().favoriteProductIDs = new ArrayList<>();
        }
        saveCurrentUser();

        // The request map carries only the product ID under the "productID" key.
        HashMap<String, String> getSizesParams = new HashMap<>();
        getSizesParams.put("productID", product.ProductID);
        ApiClient.getInstance().shortApi.addToMyFavorites(getSizesParams).enqueue(new BaseCallback<UnusedResponse>() {

            @Override
            public void onSuccess(UnusedResponse response) {
            }
        });
    }

    /**
     * Replaces this instance's favorites and the current user's ID list with the server's list,
     * and stamps each item with the response's PreMediaPath. The callback runs only for a usable
     * response. Nothing here calls saveCurrentUser, so the new list reaches storage only with a
     * later save.
     */
    public void getFavorites(final BaseCallback<GetFavoritesResponse> userFavoritesUpdated) {
        ApiClient.getInstance().shortApi.getFavorites().enqueue(new BaseCallback<GetFavoritesResponse>() {
            @Override
            public void onSuccess(GetFavoritesResponse response) {
                if (response != null && response.Success && response.Result != null && response.Result.FavoriteList != null) {
                    // The server's list object becomes the favorites list, so local items are
                    // replaced rather than merged.
                    favorites = response.Result.FavoriteList;
                    // A new ID list is built in the same order as favorites; items with IDs "7"
                    // and "9" give ["7","9"].
                    User.current().favoriteProductIDs = new ArrayList<>();
                    for (int i = 0; i < favorites.size(); i++) {
                        User.current().favoriteProductIDs.add(favorites.get(i).ProductID);
                        favorites.get(i).PreMediaPath = response.Result.PreMediaPath;
                    }
                    FirebaseCrashlytics.getInstance().log("A/Fav received: " + favorites.size() + " ");
                    if (userFavoritesUpdated != null) {
                        userFavoritesUpdated.onSuccess(response);
                    }
                }
            }
        });
    }

    /**
     * Runs only for a logged-in user. It requests analytics parameters for userID, stores and
     * persists them, then records a sign-up event.
     */
    public void getGAParameters(){
        if(User.current().isLoggedIn){
            HashMap<String,String> params = new HashMap<>();
            // String.valueOf(Object) turns a null userID into the text "null".
            params.put("userId", String.valueOf(User.current().userID));
            // Uses a plain Retrofit Callback rather than BaseCallback, so status codes and network
            // failures are handled directly here.
            ApiClient.getInstance().shortApi.getGAParamsForUser(params).enqueue(new Callback<GetAnalyticsParametersResponse>() {
                @Override
                public void onResponse(Call<GetAnalyticsParametersResponse> call, Response<GetAnalyticsParametersResponse> response) {
                    // Status 500, 503 and 404, or a missing body, clear the parameters without
                    // saving. Otherwise the body is read, saved, and a sign-up event is recorded.
                    if (response.code() == 500 || response.code() == 503 || response.code() == 404 || response.body() == null) {
                        analyticsTrackingParameters = null;
                    } else {
                        // Retrofit returns a null body for non-2xx responses, so statuses other
                        // than the three listed also end in the null branch above.
                        analyticsTrackingParameters = response.body().Result;
                        saveCurrentUser();
                        AnalyticsTracker.trackSignUp();
                    }

                }

                @Override
                public void onFailure(Call<GetAnalyticsParametersResponse> call, Throwable t) {
                    analyticsTrackingParameters = null;
                }
            });
        }
    }

    /**
     * Opens the loyalty screen that matches toPageName as last set by setLoyaltyBanner. The three
     * checks are separate ifs, but the values exclude each other, so at most one branch runs.
     */
    public void gotoLoyalty(){
        if(toPageName.equals("Landing")){
            // Landing opens the deep-link loyalty screen with argument 0.
            DeepLinkHandler.instance.openLoyaltyScreen(0);
        }
        if (toPageName.equals("LoyaltyForm")) {
            // LoyaltyForm fetches the profile first, and its LoyaltyStatus picks the screen.
            // Status 0 opens the form with the profile attached, 2 opens the info screen, and 1
            // opens the info screen or the content page depending on a remote flag. Any other
            // status opens nothing.
            ProgressDialogs.showProgress();
            ApiClient.getInstance().shortApi.getLoyaltyProfile().enqueue(new BaseCallback<GetLoyaltyProfileResponse>() {
                @Override
                public void onSuccess(GetLoyaltyProfileResponse getLoyaltyProfileResponse) {
                    // The dialog is hidden before the response is checked, so a null response or
                    // result leaves the user on the current screen with no dialog.
                    ProgressDialogs.dismissProgress();
                    if (getLoyaltyProfileResponse != null && getLoyaltyProfileResponse.result != null) {

                        if (getLoyaltyProfileResponse.result.LoyaltyStatus == 0) {
                            LoyaltyFormFragment loyaltyFormFragment = new LoyaltyFormFragment();
                            loyaltyFormFragment.profileResponse = getLoyaltyProfileResponse;
                            FragmentNavigator.instance.replaceFragmentWithAnimation(loyaltyFormFragment, true, 1);
                        } else if (getLoyaltyProfileResponse.result.LoyaltyStatus == 2) {
                            LoyaltyInfoFragment loyaltyInfoFragment = new LoyaltyInfoFragment();
                            // The info screen expects a registration result, so one is built from
                            // the profile: success true, ResultType set to the loyalty status, and
                            // the profile's message.
                            RegisterLoyaltyUserResponse registerLoyaltyUserResponse = new RegisterLoyaltyUserResponse();
                            registerLoyaltyUserResponse.Result = new RegisterLoyaltyUserResponse.result();
                            registerLoyaltyUserResponse.Result.IsSuccess = true;
                            registerLoyaltyUserResponse.Result.ResultType = getLoyaltyProfileResponse.result.LoyaltyStatus;
                            registerLoyaltyUserResponse.Result.Message = getLoyaltyProfileResponse.result.Message;
                            loyaltyInfoFragment.registerResponse = registerLoyaltyUserResponse;
                            loyaltyInfoFragment.approvalCode = "";
                            // For status 2, the resend option is hidden when the profile says
                            // registration updates are suspended; the status 1 path leaves
                            // resendHidden at its default.
                            loyaltyInfoFragment.resendHidden = getLoyaltyProfileResponse.result.IsRegistrationUpdateSuspended;
                            FragmentNavigator.instance.replaceFragmentWithAnimation(loyaltyInfoFragment, true, 1);
                        } else if (getLoyaltyProfileResponse.result.LoyaltyStatus == 1) {
                            // With the new-loyalty remote flag on, status 1 goes to the same
                            // content page that the Profile target opens.
                            if (!RemoteConfigManager.INSTANCE.getInitData().getEnableNewLoyalty()) {
                                LoyaltyInfoFragment loyaltyInfoFragment = new LoyaltyInfoFragment();
                                RegisterLoyaltyUserResponse registerLoyaltyUserResponse = new RegisterLoyaltyUserResponse();
                                registerLoyaltyUserResponse.Result = new RegisterLoyaltyUserResponse.result();
                                registerLoyaltyUserResponse.Result.IsSuccess = true;
                                registerLoyaltyUserResponse.Result.ResultType = getLoyaltyProfileResponse.result.LoyaltyStatus;
                                registerLoyaltyUserResponse.Result.Message = getLoyaltyProfileResponse.result.Message;
                                loyaltyInfoFragment.registerResponse = registerLoyaltyUserResponse;
                                loyaltyInfoFragment.approvalCode = "";
                                FragmentNavigator.instance.replaceFragmentWithAnimation(loyaltyInfoFragment, true, 1);
                            } else {
                                SpecialContentPageFragment specialContentPageFragment = new SpecialContentPageFragment();
                                // Content URL "-1", type 5 and position 0 match the Profile path
                                // below; navigator argument 4 differs from the 1 used for the
                                // loyalty fragments.
                                specialContentPageFragment.contentUrl = "-1";
                                specialContentPageFragment.contentType = 5;
                                specialContentPageFragment.scrollPosition = 0;
                                specialContentPageFragment.title = MorhipoApp.requireInstance().getString(R.string.loyalty_profile_header);
                                FragmentNavigator.instance.replaceFragmentWithAnimation(specialContentPageFragment, true, 4);
                            }

                        }
                    }

                }

            });
        }
        // Profile opens the content page directly, with no network call or progress dialog.
        if (toPageName.equals("Profile")) {
            SpecialContentPageFragment specialContentPageFragment = new SpecialContentPageFragment();
            specialContentPageFragment.contentUrl = "-1";
            specialContentPageFragment.contentType = 5;
            specialContentPageFragment.scrollPosition = 0;
            specialContentPageFragment.title = MorhipoApp.requireInstance().getString(R.string.loyalty_profile_header);
            FragmentNavigator.instance.replaceFragmentWithAnimation(specialContentPageFragment, true, 4);
        }
    }

    /**
     * Checks membership with equals against the current user's ID list, not this instance's
     * favorites. Null entries are skipped, and a null productId gives false.
     */
    public boolean hasInFavorites(String productId) {
        if (User.current().favoriteProductIDs == null || User.current().favoriteProductIDs.size() <= 0)
            return false;
        for (String favProductID : User.current().favoriteProductIDs) {
            if (favProductID != null && favProductID.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the product from the current user's ID list and from this instance's favorites,
     * saves, then asks the server to remove it. Local state changes whatever the server answers,
     * and the callback runs only from BaseCallback's onSuccess.
     */
    public void removeFromMyFavorites(String productID, final BaseCallback<UnusedResponse> callback) {
        FavoriteProduct favoriteProductToRemove = null;
        // Each matching item's ID is removed from the ID list during the loop. The item is removed
        // from favorites after the loop, because removing it while iterating would throw
        // ConcurrentModificationException.
        for (FavoriteProduct product : favorites) {
            if (product.ProductID.equals(productID)) {
                if (User.current().favoriteProductIDs != null) {
                    User.current().favoriteProductIDs.remove(product.ProductID);
                }
                favoriteProductToRemove = product;
            }
        }

        if (favoriteProductToRemove != null) {
            favorites.remove(favoriteProductToRemove);
        }

        // Saving happens whether or not a match was found.
        saveCurrentUser();


        HashMap<String, String> params = new HashMap<>();
        params.put("productID", productID);

        ApiClient.getInstance().shortApi.removeFromMyFavorites(params).enqueue(new BaseCallback<UnusedResponse>() {

            @Override
            public void onSuccess(UnusedResponse response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    /**
     * **********************************************************************************************************************************
     * LOYALTY OPERATIONS
     * **********************************************************************************************************************************
     */


    public void setLoyaltyBanner(String pageName, LinearLayout ll_loyalty_band, TextView tv_loyalty_band) {
        // Chooses band text from login state, loyalty flag, Tier and LoyaltyShoppingStatus for the
        // named page, and records the click target in toPageName. It then hides the band and turns
        // known phrases in the text into links that call gotoLoyalty. pageName must be non-null,
        // since equals is called on it. A logged-in member with a Tier outside 1 to 4 gets no text
        // or visibility change, but Profile is still stored as the target.
        if (User.current().isLoggedIn) {
            if (User.current().Isloyal) {
                // Members are sent to the profile page when the band or a link is clicked.
                toPageName = "Profile";
                // Within every tier, order and checkout pages get info7 for each handled status,
                // and page names outside the known groups hide the band.
                if (User.current().Tier == 1) {
                    ll_loyalty_band.setVisibility(View.VISIBLE);
                    if (User.current().LoyaltyShoppingStatus == 0) {
                        if (pageName.equals("NewSeasonCategoriesFragment") || pageName.equals("CampaignListFragment")
                                || pageName.equals("ProductListFragment") || pageName.equals("ProductDetailFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info4));
                        } else if (pageName.equals("OrderDetailFragment") || pageName.equals("CheckoutCompleteFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info7));
                        } else {
                            ll_loyalty_band.setVisibility(View.GONE);
                        }
                    } else if (User.current().LoyaltyShoppingStatus == 1) {
                        if (pageName.equals("NewSeasonCategoriesFragment") || pageName.equals("CampaignListFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info8));
                        } else if (pageName.equals("ProductListFragment") || pageName.equals("ProductDetailFragment")) {
                            // The points figure appears only when it is positive. For 120.5 points
                            // the text is "En az ", then the formatted 120.5 and info9; zero or
                            // less falls back to info7.
                            if (User.current().LoyaltyPointsNeededForNextTier > 0) {
                                tv_loyalty_band.setText("En az " + AppUtils.formatFloat(User.current().LoyaltyPointsNeededForNextTier) + " " + MorhipoApp.requireInstance().getString(R.string.loyalty_band_info9));
                            } else {
                                tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info7));
                            }
                        } else if (pageName.equals("OrderDetailFragment") || pageName.equals("CheckoutCompleteFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info7));
                        } else {
                            ll_loyalty_band.setVisibility(View.GONE);
                        }
                    } else if (User.current().LoyaltyShoppingStatus == 2 || User.current().LoyaltyShoppingStatus == 3) {
                        if (pageName.equals("NewSeasonCategoriesFragment") || pageName.equals("CampaignListFragment")
                                || pageName.equals("ProductListFragment") || pageName.equals("ProductDetailFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info8));
                        } else if (pageName.equals("OrderDetailFragment") || pageName.equals("CheckoutCompleteFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info7));
                        } else {
                            ll_loyalty_band.setVisibility(View.GONE);
                        }
                    }
                } else if (User.current().Tier == 2) {
                    ll_loyalty_band.setVisibility(View.VISIBLE);
                    if (User.current().LoyaltyShoppingStatus == 0) {
                        if (pageName.equals("NewSeasonCategoriesFragment") || pageName.equals("CampaignListFragment")
                                || pageName.equals("ProductListFragment") || pageName.equals("ProductDetailFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info10));
                        } else if (pageName.equals("OrderDetailFragment") || pageName.equals("CheckoutCompleteFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info7));
                        } else {
                            ll_loyalty_band.setVisibility(View.GONE);
                        }
                    } else if (User.current().LoyaltyShoppingStatus == 1) {
                        if (pageName.equals("NewSeasonCategoriesFragment") || pageName.equals("CampaignListFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info12));
                        } else if (pageName.equals("ProductListFragment") || pageName.equals("ProductDetailFragment")) {
                            if (User.current().LoyaltyPointsNeededForNextTier > 0) {
                                tv_loyalty_band.setText("En az " + AppUtils.formatFloat(User.current().LoyaltyPointsNeededForNextTier) + " " + MorhipoApp.requireInstance().getString(R.string.loyalty_band_info11));
                            } else {
                                tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info7));
                            }
                        } else if (pageName.equals("OrderDetailFragment") || pageName.equals("CheckoutCompleteFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info7));
                        } else {
                            ll_loyalty_band.setVisibility(View.GONE);
                        }
                    } else if (User.current().LoyaltyShoppingStatus == 2 || User.current().LoyaltyShoppingStatus == 3) {
                        if (pageName.equals("NewSeasonCategoriesFragment") || pageName.equals("CampaignListFragment")
                                || pageName.equals("ProductListFragment") || pageName.equals("ProductDetailFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info12));
                        } else if (pageName.equals("OrderDetailFragment") || pageName.equals("CheckoutCompleteFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info7));
                        } else {
                            ll_loyalty_band.setVisibility(View.GONE);
                        }
                    }
                } else if (User.current().Tier == 3) {
                    ll_loyalty_band.setVisibility(View.VISIBLE);
                    if (User.current().LoyaltyShoppingStatus == 0) {
                        if (pageName.equals("NewSeasonCategoriesFragment") || pageName.equals("CampaignListFragment")
                                || pageName.equals("ProductListFragment") || pageName.equals("ProductDetailFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info13));
                        } else if (pageName.equals("OrderDetailFragment") || pageName.equals("CheckoutCompleteFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info7));
                        } else {
                            ll_loyalty_band.setVisibility(View.GONE);
                        }
                    } else if (User.current().LoyaltyShoppingStatus == 1) {
                        if (pageName.equals("NewSeasonCategoriesFragment") || pageName.equals("CampaignListFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info14));
                        } else if (pageName.equals("ProductListFragment") || pageName.equals("ProductDetailFragment")) {
                            // Tier 3 product pages combine orders remaining toward a count of five
                            // with points remaining. With 2 orders and 150 points needed, both 3
                            // and 150 are printed. With 2 orders and 0 points, only the 3 is
                            // printed. With 6 orders and 0 points, or with negative points, the
                            // text falls back to info7.
                            if (User.current().TotalOrderCount < 5 && User.current().LoyaltyPointsNeededForNextTier > 0) {
                                tv_loyalty_band.setText("En az " + (5 - User.current().TotalOrderCount) + " " + MorhipoApp.requireInstance().getString(R.string.loyalty_band_info15) + " " + AppUtils.formatFloat(User.current().LoyaltyPointsNeededForNextTier) + " " + MorhipoApp.requireInstance().getString(R.string.loyalty_band_info16));
                            } else if (User.current().TotalOrderCount >= 5 && User.current().LoyaltyPointsNeededForNextTier > 0) {
                                tv_loyalty_band.setText("En az " + AppUtils.formatFloat(User.current().LoyaltyPointsNeededForNextTier) + " " + MorhipoApp.requireInstance().getString(R.string.loyalty_band_info16));
                            } else if (User.current().TotalOrderCount < 5 && User.current().LoyaltyPointsNeededForNextTier == 0) {
                                tv_loyalty_band.setText("En az " + (5 - User.current().TotalOrderCount) + " " + MorhipoApp.requireInstance().getString(R.string.loyalty_band_info20));
                            } else {
                                tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info7));
                            }
                        } else if (pageName.equals("OrderDetailFragment") || pageName.equals("CheckoutCompleteFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info7));
                        } else {
                            ll_loyalty_band.setVisibility(View.GONE);
                        }
                    } else if (User.current().LoyaltyShoppingStatus == 2 || User.current().LoyaltyShoppingStatus == 3) {
                        if (pageName.equals("NewSeasonCategoriesFragment") || pageName.equals("CampaignListFragment")
                                || pageName.equals("ProductListFragment") || pageName.equals("ProductDetailFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info14));
                        } else if (pageName.equals("OrderDetailFragment") || pageName.equals("CheckoutCompleteFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info7));
                        } else {
                            ll_loyalty_band.setVisibility(View.GONE);
                        }
                    }
                } else if (User.current().Tier == 4) {
                    ll_loyalty_band.setVisibility(View.VISIBLE);
                    if (User.current().LoyaltyShoppingStatus == 0) {
                        if (pageName.equals("NewSeasonCategoriesFragment") || pageName.equals("CampaignListFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info17));
                        } else if (pageName.equals("ProductListFragment") || pageName.equals("ProductDetailFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info18));
                        } else if (pageName.equals("OrderDetailFragment") || pageName.equals("CheckoutCompleteFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info7));
                        } else {
                            ll_loyalty_band.setVisibility(View.GONE);
                        }
                    } else {
                        // Tier 4 with a non-zero status uses one message set, in which listing and
                        // product pages share info18.
                        if (pageName.equals("NewSeasonCategoriesFragment") || pageName.equals("CampaignListFragment")
                                || pageName.equals("ProductListFragment") || pageName.equals("ProductDetailFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info18));
                        } else if (pageName.equals("OrderDetailFragment") || pageName.equals("CheckoutCompleteFragment")) {
                            tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info7));
                        } else {
                            ll_loyalty_band.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (!User.current().Isloyal) {
                // Logged-in non-members are sent to the landing page. Status 2 shows info23 and
                // other statuses show info21, on product and order pages alike.
                toPageName = "Landing";
                if (pageName.equals("ProductListFragment") || pageName.equals("ProductDetailFragment")) {
                    ll_loyalty_band.setVisibility(View.VISIBLE);
                    if (User.current().LoyaltyStatus == 2) {
                        tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info23));
                    } else {
                        tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info21));
                    }
                } else if (pageName.equals("OrderDetailFragment") || pageName.equals("CheckoutCompleteFragment")) {
                    // Order pages change only the text and leave the band's visibility as it was.
                    if (User.current().LoyaltyStatus == 2) {
                        tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info23));
                    } else {
                        tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info21));
                    }
                } else {
                    ll_loyalty_band.setVisibility(View.GONE);
                }
            }
        } else {
            // Guests are sent to the landing page; product pages show info21 and order pages show
            // info22.
            toPageName = "Landing";
            if (pageName.equals("ProductListFragment") || pageName.equals("ProductDetailFragment")) {
                ll_loyalty_band.setVisibility(View.VISIBLE);
                tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info21));
            } else if (pageName.equals("OrderDetailFragment") || pageName.equals("CheckoutCompleteFragment")) {
                tv_loyalty_band.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_band_info22));
            } else {
                ll_loyalty_band.setVisibility(View.GONE);
            }
        }
        // The band ends up hidden whatever was decided above
        ll_loyalty_band.setVisibility(View.GONE);
        // The band and every link below call gotoLoyalty, so a click goes to whatever target this
        // call stored in toPageName.
        ll_loyalty_band.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLoyalty();
            }
        });
        // Each Link is keyed by a literal phrase that LinkBuilder looks for in the band text.
        com.klinker.android.link_builder.Link morpass_bold_loyalty_band_link = new com.klinker.android.link_builder.Link("Morpass");
        morpass_bold_loyalty_band_link.setTypeface(AppHelpers.typefaceMedium);
        // Colors are resolved against MainActivity.activity, so that static must be set when this
        // runs.
        morpass_bold_loyalty_band_link.setTextColor(androidx.core.content.ContextCompat.getColor(MainActivity.activity, R.color.black));
        morpass_bold_loyalty_band_link.setUnderlined(false);
        morpass_bold_loyalty_band_link.setOnClickListener(new com.klinker.android.link_builder.Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {
                gotoLoyalty();
            }
        });
        com.klinker.android.link_builder.Link morpass_free_shipping_link = new com.klinker.android.link_builder.Link("Morpass ile kargonuz bedava!");
        morpass_free_shipping_link.setTypeface(AppHelpers.typefaceMedium);
        morpass_free_shipping_link.setTextColor(androidx.core.content.ContextCompat.getColor(MainActivity.activity, R.color.black));
        morpass_free_shipping_link.setUnderlined(false);
        morpass_free_shipping_link.setOnClickListener(new com.klinker.android.link_builder.Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {
                gotoLoyalty();
            }
        });
        // The remaining links use the purple color with an underline, unlike the two black plain
        // ones above.
        com.klinker.android.link_builder.Link review_bold_loyalty_band_link = new com.klinker.android.link_builder.Link("tanışın");
        review_bold_loyalty_band_link.setTypeface(AppHelpers.typefaceMedium);
        review_bold_loyalty_band_link.setTextColor(androidx.core.content.ContextCompat.getColor(MainActivity.activity, R.color.morhipo_purple_new));
        review_bold_loyalty_band_link.setUnderlined(true);
        review_bold_loyalty_band_link.setOnClickListener(new com.klinker.android.link_builder.Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {
                gotoLoyalty();
            }
        });
        com.klinker.android.link_builder.Link continue_bold_loyalty_band_link = new com.klinker.android.link_builder.Link("keşfedin");
        continue_bold_loyalty_band_link.setTypeface(AppHelpers.typefaceMedium);
        continue_bold_loyalty_band_link.setTextColor(androidx.core.content.ContextCompat.getColor(MainActivity.activity, R.color.morhipo_purple_new));
        continue_bold_loyalty_band_link.setUnderlined(true);
        continue_bold_loyalty_band_link.setOnClickListener(new com.klinker.android.link_builder.Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {
                gotoLoyalty();
            }
        });
        com.klinker.android.link_builder.Link click_bold_loyalty_band_link = new com.klinker.android.link_builder.Link("tıklayınız");
        click_bold_loyalty_band_link.setTypeface(AppHelpers.typefaceMedium);
        click_bold_loyalty_band_link.setTextColor(androidx.core.content.ContextCompat.getColor(MainActivity.activity, R.color.morhipo_purple_new));
        click_bold_loyalty_band_link.setUnderlined(true);
        click_bold_loyalty_band_link.setOnClickListener(new com.klinker.android.link_builder.Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {
                gotoLoyalty();
            }
        });
        com.klinker.android.link_builder.Link detailed_information_bold_loyalty_band_link = new com.klinker.android.link_builder.Link("Detaylı Bilgi");
        detailed_information_bold_loyalty_band_link.setTypeface(AppHelpers.typefaceMedium);
        detailed_information_bold_loyalty_band_link.setTextColor(androidx.core.content.ContextCompat.getColor(MainActivity.activity, R.color.morhipo_purple_new));
        detailed_information_bold_loyalty_band_link.setUnderlined(true);
        detailed_information_bold_loyalty_band_link.setOnClickListener(new com.klinker.android.link_builder.Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {
                gotoLoyalty();
            }
        });
        com.klinker.android.link_builder.Link apply_now_bold_loyalty_band_link = new com.klinker.android.link_builder.Link("Hemen Morpassli olun!");
        apply_now_bold_loyalty_band_link.setTypeface(AppHelpers.typefaceMedium);
        apply_now_bold_loyalty_band_link.setTextColor(androidx.core.content.ContextCompat.getColor(MainActivity.activity, R.color.morhipo_purple_new));
        apply_now_bold_loyalty_band_link.setUnderlined(true);
        apply_now_bold_loyalty_band_link.setOnClickListener(new com.klinker.android.link_builder.Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {
                gotoLoyalty();
            }
        });
        // build() applies the links to the TextView's current text, so it has to run after the
        // text is chosen above.
        com.klinker.android.link_builder.LinkBuilder loyalty_band_links = com.klinker.android.link_builder.LinkBuilder.on(tv_loyalty_band);
        loyalty_band_links.addLink(morpass_bold_loyalty_band_link);
        loyalty_band_links.addLink(review_bold_loyalty_band_link);
        loyalty_band_links.addLink(continue_bold_loyalty_band_link);
        loyalty_band_links.addLink(click_bold_loyalty_band_link);
        loyalty_band_links.addLink(detailed_information_bold_loyalty_band_link);
        loyalty_band_links.addLink(apply_now_bold_loyalty_band_link);
        loyalty_band_links.addLink(morpass_free_shipping_link);
        loyalty_band_links.build();
    }
}
