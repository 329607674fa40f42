/*
 * Keeps the user data held by the Facebook AppEventsLogger in step with the logged-in user. The
 * static userDataPending flag marks data still to be pushed: clearUserData, or syncUserData
 * finding nothing stored, sets it true; syncUserData then pushes the email and a gender code when
 * the flag is true and the user is logged in with a non-empty email and a gender, and clears the
 * flag so later calls skip the push.
 */
package com.telnedex.morhipo.utilities;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.telnedex.morhipo.models.User;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Objects;

@Instrumented
public class FacebookUserDataHelper {
    private static Boolean userDataPending = true;

    class UserDataSnapshot {
        UserDataSnapshot() {
        }
    }

    public static void clearUserData() {
        AppEventsLogger.clearUserData();
        userDataPending = true;
    }

    public static void syncUserData() {
        String userData = AppEventsLogger.getUserData();
        Boolean userDataMissing = Boolean.valueOf((userData == null || userData.isEmpty()) ? true : false);
        if (!userDataMissing.booleanValue()) {
            UserDataSnapshot userDataSnapshot = GsonInstrumentation.fromJson(new Gson(), userData, UserDataSnapshot.class);
            Objects.requireNonNull(userDataSnapshot);
            userDataMissing = false;
        }
        if (userDataMissing.booleanValue()) {
            AppEventsLogger.clearUserData();
            userDataPending = true;
        }
        if (userDataPending.booleanValue() && User.current().isLoggedIn.booleanValue() && User.current().email != null && User.current().email.length() != 0 && User.current().gender != null) {
            String email = User.current().email;
            String gender = User.current().gender.toString();
            if (email == "") {
                email = null;
            }
            String genderCode = null;
            // Only "0" and "1" map to a code ("f" and "m"); any other gender value is sent as
            // null.
            if ("0".equals(gender)) {
                genderCode = "f";
            } else if ("1".equals(gender)) {
                genderCode = "m";
            }
            AppEventsLogger.setUserData(email, null, null, null, null, genderCode, null, null, null, null);
            userDataPending = false;
        }
    }
}
