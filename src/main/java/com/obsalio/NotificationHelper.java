/*
 * Declares the operations for building, parsing, posting and tracking push notifications by
 * integer id.
 */
package com.obsalio;

import android.app.Notification;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

interface NotificationHelper {

    NotificationCompat.Builder createNotification(Bundle bundle, ObsalioPushObject obsalioPushObject, int i);

    ObsalioPushObject createPushObjectFromBundle(Bundle bundle);

    boolean isNotificationActive(int i);

    void notifyNotification(int i, Notification notification);

    void setNotificationState(int i, boolean flag);

}
