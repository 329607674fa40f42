// Stand-in for the Huawei Mobile Services SDK (com.huawei.hms), which no registry here serves: only the members this app calls.
package com.huawei.hms.support.log;

import android.util.Log;

/** Writes to the Android log. */
public class HMSLog {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
