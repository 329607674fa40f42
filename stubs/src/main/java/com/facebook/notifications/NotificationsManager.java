// Stand-in for Facebook's push-card library (com.facebook.android:notifications), which no registry here
// serves: a push bundle is a card only when it carries the library's "fb_push_card" payload, and presenting
// one shows the given intent's activity, as the library does after the user opens the card.
package com.facebook.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class NotificationsManager {

    private NotificationsManager() {
    }

    public static boolean canPresentCard(Bundle bundle) {
        return bundle != null && bundle.containsKey("fb_push_card");
    }

    public static void presentNotification(Context context, Bundle bundle, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
