// Stand-in for the Huawei Mobile Services SDK (com.huawei.hms), which no registry here serves: only the members this app calls.
package com.huawei.hms.base.ui;

import android.util.Log;

/**
 * An obfuscated HMS helper the app calls with two strings and a flag. The call site gives no
 * Context, so this stand-in shows nothing: it writes the first string as the tag and the second
 * as the message to the Android error log.
 */
public class a {
    public static void a(String tag, String msg, boolean flag) {
        Log.e(tag, String.valueOf(msg));
    }
}
