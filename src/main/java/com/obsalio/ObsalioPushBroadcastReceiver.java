package com.obsalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

/**
 * Receives the SDK's push broadcasts: token registration, received pushes, and taps on
 * notifications, their buttons and carousel items. The app extends it and registers it for these
 * actions; overriding methods should call super, which does the SDK's part.
 */
public class ObsalioPushBroadcastReceiver extends BroadcastReceiver {

    PushManager pushManager;
    CarouselBuilder carouselBuilder;
    NotificationHelper notificationHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        ObsalioDaggerComponent component = Obsalio.getObsalioComponent();
        if (component == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        component.inject(this);

        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        if (action == null || bundle == null) {
            return;
        }

        switch (action) {
            case "com.obsalio.push.intent.REGISTER":
                onPushRegister(context, bundle.getString(PushManager.KEY_SENDER_ID), bundle.getString(PushManager.KEY_TOKEN));
                break;
            case "com.obsalio.push.intent.RECEIVE":
                // A push of another sender has no push object; it is passed on with null.
                onPushReceive(context, bundle, notificationHelper.createPushObjectFromBundle(bundle));
                break;
            case ObsalioNotificationHelper.ACTION_OPEN:
                onPushOpen(context, bundle, notificationHelper.createPushObjectFromBundle(bundle));
                break;
            case ObsalioNotificationHelper.ACTION_DISMISS:
                onPushDismiss(context, bundle, notificationHelper.createPushObjectFromBundle(bundle));
                break;
            case ObsalioNotificationHelper.ACTION_BUTTON:
                onPushButtonClicked(context, bundle, notificationHelper.createPushObjectFromBundle(bundle));
                break;
            case "com.obsalio.push.intent.carousel.NEXT":
            case "com.obsalio.push.intent.carousel.PREV":
            case "com.obsalio.push.intent.carousel.ITEM":
                // The bundle carries the index to show; the notification is built again with it.
                carouselBuilder.build(bundle);
                break;
            case "com.obsalio.push.intent.carousel.OPEN":
                pushManager.handleCarouselPushOpen(context, notificationHelper.createPushObjectFromBundle(bundle),
                        bundle.getInt(ObsalioNotificationHelper.KEY_NOTIFICATION_ID),
                        bundle.getInt(CarouselPushManager.KEY_CAROUSEL_PUSH_START_INDEX));
                break;
            default:
                break;
        }
    }

    protected void onPushRegister(Context context, String senderId, String registrationToken) {
    }

    /**
     * The notification, if any, is already posted when this is called.
     */
    protected void onPushReceive(Context context, Bundle bundle, ObsalioPushObject pushObject) {
    }

    protected void onPushOpen(Context context, Bundle bundle, ObsalioPushObject pushObject) {
        pushManager.handlePushOpen(context, pushObject);
    }

    protected void onPushDismiss(Context context, Bundle bundle, ObsalioPushObject pushObject) {
        pushManager.handlePushDismiss(pushObject, bundle.getInt(ObsalioNotificationHelper.KEY_NOTIFICATION_ID));
    }

    protected void onPushButtonClicked(Context context, Bundle bundle, ObsalioPushObject pushObject) {
        if (pushObject == null) {
            return;
        }
        List<ObsalioInteractiveAction> actions = pushObject.getInteractiveActions();
        int index = bundle.getInt(PushManager.KEY_CLICKED_BUTTON_INDEX);
        if (actions != null && index < actions.size()) {
            pushManager.handlePushButtonClicked(context, pushObject, actions.get(index),
                    bundle.getInt(ObsalioNotificationHelper.KEY_NOTIFICATION_ID));
        }
    }
}
