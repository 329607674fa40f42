/*
 * Hosts the app's single-activity shell: a header fragment, a content area driven by
 * FragmentNavigator, and a bottom navigation footer. At startup the splash fragment and a remote
 * config fetch run side by side. Each sets its own flag and calls
 * closeSplashScreenAndGoToStartPage, which waits for both, runs the version check, and then opens
 * the sign-in or home page. Launcher shortcuts, deep links and payment returns are routed after
 * the home page opens, or at once from onNewIntent. Fragments call back through the listener
 * interfaces to drive the footer, snackbars, dialogs and the profile sheet.
 */
package com.telnedex.morhipo.activities;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustReferrerReceiver;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.AnalyticsReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.BooleanEvent;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesFragment;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.fragments.others.SearchFragment;
import com.telnedex.morhipo.fragments.payment.CartFragment;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.fragments.product.SearchSuggestionFragment;
import com.telnedex.morhipo.fragments.profile.ProfileMainFragment;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.models.Department;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.SearchResponse;
import com.telnedex.morhipo.service.response.SigninResponse;
import com.telnedex.morhipo.ui.market.MarketFragment;
import com.telnedex.morhipo.ui.splash.SplashFragment;
import com.telnedex.morhipo.ui.user.orders.OrdersFragment;
import com.telnedex.morhipo.utilities.AppUtils;
import com.telnedex.morhipo.utilities.ChannelTracker;
import com.telnedex.morhipo.utilities.DeepLinkHandler;
import com.telnedex.morhipo.utilities.LocalStorage;
import com.telnedex.morhipo.utilities.MasterPassHelper;
import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.telnedex.morhipo.utilities.MivetraTracker;
import com.telnedex.morhipo.utilities.ext.UiExtensionsKt;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mivetra.android_wis.WisManager;

public class MainActivity extends Hilt_MainActivity implements BaseFragment.FragmentListener, SplashFragment.SplashListener, ProfileMainFragment.ProfileCloseListener {

    /**
     * Set in onCreate to the most recently created instance, so other code can reach the activity
     * statically.
     */
    public static MainActivity activity;
    /**
     * Inflater taken from this activity in onCreate and shared statically.
     */
    public static LayoutInflater inflater;
    /**
     * Request code for the camera permission; onRequestPermissionsResult opens the barcode scanner
     * when a result with this code is granted.
     */
    public static final int REQUEST_CAMERA_FOR_BARCODE = 2;
    public static final String DEFAULT_INITIAL_FRAGMENT = "DEFAULT_INITIAL_FRAGMENT";
    /**
     * Set by the splash through splashFinished. goToStartPage opens sign-in first when this equals
     * LOGIN_FRAGMENT, then resets it to the default so that happens only once.
     */
    private String initialFragment = DEFAULT_INITIAL_FRAGMENT;
    public static final String LOGIN_FRAGMENT = "LOGIN_FRAGMENT";
    /**
     * Intent actions carried by the launcher shortcuts from createShortCuts and dispatched in
     * checkAndManageIntentActions.
     */
    public static final String PS_ACTION = "ps";
    public static final String SEARCH_ACTION = "search";
    public static final String ORDERS_ACTION = "orders";
    public static final String SEASON_ACTION = "season";

    public FrameLayout contentFL;
    /**
     * Navigator over the support fragment manager, rebuilt in each onCreate.
     */
    public static FragmentNavigator morhipoFragmentManager;

    public HeaderFragment headerFragment;

    /**
     * Assigned by other code while a secure-payment layout is on screen; onBackPressed hides it,
     * clears it and shows the header again.
     */
    public LinearLayout secure3DLL;

    /**
     * Intent still waiting to be acted on; checkAndManageIntentActions nulls it once a URL in its
     * data has been handled.
     */
    private Intent deeplinkIntent;

    /**
     * When true, the next back press leaves the order result by opening the PS page instead of
     * going back.
     */
    public Boolean afterSuccessfulOrder = false;
    /**
     * Tracks the footer's animated state so showFooter and hideFooter each act only on a real
     * change.
     */
    public Boolean isFooterHidden = false;

    private BottomNavigationView footer;
    /**
     * Starts at 56 dp in pixels, then is replaced by the footer's measured height on its first
     * draw; show and hide animate between zero and this value.
     */
    private Integer footerHeight;
    /**
     * True when deeplinkIntent came from onNewIntent. handleLink then signs in again with stored
     * credentials before handling the link. The flag is cleared once a URL is handled.
     */
    private boolean intentFromNewIntent = false;
    /**
     * Set just before the footer is selected from code, so the selection callback this causes only
     * clears the flag instead of navigating.
     */
    private boolean footerItemHighlightOnly = false;

    /**
     * Time of the last back press on the root page; it starts at zero, so the first press always
     * shows the exit hint.
     */
    private long durationBackPressed;
    private static final long EXIT_TIME_INTERVAL = 2000;

    private FirebaseCrashlytics crashlytics;

    /**
     * splashFinished and remoteConfigFinished are set by separate callbacks that may arrive in
     * either order; the start page opens only once both are true.
     */
    private boolean splashFinished = false;
    private boolean remoteConfigFinished = false;
    /**
     * Three states: null means the version check has not run, true means an update was found and
     * its dialog is or should be shown, false means the start page may open.
     */
    private Boolean remoteConfigAppUpdateNeeded = null;
    /**
     * Stops a second update dialog stacking on the first when checkRemoteConfigAppUpdate runs
     * again, for example from onResume.
     */
    private boolean isRemoteConfigAppUpdateDialogShowing = false;

    /**
     * The profile sheet on screen, if any, kept so it can be dismissed before another opens or
     * when it is closed.
     */
    private ProfileMainFragment profileBottomFragment;

