/*
 * Collects app, OS and device details into a DeviceInfo object. buildDeviceInfo calls each getter
 * once and passes the result to the matching setter. The device id is cached in SessionStore, so
 * the system lookup runs only while that store holds no id.
 */
package com.lantefen.bexandroidsdk.b;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.lantefen.bexandroidsdk.n.bexdomain.DeviceInfo;

import java.io.File;

public class DeviceInfoHelper {

	public static String getAppName(Context context){
		String applicationName = context.getApplicationContext().getApplicationInfo().loadLabel(context.getApplicationContext().getPackageManager()).toString();
		if(applicationName == null) {
			applicationName = "SDK - UNKNOWN";
		}
		return applicationName;
	}

	public static DeviceInfo buildDeviceInfo(Context context){

		DeviceInfo di = new DeviceInfo();

		di.setAppName(getAppName(context));
		di.setAppVersion(getAppVersion(context));
		di.setSdkVersion(getSdkVersion(context));
		di.setDeviceOs(getOsVersion());
		di.setDeviceType(getDeviceModel());
		di.setDeviceTypeCode(getDeviceTypeCode());
		di.setScreenDensity(getScreenDensity(context));
		di.setJailbreak(isJailbroken());
		di.setUniqDeviceId(getUniqueDeviceId(context));

		return di;
	}

	/**
	 * True when the build is signed with test keys or the fixed file path exists.
	 */
	private static boolean isJailbroken(){
		return hasTestKeys() || isRootApkPresent();
	}

	private static boolean hasTestKeys() {
		String tags = Build.TAGS;
		return tags != null && tags.contains("test-keys");
	}

	private static boolean isRootApkPresent() {
		try {
			// Any exception from the file check is logged and treated as the file being absent.
			if (new File("/system/app/BEXApplication.apk").exists()) {
				return true;
			}
		} catch (Exception e) {
			Logger.error("BEXApplication", "check root error");
		}
		return false;
	}

	private static String getOsVersion(){
		return Build.VERSION.RELEASE;
	}

	private static String getScreenDensity(Context context){

		float density = context.getResources().getDisplayMetrics().density;
		String densityString = "1";

		// Buckets display density into codes "1" to "5" by lower bounds; for example, 2.75 is at
		// least 2 but below 3, giving "4".
		if(density >= 3){
			densityString = "5";
		}else if(density >= 2){
			densityString = "4";
		}else if(density >= 1.5){
			densityString = "3";
		}else if(density >= 1){
			densityString = "2";
		}else { //density < 1
			densityString = "1";
		}

		return densityString;
	}

	public static String getDeviceTypeCode() {
		return "3";
	}

	public static String getUniqueDeviceId(Context context) {
		// The first call reads ANDROID_ID and stores it. Later calls return the stored value,
		// whatever Context they pass.
		if(StringUtils2.isEmpty(SessionStore.getDeviceId())) {
			SessionStore.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		}
		return SessionStore.getDeviceId();
	}

	private static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getSdkVersion(Context context) {
		return "2.1.3";
	}

	/**
	 * Gets application version name
	 * @return application version as string
	 */
	public static String getAppVersion(Context context){
		// Stays null when the package lookup fails, so callers can receive null.
		String currentVersion = null;
		try {
			PackageInfo pInfo;
			pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			currentVersion = String.valueOf(pInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.warn("",e.getMessage());
		}
		return currentVersion;
	}

}
