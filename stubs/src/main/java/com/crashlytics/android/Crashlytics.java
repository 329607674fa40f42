// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry here serves: only the members this app calls.
package com.crashlytics.android;

import android.util.Log;

/** Crash-report logging. Nothing is uploaded: the line goes to the Android log only. */
public class Crashlytics {
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, String.valueOf(tag), String.valueOf(msg));
    }
}
