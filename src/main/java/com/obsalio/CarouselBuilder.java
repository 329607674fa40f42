/*
 * Declares how a notification is built from push data, either on its own or with a supplied
 * builder.
 */
package com.obsalio;

import android.os.Bundle;

import androidx.core.app.NotificationCompat;

interface CarouselBuilder {

    void build(Bundle bundle);

    void build(Bundle pushInfo, NotificationCompat.Builder notificationBuilder);
}