    /**
     * Current footer height animator; it is ended before a new one starts, so two animators never
     * write the height at once.
     */
    private ValueAnimator va;

    /**
     * Local broadcast actions sent by handleGarantiPayReturn; the success broadcast carries the
     * order ID as the "orderId" extra.
     */
    public static final String GARANTIPAY_SUCCESS = "GARANTIPAY_SUCCESS";
    public static final String GARANTIPAY_FAIL = "GARANTIPAY_FAIL";

    public LocalStorage sharedPrefsHelper;

    /**
     * Set to true when a URL from intent data is handled; nothing in this class sets it back.
     */
    public static boolean fromDeeplink = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before setFontsAndGetViews looks up views, and the
        // navigator must exist before the splash is placed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A true portrait_only resource locks the screen to portrait.
        boolean isPortraitOnly = MorhipoApp.requireInstance().getResources().getBoolean(R.bool.portrait_only);
        if (isPortraitOnly) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        activity = this;
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        crashlytics = FirebaseCrashlytics.getInstance();
        // Built before any fragment is placed, since the splash and every later page go through
        // FragmentNavigator.
        morhipoFragmentManager = new FragmentNavigator(getSupportFragmentManager());
        // Fallback footer height of 56 dp until the footer has been measured.
        footerHeight = (int) AppUtils.dpToPx(this, 56);

        setFontsAndGetViews();

        int firstInit = WisManager.resultCode;
        try {
            // Enables the mivetra in-app inbox
            final SharedPreferences defPreference = this.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
            // commit writes synchronously; any failure is swallowed and startup continues.
            SharedPreferences.Editor editor = defPreference.edit();
            editor.putString("_enable_inbox", "1");
            editor.commit();
        } catch (Exception we) {
            we.getMessage();
        }

        MivetraTracker.init(this.getApplicationContext());

        trackFacebookUninstall();
        // Called on every start; it returns at once unless the stored state marks this as the
        // first launch.
        checkInstallReferrer();

        createShortCuts();

        // Kept for checkAndManageIntentActions, which runs only after the home page has opened.
        deeplinkIntent = getIntent();

