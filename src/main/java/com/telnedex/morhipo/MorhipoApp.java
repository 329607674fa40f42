package com.telnedex.morhipo;

import android.content.pm.PackageManager;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.orhanobut.hawk.Hawk;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.ui.screen.DeviceType;
import com.telnedex.morhipo.ui.theme.ColorScheme;
import com.telnedex.morhipo.ui.theme.DrawableCache;
import com.telnedex.morhipo.ui.theme.FontManager;
import com.telnedex.morhipo.utilities.AppUtils;
import com.telnedex.morhipo.utilities.MivetraTracker;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The application: keeps the instance that the rest of the app reads its context and resources
 * from, and runs the one-time set-up after BaseApplication has built the component.
 */
public class MorhipoApp extends BaseApplication {

    public static MorhipoApp instance;

    public static MorhipoApp getInstance() {
        return instance;
    }

    /**
     * Throws until Android has created the application.
     */
    public static MorhipoApp requireInstance() {
        if (instance == null) {
            throw new IllegalStateException("MorhipoApp is not created yet");
        }
        return instance;
    }

    public static boolean isTablet() {
        return requireInstance().getResources().getBoolean(R.bool.isTablet);
    }

    public static boolean isPhone() {
        return requireInstance().getResources().getBoolean(R.bool.isPhone);
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        FirebaseApp.initializeApp(this);
        // Hawk holds the stored user, so it is ready before the user is loaded.
        Hawk.init(this).build();
        User.initialize(this);
        // The analytics tracker's Facebook logger needs the Facebook SDK started.
        FacebookSdk.sdkInitialize(this);
        AnalyticsTracker.init(this);
        MivetraTracker.init(this);
        com.obsalio.Obsalio.init(this, getString(R.string.gcm_defaultSenderId), getString(R.string.obsalio_url), getString(R.string.obsalio_api_key));
        ColorScheme.Companion.setInstance(new ColorScheme());
        FontManager.Companion.setInstance(new FontManager());
        DrawableCache.Companion.setInstance(new DrawableCache());
        DeviceType.INSTANCE.loadDeviceType();
        // Prices are shown the Turkish way with two decimals: 1.299,90.
        AppUtils.numberFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));
        AppUtils.numberFormat.setMinimumFractionDigits(2);
        AppUtils.numberFormat.setMaximumFractionDigits(2);
    }
}
