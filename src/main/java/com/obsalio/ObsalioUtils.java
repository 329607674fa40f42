/*
 * Static helpers for the Android version, the app's icon and label, location permission and
 * setting, and whether the Play services location classes are present. Each method reads from the
 * context or the system on every call and keeps no state.
 */
package com.obsalio;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

/**
 * Small device and app checks.
 */
final class ObsalioUtils {

    /**
     * The constructor is private so the class cannot be instantiated.
     */
    private ObsalioUtils() {
    }

    static boolean isVersionOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * The drawable with the given name, or the app icon when there is none.
     */
    static int getSmallIconId(Context context, String smallIconName) {
        if (!TextUtils.isEmpty(smallIconName)) {
            // getIdentifier returns 0 when the app's package has no drawable of that name. That
            // case and an empty name both fall through to the app icon. For example, "ic_push"
            // with no such drawable gives 0, so the app icon is returned.
            int id = context.getResources().getIdentifier(smallIconName, "drawable", context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return context.getApplicationInfo().icon;
    }

    static String getApplicationTitle(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return context.getPackageManager().getApplicationLabel(applicationInfo).toString();
    }

    static boolean doesHaveLocationPermission(Context context) {
        // Either fine or coarse location permission is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    static boolean isLocationSettingOn(Context context) {
        android.location.LocationManager locationManager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as off.
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    /**
     * True when Google Play services location is on the class path.
     */
    static boolean isLocationLibraryAvailable() {
        try {
            // Looking the class up by name avoids a compile-time dependency, so the SDK still runs
            // when the library is absent and this returns false.
            Class.forName("com.google.android.gms.location.LocationServices");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