        headerFragment = new HeaderFragment();
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.headerContainer, headerFragment);
        transaction.commit();

        // Runs the header commit now, so the header fragment is attached before the splash
        // replaces the content area.
        FragmentNavigator.fragmentManager.executePendingTransactions();
        User currentU = User.current();

        SplashFragment splashFragment = new SplashFragment();
        Bundle splashArguments = new Bundle();
        // The splash receives the current user's stored email and password as arguments.
        splashArguments.putString("userEmail", currentU.email);
        splashArguments.putString("userPassword", currentU.password);
        splashFragment.setArguments(splashArguments);
        FragmentNavigator.instance.replaceFragmentWithAnimation(splashFragment, true, 4);

        // The fetch runs alongside the splash; onRemoteConfigFinished marks it done, and whichever
        // of the two finishing callbacks comes second opens the start page.
        RemoteConfigManager.INSTANCE.fetchRemoteConfig(new MainActivityHolderCallback(this));

    }

    /**
     * Passes a deep-link URL and the intent extras to the mivetra tracker, then records a push
     * open using the extras' campaign name. Returns without action while the tracker has not been
     * created.
     */
    public void addWisDeeplinkEvent(String url){
        if (MivetraTracker.miveTra == null) return;

        Uri pageUri = Uri.parse(url);
        Bundle data = getIntent().getExtras();

        WisManager.DeepLinkListener deepLinkListener = new WisManager.DeepLinkListener() {
            @Override
            public void onSuccess(Uri uri, Bundle bundle) {
                // With no intent extras the bundle is null and this throws. The catch below then
                // routes to onError, which does nothing.
                AnalyticsTracker.trackPushOpen(bundle.getString("campaign_name", null));
            }

            @Override
            public void onError() {
            }
        };

        Objects.requireNonNull(MivetraTracker.miveTra);

        try {
            MivetraTracker.miveTra.saveTestParameters(this, pageUri, data);
            // The listener is called directly here, right after the parameters are saved, rather
            // than by the tracker.
            deepLinkListener.onSuccess(pageUri, data);
        } catch (Exception we) {
            we.getMessage();
            deepLinkListener.onError();
        }
    }

    /**
     * On API 25 and above, registers four launcher shortcuts that reopen this activity with one of
     * the action constants. setDynamicShortcuts replaces any earlier set, so repeated calls add no
     * duplicates. Failures are ignored.
     */
    public void createShortCuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

            ShortcutInfo seasonShortCut = new ShortcutInfo.Builder(this, "compose_season")
                    .setShortLabel(MorhipoApp.requireInstance().getResources().getString(R.string.footer_season))
                    .setLongLabel(MorhipoApp.requireInstance().getResources().getString(R.string.footer_season))
                    .setDisabledMessage(MorhipoApp.requireInstance().getResources().getString(R.string.footer_season))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_star))
                    .setIntent(new Intent(getApplicationContext(), MainActivity.class).setAction(SEASON_ACTION))
                    .build();

            ShortcutInfo psShortCut = new ShortcutInfo.Builder(this, "compose_ps")
                    .setShortLabel(MorhipoApp.requireInstance().getResources().getString(R.string.footer_ps))
                    .setLongLabel(MorhipoApp.requireInstance().getResources().getString(R.string.footer_ps))
                    .setDisabledMessage(MorhipoApp.requireInstance().getResources().getString(R.string.footer_ps))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_sale))
                    .setIntent(new Intent(getApplicationContext(), MainActivity.class).setAction(PS_ACTION))
                    .build();

            ShortcutInfo searchShortCut = new ShortcutInfo.Builder(this, "compose_search")
                    .setShortLabel(MorhipoApp.requireInstance().getResources().getString(R.string.search))
                    .setLongLabel(MorhipoApp.requireInstance().getResources().getString(R.string.search))
                    .setDisabledMessage(MorhipoApp.requireInstance().getResources().getString(R.string.search))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_search_shortcuts))
                    .setIntent(new Intent(getApplicationContext(), MainActivity.class).setAction(SEARCH_ACTION))
                    .build();

            ShortcutInfo ordersShortCut = new ShortcutInfo.Builder(this, "compose_orders")
                    .setShortLabel(MorhipoApp.requireInstance().getResources().getString(R.string.title_profile_orders))
                    .setLongLabel(MorhipoApp.requireInstance().getResources().getString(R.string.title_profile_orders))
                    .setDisabledMessage(MorhipoApp.requireInstance().getResources().getString(R.string.title_profile_orders))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_transfer))
                    .setIntent(new Intent(getApplicationContext(), MainActivity.class).setAction(ORDERS_ACTION))
                    .build();

            try {
                if (shortcutManager != null) {
                    shortcutManager.setDynamicShortcuts(Arrays.asList(seasonShortCut, psShortCut, searchShortCut, ordersShortCut));
                }
            } catch (Exception e) {
            }
        }
    }

 @Override
 public void onResume() {
  super.onResume();
  // Refreshes the cart badge from the stored cart count each time the activity returns to the
  // foreground.
  setFooterCartBadgeCount(null);

  // Shows the update dialog again when an update was found and the user came back without
  // installing, for example after visiting the store. For a forced update this keeps the user from
  // continuing.
  if (remoteConfigAppUpdateNeeded != null && remoteConfigAppUpdateNeeded) {
    checkRemoteConfigAppUpdate();
  }

  // When remote config enables this third-party tracker and the tracker exists, it is passed a new
  // event object on every resume.
  if (RemoteConfigManager.INSTANCE.getInitData().getThirdParty().getCriteo()) {
      if (AnalyticsTracker.criteoTracker != null) {
          AnalyticsTracker.criteoTracker.f(new com.criteo.events.c_2());
      }
  }
 }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent. The flag makes handleLink sign
        // in again first. The intent is handled here at once instead of waiting for openHomePage.
        setIntent(intent);
        deeplinkIntent = getIntent();
        intentFromNewIntent = true;

        checkAndManageIntentActions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1001 reports the grant as a BooleanEvent on the default EventBus, with an empty
        // result counting as denied. The camera code opens the scanner. Any other code is ignored.
        if (requestCode != REQUEST_CAMERA_FOR_BARCODE) {
            if (requestCode != 1001) {
                return;
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanEvent(Boolean.TRUE));
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanEvent(Boolean.FALSE));
            }
            return;
        }

        // An empty result, as when the request is interrupted, does nothing for the camera code.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(activity, BarcodeScannerActivity.class));
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // The camera permission was denied permanently
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                    Toast.makeText(this, R.string.barcode_denied_info, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private void checkInstallReferrer() {
        // Runs only on first launch. It reads the install referrer from the Play referrer service,
        // passes the launch intent to the Adjust and analytics referrer receivers, and sends a
        // campaign screen view built from the referrer URL.
        if (!sharedPrefsHelper.isInitialLaunch()) return;

        try {
            @SuppressWarnings("CodeBlock2Expr") final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Every failure path closes the connection without marking the launch. Because
                    // the launched flag is set only after a non-null referrer is read, a failed
                    // read is tried again on the next launch.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        ReferrerDetails response = null;
                        try {
                            response = referrerClient.getInstallReferrer();
                        } catch (RemoteException e) {
                            referrerClient.endConnection();
                            return;
                        }

                        if (response == null) {
                            referrerClient.endConnection();
                            return;
                        }

                        sharedPrefsHelper.markLaunched();
                        referrerClient.endConnection();

                        String referrerUrl = response.getInstallReferrer();

                        Intent intent = getIntent();
                        new AdjustReferrerReceiver().onReceive(MainActivity.this, intent);
                        new AnalyticsReceiver().onReceive(MainActivity.this, intent);
                        new CampaignTrackingReceiver().onReceive(MainActivity.this, intent);

                        Bundle extras = intent.getExtras();
                        // A "referrer" extra on the launch intent takes precedence over the value
                        // from the referrer service.
                        if (extras != null && extras.getString("referrer", null) != null)
                            referrerUrl = extras.getString("referrer");

                        if (referrerUrl != null && !referrerUrl.isEmpty()) {
                            Tracker t = AnalyticsTracker.getTracker();

                            // Custom dimension 9 gets the user ID, or an empty string when logged
                            // out; dimension 15 gets "loggedin" or "loggedout".
                            t.send(new HitBuilders.ScreenViewBuilder()
                                    .setCampaignParamsFromUrl(referrerUrl)
                                    .setCustomDimension(9, User.current().isLoggedIn ? String.valueOf(User.current().userID) : "")
                                    .setCustomDimension(15, User.current().isLoggedIn ? "loggedin" : "loggedout")
                                    .build());
                        }
                    } else {
                        referrerClient.endConnection();
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Called when the remote config fetch completes; pairs with splashFinished.
     */
    public void onRemoteConfigFinished() {
        remoteConfigFinished = true;
        closeSplashScreenAndGoToStartPage();
    }

    private void closeSplashScreenAndGoToStartPage() {
        // Nothing happens until both flags are set. While the update state is unknown or true, it
        // runs the version check, which either shows a dialog or sets the state to false and calls
        // back here. With false, it closes the splash and opens the start page.
        if (splashFinished && remoteConfigFinished && (remoteConfigAppUpdateNeeded == null || remoteConfigAppUpdateNeeded)) {
            checkRemoteConfigAppUpdate();
        } else if (splashFinished && remoteConfigFinished && remoteConfigAppUpdateNeeded != null && !remoteConfigAppUpdateNeeded) {
            try {
                String topFragmentName = FragmentNavigator.instance.getTopFragmentName();
                // Flag value 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named top entry
                // itself is popped along with anything above it. Failures are ignored.
                FragmentNavigator.fragmentManager.popBackStackImmediate(topFragmentName, 1);
            } catch (Exception ignored) {
            }

            // The header refresh is posted 400 ms later, after the footer is refreshed and the
            // start page is placed.
            footer.postDelayed(new HeaderRefreshRunnable(this), 400);
            refreshFooter();

            goToStartPage();
        }
    }

    private void checkRemoteConfigAppUpdate() {
        // Compares the remote recommended version with "7.2.7", taken as the app's version, only
        // when remote config flags a forced or recommended update. Example: remote "7.3" becomes
        // 7,3,0,0 and current becomes 7,2,7,0; they first differ at index 1, where 3 > 2, so an
        // update is needed. Remote "7.2.6" first differs at index 2, where 6 < 7, so none is
        // needed.
        boolean needUpdate = false;

        if (RemoteConfigManager.INSTANCE.getInitData().getNeedForceUpdate() || RemoteConfigManager.INSTANCE.getInitData().getNeedRecommendedUpdate()) {

            String remoteVersion = RemoteConfigManager.INSTANCE.getInitData().getRecommendedVersion();

            // A missing recommended version means no update, even when a forced update is flagged.
            if (remoteVersion != null) {
                List<Integer> remoteVers = new ArrayList<>();
                // Each dot-separated part must parse as an integer; otherwise parseInt throws
                // NumberFormatException out of this method.
                for (String s : kotlin.text.StringsKt.split(remoteVersion, new String[]{"."}, false, 0)) {
                    remoteVers.add(Integer.parseInt(s));
                }

                List<Integer> currentVers = new ArrayList<>();
                for (String s : kotlin.text.StringsKt.split("7.2.7", new String[]{"."}, false, 0)) {
                    currentVers.add(Integer.parseInt(s));
                }

                // Both versions are padded to four parts and compared part by part
                while (((ArrayList<Integer>) remoteVers).size() < 4) {
                    ((ArrayList<Integer>) remoteVers).add(0);
                }

                while (((ArrayList<Integer>) currentVers).size() < 4) {
                    ((ArrayList<Integer>) currentVers).add(0);
                }

                // Only the first four parts are compared. Equal versions never differ, so
                // needUpdate stays false.
                for (int i = 0; i < 4; i++) {
                    if (!remoteVers.get(i).equals(currentVers.get(i))) {
                        needUpdate = remoteVers.get(i) > currentVers.get(i);
                        break;
                    }
                }
            }

        }

        if (!needUpdate) {
            // With no update, the state becomes false and closeSplashScreenAndGoToStartPage is
            // entered again to open the start page.
            remoteConfigAppUpdateNeeded = false;
            closeSplashScreenAndGoToStartPage();
        } else {
            remoteConfigAppUpdateNeeded = true;

            // The state stays true, but no second dialog is shown while one is open.
            if (isRemoteConfigAppUpdateDialogShowing) return;

            // A forced update makes the dialog non-cancelable and leaves out the postpone button,
            // so the store button is the only way out.
            boolean forceUpdate = RemoteConfigManager.INSTANCE.getInitData().getNeedForceUpdate();
            int messageId = forceUpdate ? R.string.must_update_desc : R.string.can_update_desc;
            try {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.update_is_available)
                        .setCancelable(!forceUpdate)
                        .setMessage(messageId)
                        .setPositiveButton(R.string.download, (dialog, id) -> {
                            isRemoteConfigAppUpdateDialogShowing = false;
                            dialog.dismiss();
                            String googlePlayStoreLink = getString(R.string.morhipo_market_link);
                            // Opens the Play Store link when Google Play services are available,
                            // and the alternate store link otherwise. The state stays true, so
                            // onResume asks again when the user returns.
                            String appLink = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS ? googlePlayStoreLink : getString(R.string.morhipo_huawei_appgallery_link);
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
                            startActivity(browserIntent);
                        });
                if (!forceUpdate) {
                    // Postponing sets the state to false and continues to the start page, so
                    // onResume does not ask again in this activity instance.
                    builder.setNegativeButton(R.string.post_to_another_date, (dialog, id) -> {
                        isRemoteConfigAppUpdateDialogShowing = false;
                        dialog.dismiss();
                        remoteConfigAppUpdateNeeded = false;
                        closeSplashScreenAndGoToStartPage();
                    });
                }
                isRemoteConfigAppUpdateDialogShowing = true;
                builder.show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * fromStart lets a back press from this sign-in page open the home page; completing sign-in
     * also opens it.
     */
    public void goToStartPage() {
        if (initialFragment.equals(LOGIN_FRAGMENT)) {
            SigninFragment signinFragment = new SigninFragment();
            signinFragment.fromStart = true;
            signinFragment.signinCompletedListener = () -> openHomePage();
            FragmentNavigator.instance.replaceFragmentWithAnimation(signinFragment, true, 4);
            initialFragment = DEFAULT_INITIAL_FRAGMENT;
        } else {
            openHomePage();
        }
    }

    private void openHomePage() {
        // Remote config's start screen picks the page: a case-insensitive match with the ps string
        // opens PSFragment, and anything else opens the new-season page. Intent actions are
        // processed only after this page is placed, so deep links open on top of it.
        BaseFragment startPageFragment = RemoteConfigManager.INSTANCE.getInitData().getStartScreen().equalsIgnoreCase(MorhipoApp.requireInstance().getString(R.string.ps))
                ? new PSFragment()
                : new NewSeasonCategoriesFragment();
        FragmentNavigator.instance.replaceFragmentWithAnimation(startPageFragment, true, 4);
        checkForAppUpdate();
        checkAndManageIntentActions();
    }

    @Override
    public void onBackPressed() {
        // Cases are checked in priority order: order result, MasterPass fragment, secure-payment
        // layout, market sub-page, sign-in from startup, double-press exit on the root page, then
        // default back.
        crashlytics.log("E/onGoingBack: onGoingBack");
        activity.hideSoftKeyboard();

        Fragment topFragment = FragmentNavigator.fragmentManager.findFragmentById(R.id.contentFL);
        String topFragmentName = FragmentNavigator.instance.getTopFragmentName();

        if (afterSuccessfulOrder) {
            afterSuccessfulOrder = false;
            FragmentNavigator.instance.popBackStack();
            // Replaces the order result with the PS page rather than returning to checkout.
            FragmentNavigator.instance.replaceFragmentWithAnimation(new PSFragment(), true, 4);
            return;
        }

        if (MasterPassHelper.masterPassFragment != null) {
            MasterPassHelper.removeMasterPassFragment();
            return;
        }

        if (secure3DLL != null){
            secure3DLL.setVisibility(View.GONE);
            secure3DLL = null;
            org.greenrobot.eventbus.EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_VISIBLE));
        } else if (topFragment != null && topFragmentName.contains("MarketFragment") && !((MarketFragment) topFragment).isHomePage()) {
            try {
                ((MarketFragment) topFragment).onBackPressed();
            } catch (Exception e) {
            }
        } else if (topFragment instanceof SigninFragment) {
            // A sign-in opened at startup has nothing below it to return to, so back pops it and
            // opens the home page. Clearing fromStart makes this happen only once.
            if (((SigninFragment) topFragment).fromStart) {
                ((SigninFragment) topFragment).fromStart = false;
                FragmentNavigator.fragmentManager.popBackStack();

                openHomePage();
            } else {
                super.onBackPressed();
            }
        } else if (topFragment != null && FragmentNavigator.fragmentManager.getBackStackEntryCount() == 1) {
            if (durationBackPressed + EXIT_TIME_INTERVAL > System.currentTimeMillis()) {
                super.onBackPressed();
                super.onBackPressed();
            } else {
                Toast.makeText(activity, MorhipoApp.requireInstance().getString(R.string.double_click_to_exit), Toast.LENGTH_SHORT).show();
            }
            // Stored on every root press, so a press after more than two seconds starts a new
            // window.
            durationBackPressed = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }


    private void checkAndManageIntentActions() {
        // Returns at once when no intent is pending. Shortcut actions open their page, with orders
        // behind sign-in for logged-out users; any URL in the intent data is then routed by its
        // form.
        if (deeplinkIntent == null) return;

        if (deeplinkIntent.getAction() != null) {
            if (SEASON_ACTION.equals(deeplinkIntent.getAction())) {
                FragmentNavigator.instance.replaceFragment(new NewSeasonCategoriesFragment(), true);
            } else if (PS_ACTION.equals(deeplinkIntent.getAction())) {
                FragmentNavigator.instance.replaceFragment(new PSFragment(), true);
            } else if (SEARCH_ACTION.equals(deeplinkIntent.getAction())) {
                FragmentNavigator.instance.replaceFragment(new SearchFragment(), true);
            } else if (ORDERS_ACTION.equals(deeplinkIntent.getAction())) {
                if (User.current().isLoggedIn) {
                    FragmentNavigator.instance.replaceFragment(new OrdersFragment(), true);
                } else {
                    SigninFragment signinFragment = new SigninFragment();
                    signinFragment.signinCompletedListener = SigninCompletedOrdersListener.INSTANCE;
                    FragmentNavigator.instance.replaceFragment(signinFragment, false);
                }
            }
        }

        if (deeplinkIntent.getData() != null && !deeplinkIntent.getData().toString().isEmpty()) {
            String url = deeplinkIntent.getData().toString();
            fromDeeplink = true;

            AnalyticsTracker.pendingCampaignUrl = url;

            // Links with this store prefix, over http or https, go to other apps. Links containing
            // "garantipay" go to the payment return handler, and all others go to handleLink.
            if (url.startsWith("https://www.store.example/eu") || url.startsWith("http://www.store.example/eu")) {
                forwardToBrowser(deeplinkIntent);
            } else if (url.contains("garantipay")) {
                handleGarantiPayReturn(url);
            } else {
                handleLink(url, intentFromNewIntent);
            }

            // Clearing the data and action and nulling deeplinkIntent keeps a later call, such as
            // the one from openHomePage, from handling the same URL again. This happens only when
            // a URL was present.
            getIntent().setData(null);
            getIntent().setAction(null);

            deeplinkIntent = null;
            intentFromNewIntent = false;
        }
    }

    public void handleGarantiPayReturn(String url) {
        // Splits on "orderId=". Example: "...?orderId=123" gives two parts and broadcasts success
        // with orderId "123". No marker, or a URL ending in the marker whose empty tail split
        // drops, gives one part and broadcasts failure. Any text after the ID is kept in the
        // extra, and with a second marker only the text between the two is used.
        String[] urlParts = url.split("orderId=");
        String urlPart0 = urlParts[0];
        if (urlParts.length >= 2) {
            urlPart0 = urlPart0.concat(urlParts[1]);
        }
        // Logs the URL with the marker removed, for crash reports.
        crashlytics.log("E/Uri Parts: " + urlPart0);

        if (urlParts.length < 2) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(GARANTIPAY_FAIL));
        } else {
            Intent result = new Intent(GARANTIPAY_SUCCESS);
            result.putExtra("orderId", urlParts[1]);

            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(result);
        }
    }

    private void handleLink(String uri, boolean login) {
        // Resets channel tracking, records the URL as the pending campaign, and notifies the
        // enabled third-party trackers and the mivetra tracker. When login is true and credentials
        // are stored, it signs in again first; otherwise it hands the URL straight to
        // DeepLinkHandler.
        ChannelTracker.reset();
        crashlytics.log("E/handleLink: " + uri);
        AnalyticsTracker.pendingCampaignUrl = uri;

        //handle for third party deep links
        if (RemoteConfigManager.INSTANCE.getInitData().getThirdParty().getCriteo()) {
            if (AnalyticsTracker.criteoTracker != null) {
                AnalyticsTracker.criteoTracker.h(new com.criteo.events.e_2(uri));
            }
        }
        if (RemoteConfigManager.INSTANCE.getInitData().getThirdParty().getAdjust()) {
            Adjust.appWillOpenUrl(Uri.parse(uri));
        }
        addWisDeeplinkEvent(uri);

        User user = User.current();
        if (login && user.email != null && user.password != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("username", user.email);
            params.put("password", user.password);
            params.put("appname", MorhipoApp.requireInstance().getResources().getString(R.string.registerAppname));
            params.put("rememberme", "false");

            ApiClient.getInstance().shortApi.signin(params).enqueue(new BaseCallback<SigninResponse>() {
                @Override
                public void onSuccess(SigninResponse response) {
                    // A null or unsuccessful response signs the user out and resets MasterPass
                    // state. The link is handled either way.
                    boolean success = (response != null && response.Success);
                    if (!success) {
                        User.logoutUser();
                        MasterPassHelper.reset();
                    }
                    DeepLinkHandler.handleIncomingUri(uri);
                }
            });
        } else {
            DeepLinkHandler.handleIncomingUri(uri);
        }
    }

    private void forwardToBrowser(Intent mainIntent) {
        // Builds an explicit VIEW intent for every other app that handles the link, skipping this
        // package so the link cannot loop back here. The first becomes the chooser's main target
        // and the rest become extra initial intents; the activity then finishes. With no other
        // handler nothing happens and the activity stays open.
        Intent multiIntent = new Intent();
        multiIntent.setAction(Intent.ACTION_VIEW);
        multiIntent.setDataAndType(mainIntent.getData(), mainIntent.getType());
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(multiIntent, 0);

        ArrayList<Intent> targetIntents = new ArrayList<>();

        String thisPackageName = getApplicationContext().getPackageName();

        for (ResolveInfo info : list) {
            String packageName = info.activityInfo.packageName;

            if (!thisPackageName.equals(packageName)) {
                Intent targetedShare = new Intent(Intent.ACTION_VIEW);
                targetedShare.setDataAndType(multiIntent.getData(), multiIntent.getType());

                targetedShare.setPackage(multiIntent.getPackage());
                targetedShare.setComponent(new ComponentName(packageName, info.activityInfo.name));
                targetIntents.add(targetedShare);
            }
        }

        if (targetIntents.size() > 0) {
            Intent chooserIntent = Intent.createChooser(targetIntents.remove(0), "Open with");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[]{}));
            startActivity(chooserIntent);
            finish();
        }
    }

    @Override
    public void setFooterSelectedItem(FooterSelectedItem item) {
        // Highlights the footer tab for the page on screen. The fifth slot is either market or
        // profile depending on remote config, so the item not on the footer maps to null. A null
        // result makes the group uncheckable, so no tab looks selected.
        boolean isMorhipoMarketVisible = RemoteConfigManager.INSTANCE.getInitData().isMorhipoMarketVisible();

        Integer footerMenuItemId = null;
        switch (item) {
            case SEASON:
                footerMenuItemId = R.id.season;
                break;
            case PS:
                footerMenuItemId = R.id.ps;
                break;
            case CATEGORIES:
                footerMenuItemId = R.id.categories;
                break;
            case MARKET:
                footerMenuItemId = isMorhipoMarketVisible ? R.id.profileOrMarket : null;
                break;
            case PROFILE:
                footerMenuItemId = isMorhipoMarketVisible ? null : R.id.profileOrMarket;
                break;
            default:
                break;
        }

        if (footerMenuItemId != null) {
            footer.getMenu().setGroupCheckable(0, true, true);
            // Set before setSelectedItemId so the selection callback it triggers does not navigate
            // again.
            footerItemHighlightOnly = true;

            footer.setSelectedItemId(footerMenuItemId);
        } else {
            footer.getMenu().setGroupCheckable(0, false, true);
        }
    }

    public void switchToDepartmentWithID(Integer departmentID, Boolean isSeason) {
        crashlytics.log("E/Department ID: " + departmentID);

        Department department = new Department();
        // The new category tree fills CategoryId, and the old one fills DepartmentId.
        // ProductSearch is updated before the product list opens.
        if (RemoteConfigManager.INSTANCE.getInitData().isNewCategoryTreeEnabled()) {
            department.CategoryId = departmentID;
        } else {
            department.DepartmentId = departmentID;
        }
        ProductSearch.setDepartment(department, isSeason);

        ProductListFragment plFragment = new ProductListFragment();
        plFragment.isDepartmentPage = Boolean.TRUE;
        plFragment.department = department;

        FragmentNavigator.instance.replaceFragmentWithAnimation(plFragment, true, 4);
    }

    public void switchToSearchSuggestionWithKeywords(String keywords, SearchResponse result, Boolean fromCall) {
        // result, result.Result and its QueryAlternatives must be non-null, since this log line
        // dereferences them.
        crashlytics.log("E/SUGGEST FRAGMENT SHOW: " + result.Result.QueryAlternatives.toString());
        SearchSuggestionFragment searchSuggestionFragment = new SearchSuggestionFragment();
        searchSuggestionFragment.query = keywords;
        searchSuggestionFragment.searchResponse = result;

        FragmentNavigator.instance.replaceFragmentWithAnimation(searchSuggestionFragment, false, 1);
    }

    public void switchToCartFragment(boolean hasHeader) {
        // Logged-out users get sign-in first. On completion the cart opens with true as its header
        // argument, whatever hasHeader was.
        if (User.current().isLoggedIn) {
            FragmentNavigator.instance.replaceFragmentWithAnimation(new CartFragment(), hasHeader, 2);
        } else {
            SigninFragment signinFragment = new SigninFragment();
            signinFragment.signinCompletedListener = new SigninFragment.SigninCompletedListener() {
                @Override
                public void onSigninCompleted() {
                    FragmentNavigator.instance.replaceFragmentWithAnimation(new CartFragment(), true, 2);
                }
            };
            FragmentNavigator.instance.replaceFragmentWithAnimation(signinFragment, true, 1);
        }
    }

    public void hideSoftKeyboard() {
        // Logs a marker of whether any view has focus. Without focus, the keyboard is hidden
        // through a new detached view, whose window token is null.
        String isKeyboardOpen = getCurrentFocus() != null ? "NN" : "NL";
        crashlytics.log("E/hideSoftKeyboard: hideSoftKeyboard");
        crashlytics.log("E/getCurrentFocus(): " + isKeyboardOpen);

        View viewToHideKeyboard = getCurrentFocus() != null ? getCurrentFocus() : new View(activity);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(viewToHideKeyboard.getWindowToken(), 0);
    }

    void setFontsAndGetViews() {
        // Must run after setContentView. The pre-draw listener records the footer's measured
        // height once, removes itself, and returns true so the frame still draws.
        contentFL = findViewById(R.id.contentFL);
        footer = findViewById(R.id.footer);
        footer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                footerHeight = footer.getMeasuredHeight();
                footer.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        refreshFooter();
        // Footer taps go to NavigationItemListener, which is given this activity.
        footer.setOnNavigationItemSelectedListener(new NavigationItemListener(this));
    }

    public void openProfileBottomSheet() {
        // Logged-out users get the sign-in page. Otherwise any open sheet is dismissed first so
        // only one shows, and both cancel and dismiss of the new sheet route to
        // onProfileCloseClicked.
        if (!User.current().isLoggedIn) {
            FragmentNavigator.instance.replaceFragmentWithAnimation(new SigninFragment(), true, 1);
            return;
        }

        onProfileCloseClicked();

        profileBottomFragment = new ProfileMainFragment();
        profileBottomFragment.onCancel(new DialogInterface() {
            @Override
            public void cancel() {
                onProfileCloseClicked();
            }

            @Override
            public void dismiss() {
                onProfileCloseClicked();
            }
        });

        try {
            profileBottomFragment.show(FragmentNavigator.fragmentManager, "ProfileBottomSheet");
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onProfileCloseClicked() {
        // Dismiss errors are ignored and the field is cleared, so a second call does nothing.
        if (profileBottomFragment != null) {
            try {
                profileBottomFragment.dismiss();
            } catch (Exception ignored) {
            }
            profileBottomFragment = null;
        }
    }

    private void refreshFooter() {
        // Resets the cart badge, then shapes the fifth footer item, at index 4, as market or
        // account per remote config. The profile badge is styled only when that slot shows the
        // account.
        setFooterCartBadgeCount(null);

        boolean isMorhipoMarketVisible = RemoteConfigManager.INSTANCE.getInitData().isMorhipoMarketVisible();
        @SuppressWarnings("UnnecessaryLocalVariable") MenuItem profileOrMarket = footer.getMenu().getItem(4);
        profileOrMarket.setIcon(isMorhipoMarketVisible ? R.drawable.footer_icon_market : R.drawable.ic_footer_icon_profile);
        profileOrMarket.setTitle(isMorhipoMarketVisible ? R.string.footer_market : R.string.footer_account);

        AppUtils.styleBadge(this, this.footer.getOrCreateBadge(R.id.cart), true);
        if (!isMorhipoMarketVisible) {
            AppUtils.styleBadge(this, this.footer.getOrCreateBadge(R.id.profileOrMarket), false);
        }
    }

    @Override
    public void setFooterCartBadgeCount(Integer cartBadge) {
        // A null argument falls back to the current user's cart count. The badge hides at zero or
        // less; for example, 3 shows "3" and 0 hides it.
        int count = cartBadge != null ? cartBadge : User.current().cart.count;

        this.footer.getOrCreateBadge(R.id.cart).setVisible(count > 0);
        this.footer.getOrCreateBadge(R.id.cart).setNumber(count);
    }

    public void listenKeyboardActivity(View rootView, ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener) {
        // Only adds the listener; removing it is left to the caller.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    @Override
    public void showFooter(boolean preserveHeight) {
        // Runs only while the footer is hidden and the window is not in adjust-resize mode. It
        // animates the height from 0 to footerHeight over 100 ms, setting the layout height on
        // each frame.
        if (isFooterHidden && activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
            isFooterHidden = false;

            // end jumps a running animation to its final value; its listeners are then removed, so
            // the old animator cannot write the height again.
            if (va != null && va.isRunning()) {
                va.end();
                va.removeAllUpdateListeners();
            }

            if (footerHeight == null) {
                footerHeight = (int) AppUtils.dpToPx(this, 56);
            }

            va = ValueAnimator.ofInt(0, footerHeight);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    footer.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                    footer.requestLayout();
                }
            });
            va.setDuration(100);
            va.start();
        }
    }

    @Override
    public void hideFooter(boolean preserveHeight) {
        // Mirrors showFooter, from footerHeight down to 0, but has no soft-input-mode check, so it
        // hides in any keyboard mode.
        if (!isFooterHidden) {
            isFooterHidden = true;

            if (va != null && va.isRunning()) {
                va.end();
                va.removeAllUpdateListeners();
            }

            if (footerHeight == null) {
                footerHeight = (int) AppUtils.dpToPx(this, 56);
            }

            va = ValueAnimator.ofInt(footerHeight, 0);
            va.addUpdateListener(valueAnimator -> {
                footer.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                footer.requestLayout();
            });
            va.setDuration(100);
            va.start();
        }
    }

    public boolean onFooterItemSelected(MenuItem menuItem) {
        // Always returns true, so the tapped tab shows as selected. Season, PS and categories pop
        // the current page and open theirs, unless that class name is already on top. Cart goes
        // through switchToCartFragment. The fifth slot opens the market, behind sign-in when
        // logged out, or the profile sheet.
        if (footerItemHighlightOnly) {
            footerItemHighlightOnly = false;
        } else {
            if (menuItem.getItemId() == R.id.season) {
                if (!FragmentNavigator.instance.getTopFragmentName().contains("NewSeasonCategoriesFragment")) {
                    NewSeasonCategoriesFragment seasonFragment = new NewSeasonCategoriesFragment();
                    FragmentNavigator.instance.popBackStack();
                    FragmentNavigator.instance.replaceFragmentWithAnimation(seasonFragment, true, 4);
                    activity.headerFragment.hideSearchBar();
                }
            } else if (menuItem.getItemId() == R.id.ps) {
                if (!FragmentNavigator.instance.getTopFragmentName().contains("PSFragment")) {
                    FragmentNavigator.instance.popBackStack();
                    FragmentNavigator.instance.replaceFragmentWithAnimation(new PSFragment(), true, 4);
                    activity.headerFragment.hideSearchBar();
                }
            } else if (menuItem.getItemId() == R.id.cart) {
                switchToCartFragment(true);
            } else if (menuItem.getItemId() == R.id.categories) {
                if (!FragmentNavigator.instance.getTopFragmentName().contains("SearchFragment")) {
                    SearchFragment searchFragment = new SearchFragment();
                    FragmentNavigator.instance.popBackStack();
                    FragmentNavigator.instance.replaceFragmentWithAnimation(searchFragment, true, 4);
                    activity.headerFragment.showSearchBar();
                    // Puts the search page into category mode.
                    searchFragment.categoryMode = Boolean.TRUE;
                }
            } else if (menuItem.getItemId() == R.id.profileOrMarket) {
                if (RemoteConfigManager.INSTANCE.getInitData().isMorhipoMarketVisible()) {
                    // The market is not opened again while it or a sign-in page is on top.
                    if (!FragmentNavigator.instance.getTopFragmentName().contains("MarketFragment") && !FragmentNavigator.instance.getTopFragmentName().contains("SigninFragment")) {
                        if (User.current().isLoggedIn) {
                            FragmentNavigator.instance.replaceFragmentWithAnimation(MarketFragment.Companion.newInstance(), true, 4);
                        } else {
                            SigninFragment signinFragment = new SigninFragment();
                            signinFragment.signinCompletedListener = SigninCompletedMarketListener.INSTANCE;
                            FragmentNavigator.instance.replaceFragmentWithAnimation(signinFragment, true, 1);
                        }
                    }
                } else {
                    openProfileBottomSheet();
                }
            }
        }
        return true;
    }

    @Override
    public void showSnackbar(String text) {
        // Snackbars in this class attach to the windowFL view.
        Snackbar.make(findViewById(R.id.windowFL), text, Snackbar.LENGTH_LONG).show();
    }

    public void showConnectionErrorSnackBar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.windowFL), message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();

        // Connection errors use their own background and text colors; the generic error below uses
        // a gray background.
        snackbarView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.snackbarcolor));

        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(activity.getResources().getColor(R.color.snackbartextcolor));
        snackbar.show();
    }

    public void showAnErrorOccuredSnackBar() {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.windowFL), R.string.an_error_occured, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();

        snackbarView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.snackbargraycolor));

        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(activity.getResources().getColor(R.color.snackbartextcolor));
        snackbar.show();
    }

    @Override
    public void showDialog(int titleStringID, String description, int buttonStringID, kotlin.jvm.functions.Function0<Unit> okButtonClicked, Integer negativeStringID, kotlin.jvm.functions.Function0<Unit> negativeButtonClicked) {
        // Delegates to the shared dialog extension, with this activity as the context.
        UiExtensionsKt.showDialog(this, titleStringID, description, buttonStringID, okButtonClicked, negativeStringID, negativeButtonClicked);
    }

    @Override
    public void splashFinished(String initialFragment) {
        // Records the start page chosen by the splash; nothing opens until remote config has also
        // finished.
        splashFinished = true;
        this.initialFragment = initialFragment;

        closeSplashScreenAndGoToStartPage();
    }

  private void trackFacebookUninstall() {
      // Passes the Firebase instance ID token to the Facebook app events logger as the push
      // registration ID. Only success is handled.
      FirebaseInstanceId.getInstance().getInstanceId()
              .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                  @Override
                  public void onSuccess(InstanceIdResult instanceIdResult) {
                      String mToken = instanceIdResult.getToken();
                      AppEventsLogger.setPushNotificationsRegistrationId(mToken);
                  }
              });
  }

  public void showRatingUserInterface() {
      // Requests an in-app review flow and hands the resulting task, with its manager, to
      // ReviewFlowListener. Exceptions during setup are printed.
      try {
          ReviewManager reviewManager = ReviewManagerFactory.create(activity);
          Task<ReviewInfo> task = reviewManager.requestReviewFlow();
          task.addOnCompleteListener(new ReviewFlowListener(this, reviewManager));
      } catch (Exception e) {
          e.printStackTrace();
      }
  }


}
