package com.lantefen.bexandroidsdk.actions;

import android.app.Activity;

public class NavigationUtils {

    /**
     * Ends the flow from the current screen: result 9 travels back to the login screen, which
     * reports the flow as cancelled.
     */
    public static void cancelFlow(Activity activity) {
        activity.setResult(9);
        activity.finish();
    }
}
