/*
 * Builds the NotificationCompat.Builder for a push and tracks which notification ids are showing.
 * createNotification makes sure the channel exists on Android 8.0 and later and stores the id in
 * the bundle. It fills the title, text and icon from the push style, then attaches open, dismiss
 * and per-button broadcast PendingIntents that each carry the bundle. createPushObjectFromBundle
 * parses the push JSON back when those broadcasts arrive. The caller posts the built notification
 * through notifyNotification, and notificationStates is shared by createNotification,
 * setNotificationState and isNotificationActive.
 */
package com.obsalio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds and posts push notifications. Open, dismiss and button taps come back as broadcasts to
 * the app's ObsalioPushBroadcastReceiver, carrying the push bundle.
 */
class ObsalioNotificationHelper implements NotificationHelper {

    /**
     * Id of the latest notification; incremented for each new push.
     */
    static final AtomicInteger NOTIFICATION_ID = new AtomicInteger(0);

    /**
     * Bundle key under which the notification id travels inside each PendingIntent, so the
     * dismiss, button and carousel handlers know which notification to act on.
     */
    static final String KEY_NOTIFICATION_ID = "key.notification.id";

    /**
     * Broadcast actions of the PendingIntents; the push receiver switches on these same constants.
     */
    static final String ACTION_OPEN = "com.obsalio.push.intent.OPEN";
    static final String ACTION_DISMISS = "com.obsalio.push.intent.DISMISS";
    static final String ACTION_BUTTON = "com.obsalio.push.intent.BUTTON";

    /**
     * One channel serves every push.
     */
    private static final String CHANNEL_ID = "obsalio_push_channel";

    private final Context context;
    private final StateManager stateManager;
    private final Gson gson;
    /**
     * Whether the notification with the id is still showing.
     */
    private final Map<Integer, Boolean> notificationStates = new ConcurrentHashMap<>();

    ObsalioNotificationHelper(Context context, StateManager stateManager, Gson gson) {
        this.context = context;
        this.stateManager = stateManager;
        this.gson = gson;
    }

    /**
     * Also writes the notification id into the bundle, where the carousel builder and the
     * receiver read it.
     */
    @Override
    public NotificationCompat.Builder createNotification(Bundle bundle, ObsalioPushObject pushObject, int notificationId) {
        createChannel();
        // This must come before the PendingIntents are built, because Intent.putExtras copies the
        // bundle's contents, so a later put would not reach them.
        bundle.putInt(KEY_NOTIFICATION_ID, notificationId);

        ObsalioPushStyle style = pushObject.getPushStyle();
        // The title falls back to the app's label when there is no style or when its title is null
        // or empty.
        String title = style == null || TextUtils.isEmpty(style.getContentTitle())
                ? ObsalioUtils.getApplicationTitle(context) : style.getContentTitle();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(ObsalioUtils.getSmallIconId(context, style == null ? null : style.getSmallIconName()))
                .setContentTitle(title)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(getBroadcastPendingIntent(ACTION_OPEN, bundle))
                .setDeleteIntent(getBroadcastPendingIntent(ACTION_DISMISS, bundle));
        // Without a style, the notification has only a title and an icon.
        if (style != null) {
            builder.setContentText(style.getContentText());
            if (!TextUtils.isEmpty(style.getSubText())) {
                builder.setSubText(style.getSubText());
            }
        }

        List<ObsalioInteractiveAction> actions = pushObject.getInteractiveActions();
        // Each button gets its own copy of the bundle with its index. For example, the second
        // button carries index 1, which the receiver uses to pick actions.get(1). The icon
        // argument 0 means no icon.
        if (actions != null) {
            for (int i = 0; i < actions.size(); i++) {
                Bundle buttonBundle = new Bundle(bundle);
                buttonBundle.putInt(PushManager.KEY_CLICKED_BUTTON_INDEX, i);
                builder.addAction(0, actions.get(i).getActionTitle(), getBroadcastPendingIntent(ACTION_BUTTON, buttonBundle));
            }
        }

        // The id is marked active as soon as the builder exists, before the notification is
        // posted.
        setNotificationState(notificationId, true);
        return builder;
    }

    /**
     * Null when the bundle holds no readable push.
     */
    @Override
    public ObsalioPushObject createPushObjectFromBundle(Bundle bundle) {
        String json = bundle.getString(PushManager.KEY_PUSH_DATA);
        // Missing or empty push data yields null without a log line.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, ObsalioPushObject.class);
        } catch (Exception e) {
            Obsalio.logger().d("Push data cannot be read.");
            return null;
        }
    }

    @Override
    public boolean isNotificationActive(int notificationId) {
        // An id that was never set, or was set to false, counts as inactive.
        Boolean active = notificationStates.get(notificationId);
        return active != null && active;
    }

    @Override
    public void notifyNotification(int notificationId, Notification notification) {
        NotificationManagerCompat.from(context).notify(notificationId, notification);
    }

    @Override
    public void setNotificationState(int notificationId, boolean active) {
        notificationStates.put(notificationId, active);
    }

    private void createChannel() {
        // Notification channels exist only from Android 8.0; earlier versions rely on the priority
        // set on the builder.
        if (!ObsalioUtils.isVersionOreo()) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only when it is missing, so repeated calls leave the existing
        // channel untouched.
        if (notificationManager != null && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    ObsalioUtils.getApplicationTitle(context), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /**
     * A random request code keeps each PendingIntent separate, since extras are ignored when
     * matching them.
     */
    private PendingIntent getBroadcastPendingIntent(String action, Bundle bundle) {
        Intent intent = new Intent(action);
        intent.putExtras(bundle);
        // Limiting the intent to the app's package delivers the broadcast only to this app's
        // receivers.
        intent.setPackage(context.getPackageName());
        // FLAG_UPDATE_CURRENT together with a fresh random request code gives each action its own
        // PendingIntent, and FLAG_IMMUTABLE keeps the extras fixed once the intent is handed to
        // the system.
        return PendingIntent.getBroadcast(context, new Random().nextInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
