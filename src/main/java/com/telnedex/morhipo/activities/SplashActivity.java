/*
 * Runs app startup: check the network, fetch the init configuration, handle update prompts, then
 * open MainActivity and, when credentials are stored, sign in in the background. onStart calls
 * checkConnectivity on every start; when offline, a retry dialog guarded by dialogShown calls it
 * again. fetchInitConfig saves the init response and either shows a forced or recommended update
 * dialog or sets initFinished and calls startMainIfFinished. startMainIfFinished starts
 * MainActivity, finishes this activity, and sends the sign-in request whose callback fills or
 * clears User.current().
 */
package com.telnedex.morhipo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.analytics.Analytics;
import com.telnedex.morhipo.events.MainTabEvent;
import com.telnedex.morhipo.fragments.main.MainTab;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.ResponseCallback;
import com.telnedex.morhipo.service.response.InitResponse;
import com.telnedex.morhipo.service.response.SigninResponse;
import com.telnedex.morhipo.utilities.LoadingHelper;
import com.telnedex.morhipo.utilities.MasterPassHelper;
import com.telnedex.morhipo.utilities.PreferenceStore;
import com.telnedex.morhipo.utilities.PriceFormatter;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class SplashActivity extends Activity {
    /**
     * Set in onCreate to the most recently created instance; the init callback uses it as the
     * context for all of its dialogs.
     */
    public static SplashActivity instance;
    /**
     * True while the connection dialog is showing, so repeated onStart calls do not stack dialogs;
     * the dialog's try again button clears it before checking again.
     */
    boolean dialogShown;
    /**
     * Gate read by startMainIfFinished: set true only when no update is needed or a recommended
     * update is postponed, and set false whenever an update, error or retry dialog is shown.
     */
    boolean initFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("SplashActivity", "onCreate1");
        // The orientation is locked only when the portrait_only resource flag is true, so resource
        // qualifiers can decide this per device configuration.
        if (MorhipoApp.resources.getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Log.e("SplashActivity", "onCreate2");

        instance = this;
        setContentView(R.layout.activity_splash);
        Log.e("SplashActivity", "onCreate3");
        // Runs before any network step; signinCallback later relies on PriceFormatter.parseIds.
        PriceFormatter.init();
        Log.e("SplashActivity", "onCreate4");


    }

    @Override
    public void onStart() {
        super.onStart();

        Log.e("SplashActivity", "onStart1");

        // Runs on every start, so coming back to this screen repeats the connectivity check and,
        // when online, the init request.
        checkConnectivity();

        Log.e("SplashActivity", "onStart2");
    }

    public void checkConnectivity() {
        Log.e("SplashActivity", "checkConnectivityAndStartup1");

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        // A missing service or a null active network both count as offline; the null checks come
        // before isConnected is read.
        if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null)
            isConnected = connectivityManager.getActiveNetworkInfo().isConnected();

        Log.e("SplashActivity", "checkConnectivityAndStartup2");

        // When offline with a dialog already up, nothing happens; the next check comes from that
        // dialog's button or the next onStart.
        if (isConnected) fetchInitConfig();
        else if (!dialogShown) {
            dialogShown = true;

            new MaterialDialog.Builder(this)
                    .title(MorhipoApp.getInstance().getString(R.string.connection_error))
                    .content(MorhipoApp.getInstance().getString(R.string.connection_error_desc))
                    .positiveText(MorhipoApp.getInstance().getString(R.string.try_again))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialogShown = false;
                            checkConnectivity();
                        }
                    })
                    .show();
        }

        Log.e("SplashActivity", "checkConnectivityAndStartup3");

    }

    final void fetchInitConfig() {
        MorhipoApp.getInstance().init(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleInitResponse((InitResponse) data);
            }

            public void handleInitResponse(final InitResponse response) {

                // A null response does nothing at all: no dialog and no navigation, so the splash
                // screen stays as it is.
                if (response == null) return;
                if (response.Success && response.Result != null) {
                    // The init response is saved before the update checks, so it is stored even
                    // when an update dialog then halts startup.
                    PreferenceStore.saveInit(response);
                    try {
                        // A forced update wins when both flags are set. The dialog cannot be
                        // cancelled and its button only opens the market link, so initFinished
                        // stays false and startup never continues from this path.
                        if (response.Result.NeedForceUpdate) {
                            initFinished = false;
                            new MaterialDialog.Builder(instance).title(MorhipoApp.getInstance().getString(R.string.update_is_available)).content(MorhipoApp.getInstance().getString(R.string.must_update_desc))
                                    .cancelable(false).positiveText(MorhipoApp.getInstance().getString(R.string.download)).onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MorhipoApp.getInstance().getString(R.string.morhipo_market_link)));
                                    startActivity(intent);
                                }
                            }).show();
                        } else if (response.Result.NeedRecommendedUpdate) {
                            // The recommended update's download button also only opens the market
                            // link; choosing post_to_another_date is the one way this dialog sets
                            // initFinished and continues startup.
                            initFinished = false;
                            new MaterialDialog.Builder(instance).title(MorhipoApp.getInstance().getString(R.string.update_is_available)).content(MorhipoApp.getInstance().getString(R.string.can_update_desc))
                                    .cancelable(false).positiveText(MorhipoApp.getInstance().getString(R.string.download)).onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MorhipoApp.getInstance().getString(R.string.morhipo_market_link)));
                                    startActivity(intent);
                                }
                            }).negativeText(MorhipoApp.getInstance().getString(R.string.post_to_another_date))
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            initFinished = true;
                                            startMainIfFinished();
                                        }
                                    }).canceledOnTouchOutside(false).show();
                        } else {
                            initFinished = true;
                            startMainIfFinished();
                            Log.e("SplashActivity", "init3");
                        }
                    } catch (Exception e) {
                        // Any exception in the update handling is logged with the min and
                        // recommended versions and leads to a non-cancellable dialog whose button
                        // requests init again.
                        Crashlytics.log(Log.ASSERT, "Exception", "MinVersionAndroid: " + response.Result.MinVersion + "\n" +
                                "RecommendedVersionAndroid: " + response.Result.RecommendedVersion);

                        initFinished = false;
                        new MaterialDialog.Builder(instance).title(MorhipoApp.getInstance().getString(R.string.error)).content(MorhipoApp.getInstance().getString(R.string.an_error_occured))
                                .cancelable(false).positiveText(MorhipoApp.getInstance().getString(R.string.try_again)).onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                fetchInitConfig();
                            }
                        }).show();

                    }
                } else {
                    // An unsuccessful response, or a successful one without a Result, shows
                    // response.Exception.Message with a try again button that calls
                    // fetchInitConfig again.
                    initFinished = false;
                    new MaterialDialog.Builder(instance).title(MorhipoApp.getInstance().getString(R.string.error)).content(response.Exception.Message)
                            .cancelable(false).positiveText(MorhipoApp.getInstance().getString(R.string.try_again)).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            fetchInitConfig();
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Callback for the background sign-in sent by startMainIfFinished. It runs after MainActivity
     * has already started, updates User.current(), and calls LoadingHelper.finishLoading on both
     * the failure and the success path.
     */
    ResponseCallback<SigninResponse> signinCallback = new ResponseCallback() {
        @Override
        public void onSuccess(Object data) {
            handleSigninResponse((SigninResponse) data);
        }

        public void handleSigninResponse(SigninResponse response) {
            Log.e("SplashActivity", "startMainIfFinished2");
            // Stored credentials that the server refuses sign the user out, as MainActivity does.
            if (response == null || !response.Success || response.Result == null) {
                User.logoutUser();
                MasterPassHelper.reset();
                LoadingHelper.finishLoading();
                return;
            }
            User.current().isLoggedIn = true;
            User.current().firstName = response.Result.UserInfo.Name;
            // The surname is normalised to an upper-case first letter and a lower-case rest, so
            // "dOE" becomes "Doe"; a null or empty surname gives an empty lastName.
            String temp = "";
            if (response.Result.UserInfo.Surname != null && response.Result.UserInfo.Surname.length() > 0) {
                String first = response.Result.UserInfo.Surname.substring(0, 1).toUpperCase();
                String others = response.Result.UserInfo.Surname.substring(1).toLowerCase();
                temp = first + others;
            }
            User.current().lastName = temp;
            User.current().userID = response.Result.UserInfo.UserID;
            User.current().cart.count = response.Result.UserInfo.BasketCount;
            User.current().guid = response.Result.UserInfo.UserGUID;
            User.current().createDate = response.Result.UserInfo.CreateDate;
            User.current().Isloyal = response.Result.UserInfo.Isloyal;
            User.current().Tier = response.Result.UserInfo.Tier;
            User.current().LoyaltyPointsNeededForNextTier = response.Result.UserInfo.LoyaltyPointsNeededForNextTier;
            User.current().LoyaltyShoppingStatus = response.Result.UserInfo.LoyaltyShoppingStatus;
            User.current().TotalOrderCount = response.Result.UserInfo.TotalOrderCount;
            // Gender is matched case-insensitively, so "Female" and "FEMALE" both map to FEMALE;
            // null or any other text maps to UNSPECIFIED.
            if (response.Result.UserInfo.Gender != null && response.Result.UserInfo.Gender.equalsIgnoreCase("female"))
                User.current().gender = User.Gender.FEMALE;
            else if (response.Result.UserInfo.Gender != null && response.Result.UserInfo.Gender.equalsIgnoreCase("male"))
                User.current().gender = User.Gender.MALE;
            else User.current().gender = User.Gender.UNSPECIFIED;
            // The main tab is PS only when the saved tab equals the ps string, ignoring case; a
            // missing saved tab or any other value chooses DEFAULT.
            if(PreferenceStore.getSavedTab()!=null&&PreferenceStore.getSavedTab().equalsIgnoreCase(MorhipoApp.getInstance().getString(R.string.ps))){
                EventBus.a().d(new MainTabEvent(MainTab.PS));
            }
            else    EventBus.a().d(new MainTabEvent(MainTab.DEFAULT));
            User.current().analyticsTrackingParameters = response.Result.GAParameterList;
            User.current().favoriteVariantIDs = PriceFormatter.parseIds(response.Result.FavoriteVariantIDs);
            // The user is saved before the analytics update, so Analytics.updateUserInfo runs
            // after the new fields are stored.
            User.saveCurrentUser();
            Analytics.updateUserInfo();
            LoadingHelper.finishLoading();
        }
    };

    /**
     * Does nothing until initFinished is true, so each update or error dialog path stops startup
     * here until a dialog button calls this again.
     */
    final void startMainIfFinished() {
        if (initFinished) {
            try {
                Log.e("SplashActivity", "startMainIfFinished1");
                // Runs before proceedToMain and before the sign-in request is built.
                ApiClient.prepare();
                // MainActivity starts before the sign-in request is sent, so the user does not
                // wait on the splash screen; the outcome reaches the app only through
                // signinCallback.
                proceedToMain();
                // Sign-in is tried only when both a stored email and a stored password exist;
                // rememberme is always sent as the string "false".
                if (User.current().email != null && User.current().password != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("username", User.current().email);
                    params.put("password", User.current().password);
                    params.put("appname", MorhipoApp.resources.getString(R.string.registerAppname));
                    params.put("rememberme", "false");
                    LoadingHelper.setLoading(false);
                    ApiClient.getInstance().service.signin(params).enqueue(signinCallback);

                }
            } catch (Exception e) {
                // Any exception here is logged and proceedToMain is still called, so a sign-in
                // setup failure does not stop the app from opening.
                Crashlytics.log(Log.ASSERT, "Exception", e.toString());
                proceedToMain();
            }
        }
    }

    private void proceedToMain() {
        Log.e("SplashActivity", "proceedToMain1");
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        // Finishing right after the start removes the splash screen from the back stack, so
        // pressing back in MainActivity does not return here.
        finish();
        Log.e("SplashActivity", "proceedToMain2");
    }
}
