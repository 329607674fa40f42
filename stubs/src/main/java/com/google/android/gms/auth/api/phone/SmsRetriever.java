/*
 * Stand-in for play-services-auth-api-phone (SmsRetriever, the SMS User Consent API of Google Play services): the
 * served 18.0.1 needs play-services-base 18, and the app is built on the served play-services-base 17.0.0, where
 * its client cannot be created. Only the members the app calls. Play services, which offers a received SMS to the
 * app after the user consents, is an outside service: here no SMS is offered, and the user types the code.
 */
package com.google.android.gms.auth.api.phone;

import android.app.Activity;

public final class SmsRetriever {
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Activity activity) {
        return new SmsRetrieverClient();
    }
}
