/*
 * Runs SDK functions listed in a payload's "run" object and keeps small name/value "cookies" in
 * the "wis_defaults" preferences. The constructor stores its context in a static field that every
 * instance method reads, so an instance must be built before any cookie method or `runFunctions`.
 * The most recently built instance's context then serves all instances. A cookie is stored as
 * "<value> <end seconds>", where the end is 0 when no timeout applies. Exceptions are caught
 * inside each method, so a failed step simply leaves the stored state as it was.
 */
package mivetra.android_wis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WisCommands {
    /**
     * Shared by all instances and replaced by each constructor call.
     */
    private static Context appContext;
    private static Long startTime = new Date().getTime() / 1000;
    /**
     * Multiplies "cookie_timeout", so timeouts count minutes: "1.5" gives 90 seconds.
     */
    private static Integer cookieUnitSeconds = 60;

    public WisCommands(Context context) {
        appContext = context;
    }

    /**
     * Writes a verbose log line only when the "wistest" preference is non-empty. A null context or
     * any failure logs nothing, and no exception escapes to the caller.
     */
    public static void logDebug(Context appContext, String debugStr) {
        try {
            if (appContext != null) {
                SharedPreferences defaults = appContext.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
                String debugMode = defaults.getString("wistest", "");
                if (!debugMode.equals("")) {
                    Log.v("mivetra_log", debugStr);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Same check as the `Context` overload, but reuses preferences the caller already opened.
     */
    public static void logDebug(SharedPreferences defaults, String debugStr) {
        try {
            String debugMode = defaults.getString("wistest", "");
            if (!debugMode.equals("")) {
                Log.v("mivetra_log", debugStr);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Each entry becomes "\nkey : K,  value : V", with two spaces before "value". An empty map
     * gives "". A null map is caught, logged and also gives "".
     */
    public static String mapToString(Map<String, String> map) {
        String str = "";
        try {
            for (Map.Entry<String, String> entry : map.entrySet())
                str += "\n" + "key : " + entry.getKey() + ", "
                        + " value : " + entry.getValue();
        } catch (Exception e) {
            Log.v("mivetra_log", "maptoString err : " + e.getMessage());
        }
        return str;
    }

    /**
     * Returns only the value part of the stored cookie, so a stored "3 5000" gives "3". A missing
     * "cookie_name" key, or a name with no stored cookie, gives "".
     */
    public String getCookie(JSONObject payload) {
        SharedPreferences defaults = appContext.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
        SharedPreferences.Editor defEditor = defaults.edit();
        String cookieValue = "";
        try {
            String cookieName = payload.getString("cookie_name");
            if (cookieName != null) {
                if (defaults.getString(cookieName, null) != null) {
                    cookieValue = defaults.getString(cookieName, "0");
                }
            }
            // Stored as "<value> <expire timestamp>"
            if (cookieValue.contains(" "))
                cookieValue = cookieValue.split(" ")[0];
        } catch (Exception e) {
            e.getMessage();
            return cookieValue;
        }
        return cookieValue;
    }

    /**
     * Reads the cookie's value, adds one when it is numeric, and writes it back with a fresh end
     * time. For example, stored "4 100" with "cookie_timeout" "2" becomes "5 <now+120>". A cookie
     * that was never set starts from "", which is not numeric, so it is stored as " <end>" rather
     * than as 1.
     */
    public void incrementCookie(JSONObject payload) {
        SharedPreferences defaults = appContext.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
        logDebug(defaults, "inc cookie called. ");

        SharedPreferences.Editor defEditor = defaults.edit();
        try {
            String cookieName = payload.getString("cookie_name");
            String cookieValue = "";
            if (cookieName != null) {
                if (defaults.getString(cookieName, null) != null) {
                    cookieValue = defaults.getString(cookieName, "0");
                    if (cookieValue.contains(" "))
                        cookieValue = cookieValue.split(" ")[0];
                }
            }
            // "cookie_timeout" is required. Without it, `getString` throws and nothing is written.
            String cookieTimeout = payload.getString("cookie_timeout");
            logDebug(defaults, "first cookie attr : " + cookieName + " " + cookieValue + " " + cookieTimeout);
            Long end_ts = 0L;
            // `end_ts` stays 0 for a timeout of "0" or for a non-numeric timeout, meaning no
            // expiry is recorded.
            if (cookieTimeout != null) {
                if (!cookieTimeout.equals("0")) {
                    if (cookieTimeout.matches("-?\\d+(\\.\\d+)?")) {
                        // Now in epoch seconds plus timeout times 60. For example, "2.5" adds 150
                        // seconds.
                        end_ts = new Date().getTime() / 1000 + (long) (Double.parseDouble(cookieTimeout) * (cookieUnitSeconds));
                    }
                }
            }
            if (cookieValue != null) {
                if (cookieValue.matches("-?\\d+(\\.\\d+)?")) {
                    // `BigDecimal` keeps decimals ("1.5" becomes "2.5"), and `toPlainString`
                    // avoids exponent notation.
                    cookieValue = new BigDecimal(cookieValue).add(BigDecimal.ONE).toPlainString();
                }
            }
            logDebug(defaults, "second cookie attr : " + cookieName + " " + cookieValue + " " + cookieTimeout);
            // The end time is rewritten on every increment, so each increment restarts the
            // timeout.
            defEditor.putString(cookieName, cookieValue + " " + end_ts);
            defEditor.apply();
        } catch (Exception e) { e.getMessage(); }
    }

    /**
     * All three keys must be present, or the whole call does nothing. The value is stored
     * verbatim, so a value containing a space is later returned by `getCookie` only up to that
     * space.
     */
    public void setCookie(JSONObject payload) {
        SharedPreferences defaults = appContext.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
        logDebug(defaults, "set cookie called. ");

        SharedPreferences.Editor defEditor = defaults.edit();
        try {
            String cookieName = payload.getString("cookie_name");
            String cookieValue = payload.getString("cookie_value");
            String cookieTimeout = payload.getString("cookie_timeout");
            Long end_ts = 0L;
            if (cookieTimeout != null) {
                if (!cookieTimeout.equals("0")) {
                    if (cookieTimeout.matches("-?\\d+(\\.\\d+)?")) {
                        end_ts = new Date().getTime() / 1000 + (long) (Double.parseDouble(cookieTimeout) * (cookieUnitSeconds));
                    }
                }
            }
            logDebug(defaults, "cookie attr : " + cookieName + " " + cookieValue + " " + cookieTimeout);
            defEditor.putString(cookieName, cookieValue + " " + end_ts);
            defEditor.apply();
        } catch (Exception e) { e.getStackTrace(); }
    }

    /**
     * Requires a "run" object holding a "functions" array. A missing key throws, and the outer
     * catch ends the whole call silently. Each function whose "type" equals `type` is run in array
     * order. The catch sits outside the loop, so any uncaught failure also skips every later
     * function.
     */
    public void runFunctions(String type, JSONObject data) {
        try {
            SharedPreferences defaults = appContext.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
            JSONObject sdkData = null;
            if (data.getString("run") != null) {
                sdkData = data.getJSONObject("run");
            }
            if (sdkData != null) {
                logDebug(defaults, "run sdk functions. type : " + type);
                if (sdkData.getJSONArray("functions") != null) {
                    JSONArray functions = sdkData.getJSONArray("functions");
                    for (int i = 0; i < functions.length(); i++) {
                        JSONObject fun = functions.getJSONObject(i);
                        if (fun.getString("type").equals(type)) {
                            String func_name = fun.getString("name");
                            String class_name = fun.getString("class");
                            // Copy the function's parameters into the payload passed to it
                            if (!fun.isNull("param")) {
                                try {
                                    JSONObject params = fun.getJSONObject("param");
                                    Iterator<String> inlineFns_keys = params.keys();
                                    while (inlineFns_keys.hasNext()) {
                                        String key = inlineFns_keys.next();
                                        // Parameters are written into the caller's `data` object,
                                        // overwriting same-named keys. Because `data` is shared
                                        // across the loop, later functions also see earlier
                                        // functions' parameters.
                                        data.put(key, String.valueOf(params.getString(key)));
                                    }
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                            // The "wis" class selects built-in commands by short name. `wisCls` is
                            // used only in the log line.
                            if (class_name.equals("wis")) {
                                String wisCls = appContext.getPackageName() + ".WisUtil";
                                logDebug(defaults, "run sdk functions. wis functions. classname : " + wisCls + " " + "method : " + func_name);
                                // "sc" sets, "ic" increments and "gc" reads a cookie, with the
                                // `gc` result discarded. Any other name does nothing.
                                if (func_name.equals("sc")) {
                                    setCookie(data);
                                } else if (func_name.equals("ic")) {
                                    incrementCookie(data);
                                } else if (func_name.equals("gc")) {
                                    getCookie(data);
                                } else if(func_name.equals("avf")) {
                                    try {
                                        // Sends the request only when "avf_url" is present and not
                                        // null.
                                        if(!data.isNull("avf_url")) {
                                            WisManager.sendRequest(data.getString("avf_url"));
                                        }
                                    } catch (Exception e) {
                                        e.getMessage();
                                    }
                                }
                            } else {
                                // Inline functions cast the context to an `Activity`. With any
                                // other context the cast throws, and the remaining functions are
                                // skipped.
                                if (type.equals("inline")) {
                                    String withFragment = "0";
                                    // Passes "1" only when "fragment" is present and exactly "1".
                                    // Otherwise it passes "0".
                                    if(!data.isNull("fragment") &&  data.getString("fragment").equals("1")) {
                                        withFragment = "1";
                                    }
                                    logDebug(defaults, "run sdk functions. inline function." + "fragment :" + withFragment + " classname : " + class_name + " method : " + func_name);

                                    WisManager.invokeInlineMethod((Activity) appContext, func_name, data, class_name, withFragment);
                                } else {
                                    logDebug(defaults, "run sdk functions. classname : " + class_name + " method : " + func_name);
                                    // Any non-inline type is invoked with the plain context
                                    // instead of an `Activity`.
                                    WisManager.invokeContextMethod(appContext, func_name, data, class_name);
                                }
                            }
                        } else
                            logDebug(defaults, "run sdk functions. did not matches types");
                    }
                }
            }
        } catch (Exception e) { e.getStackTrace(); }
    }

}
