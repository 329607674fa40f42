/*
 * Turns incoming push payloads into Android notifications, popups, in-app messages, config
 * refreshes or app broadcasts, and reports receive, open and dismiss events through RequestSender.
 * handlePushMessage reads the bundle through NotificationHelper and dispatches on the push type.
 * For notification types it builds a NotificationCompat builder, optionally waits for a large
 * icon, applies one of several styles and finally posts through notifyManager, which reads the
 * notification id kept in the builder's extras. StateManager holds the state the steps share:
 * sender id, token, last shown push id, popup and in-app message, and the per-source enabled
 * flags. The open, dismiss and button handlers run later on the same push object and clear its
 * cached images or notification state.
 */
package com.obsalio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telnedex.morhipo.R;

import java.util.List;

@SuppressWarnings("WeakerAccess")
class PushManager {

    /**
     * Bundle key whose presence marks a push as this SDK's own payload; bundles without it are
     * forwarded untouched as custom pushes.
     */
    static final String KEY_PUSH_DATA = "_nm";
    /**
     * Carries the registration id in the REGISTER broadcast and the sender ("from") in the RECEIVE
     * broadcast.
     */
    static final String KEY_SENDER_ID = "key.sender.id";
    static final String KEY_TOKEN = "key.token";
    static final String KEY_CLICKED_BUTTON_INDEX = "key.clicked.button.index";

    /**
     * Keys passed as the appId to the enable, disable and state lookups; push counts as enabled
     * only when both sources are on.
     */
    static final int PUSH_STATE_SOURCE_SYSTEM = 0;
    static final int PUSH_STATE_SOURCE_APP = 1;

    private final StateManager stateManager;
    private final RequestSender requestSender;
    private final InAppMessageProvider inAppMessageProvider;
    final ActionPerformer actionPerformer;
    final CarouselBuilder carouselBuilder;
    private final ImageFetcher imageFetcher;
    private final NotificationHelper notificationHelper;

    PushManager(StateManager stateManager, ActionPerformer actionPerformer, RequestSender requestSender,
                InAppMessageProvider inAppMessageProvider, CarouselBuilder carouselBuilder, ImageFetcher imageFetcher,
                NotificationHelper notificationHelper) {
        this.stateManager = stateManager;
        this.actionPerformer = actionPerformer;
        this.requestSender = requestSender;
        this.inAppMessageProvider = inAppMessageProvider;
        this.carouselBuilder = carouselBuilder;
        this.imageFetcher = imageFetcher;
        this.notificationHelper = notificationHelper;
    }

    /**
     * The sender id is stored before the token request starts, so handleGcmToken can compare the
     * returned registration id against it.
     */
    void registerPush(Context context, String gcmSenderId) {
        stateManager.putGcmSenderId(gcmSenderId);

        // Get GCM token
        if (ObsalioUtils.isVersionOreo()) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(ObsalioGcmRegistrationJobService.newJobInfo(
                    context, ObsalioNotificationHelper.NOTIFICATION_ID.get()));
        } else {
            context.startService(ObsalioGcmRegistrationService.newIntent(context));
        }

        // Local alarm request code for behavior
        if (TextUtils.isEmpty(stateManager.getAlarmRequestCode())) {
            int requestCode = ObsalioBehaviorBroadcastReceiver.newAlarm(context);
            stateManager.putAlarmRequestCode(requestCode);
        }
    }

    /**
     * Sends a request only on an actual change, so calling enablePush(1) twice stores the flag and
     * sends one request; disablePush mirrors this.
     */
    void enablePush(int appId) {
        if (!stateManager.getNotificationState(appId)) {
            stateManager.putNotificationState(appId, true);
            requestSender.sendRequestPushEnable(appId);
        }
    }

    void disablePush(int appId) {
        if (stateManager.getNotificationState(appId)) {
            stateManager.putNotificationState(appId, false);
            requestSender.sendRequestPushDisable(appId);
        }
    }

    /**
     * Example: system flag true and app flag false gives false; both must be true.
     */
    boolean isPushEnabled() {
        return (stateManager.getNotificationState(PUSH_STATE_SOURCE_SYSTEM) && stateManager.getNotificationState(PUSH_STATE_SOURCE_APP));
    }

    /**
     * The token is stored and registered only when the registration id matches the stored sender
     * id and the token differs from the stored one. Receiving the same token again sends no
     * request, but the REGISTER broadcast below still goes out every time.
     */
    void handleGcmToken(Context context, String registrationId, String gcmToken) {
        String oldToken = stateManager.getGcmToken();
        if ((TextUtils.equals(registrationId, stateManager.getGcmSenderId())) && (!TextUtils.equals(oldToken, gcmToken))) {
            Obsalio.logger().d("GCM registration succeeded.\n Token = " + gcmToken);
            stateManager.putGcmToken(gcmToken);
            requestSender.sendRequestPushRegister(gcmToken);
        }

        final Bundle bundle = new Bundle();
        bundle.putString(KEY_SENDER_ID, registrationId);
        bundle.putString(KEY_TOKEN, gcmToken);
        Intent intent = new Intent("com.obsalio.push.intent.REGISTER");
        intent.putExtras(bundle);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Flow: parse, optional show-once check, optional delivery event, then dispatch on push type;
     * a null parse result drops the push before any event is sent.
     */
    void handlePushMessage(Context context, String from, Bundle bundle) {
        if (bundle.containsKey(KEY_PUSH_DATA)) {
            ObsalioPushObject pushObject = notificationHelper.createPushObjectFromBundle(bundle);
            if (pushObject == null) {
                return;
            }

            Obsalio.logger().json(bundle.getString(KEY_PUSH_DATA));

            // show once
            if (pushObject.isShowOnce()) {
                if (TextUtils.equals(stateManager.getLastShownPushId(), pushObject.getPushId())) {
                    return;
                }

                stateManager.putLastShownPushId(pushObject.getPushId());
            }

            // remote log
            if (pushObject.isDeliveryRequested()) {
                requestSender.sendRequestEvent(new EventPushReceive(pushObject.getPushId()));
                Obsalio.logger().d("Send push received event.");
            }

            // show
            switch (pushObject.getPushType()) {
                // Types 1 and 2 post a notification and also notify the app through the RECEIVE
                // broadcast.
                case 1:
                case 2:
                    stateManager.updatePushIdAndPushInstanceId(pushObject.getPushId(), pushObject.getPushInstanceId());
                    createBasicNotificationAndCallApplyStyle(context, bundle, pushObject);
                    sendPushReceivedBroadcast(context, from, bundle);
                    Obsalio.logger().d("Show push notification.");
                    break;
                case 6:
                    sendPushReceivedBroadcast(context, from, bundle);
                    Obsalio.logger().d("Silent push received.");
                    break;
                // Config is refetched only when the pushed version is strictly newer: stored 3 and
                // pushed 5 sends a request; 5 and 5 does not.
                case 8:
                    int oldVersion = stateManager.getAppConfigVersion();
                    int newVersion = pushObject.getAppConfigVersion();
                    if (oldVersion < newVersion) {
                        requestSender.sendRequestAppConfig();
                    }
                    Obsalio.logger().d("Config push received.");
                    break;
                // The popup is stored before the display decision, so it stays available whether
                // it is presented now or later.
                case 3:

                    Popup popup = new Popup(
                            pushObject.getPushId(),
                            pushObject.getPushInstanceId(),
                            pushObject.getPushAction(),
                            pushObject.getPopupExpirationTime());
                    stateManager.putPopup(popup);
                    // Popups allowed on the home screen are presented at once, without the
                    // foreground and UI checks of the other branch.
                    if (popup.canPopupOnHome()) {
                        // Popup can be presented on home activity
                        actionPerformer.performAction(context, pushObject.getPushAction());
                        Obsalio.logger().d("Present popup.");
                    } else {
                        if (stateManager.isAppOnForeground() && stateManager.isAllowUIPresentation()) {
                            // Present popup
                            actionPerformer.performAction(context, pushObject.getPushAction());
                            Obsalio.logger().d("Present popup.");
                        } else {
                            Obsalio.logger().d("Store popup for future presentation.");
                        }
                    }
                    break;
                // The message is stored first; it is shown now only when the app is in front, UI
                // is allowed and no other in-app message is on screen.
                case 10:

                    InAppMessage inAppMessage = new InAppMessage(
                            pushObject.getInAppMessageAction(),
                            pushObject.getPushId(),
                            pushObject.getPushInstanceId(),
                            pushObject.getPushAction(),
                            pushObject.getPopupExpirationTime());
                    stateManager.putInAppMessage(inAppMessage);
                    if (stateManager.isAppOnForeground()
                            && stateManager.isAllowUIPresentation()
                            && !inAppMessageProvider.isShown()) {
                        // Present in-app message
                        inAppMessageProvider.show(context, inAppMessage);
                        Obsalio.logger().d("Present in-app message.");
                    } else {
                        // Store in-app message
                        Obsalio.logger().d("Store in-app message for future presentation.");
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Custom push
            sendPushReceivedBroadcast(context, from, bundle);
        }
    }

    /**
     * Order: record the ids, send the open event, run the push action, then drop the push's cached
     * images.
     */
    void handlePushOpen(Context context, ObsalioPushObject pushObject) {
        if (pushObject == null) {
            return;
        }

        stateManager.updatePushIdAndPushInstanceId(pushObject.getPushId(), pushObject.getPushInstanceId());
        requestSender.sendRequestEvent(new EventPushOpen(pushObject.getPushId(), pushObject.getPushInstanceId()));
        actionPerformer.performAction(context, pushObject.getPushAction());

        imageFetcher.clearCache(pushObject.getPushId());

        Obsalio.logger().d("Send push opened event.");
    }

    /**
     * selectedIndex must lie within the carousel object list, since List.get throws
     * IndexOutOfBoundsException otherwise.
     */
    void handleCarouselPushOpen(Context context, ObsalioPushObject pushObject, int notificationId, int selectedIndex) {
        if (pushObject == null) {
            return;
        }

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancel(notificationId);
        }

        // ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade so the action's result is
        // visible.
        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(it);

        stateManager.updatePushIdAndPushInstanceId(pushObject.getPushId(), pushObject.getPushInstanceId());
        List<ObsalioCarouselObject> objectList = pushObject.getPushStyle().getCarouselObjects();
        ObsalioCarouselObject carouselObject = objectList.get(selectedIndex);
        // The open event carries the chosen carousel item's id, and that item's action runs rather
        // than the push's main action.
        requestSender.sendRequestEvent(
                new EventPushOpen(pushObject.getPushId(), pushObject.getPushInstanceId(), carouselObject.getId()));
        actionPerformer.performAction(context, carouselObject.getAction());

        imageFetcher.clearCache(pushObject.getPushId());

        // Marks this notification id as no longer active in NotificationHelper's state.
        notificationHelper.setNotificationState(notificationId, false);
        Obsalio.logger().d("Send carousel push opened event.");
    }

    /**
     * Sends the dismiss event with the push id only, then releases cached images and the
     * notification's state.
     */
    void handlePushDismiss(ObsalioPushObject pushObject, int notificationId) {
        if (pushObject == null) {
            return;
        }

        requestSender.sendRequestEvent(new EventPushDismiss(pushObject.getPushId()));
        imageFetcher.clearCache(pushObject.getPushId());
        notificationHelper.setNotificationState(notificationId, false);
        Obsalio.logger().d("Send push dismissed event.");
    }

    /**
     * Like the carousel open path, but the event id and action come from the clicked button.
     */
    void handlePushButtonClicked(Context context, ObsalioPushObject pushObject, ObsalioInteractiveAction action, int notificationId) {
        if (pushObject == null) {
            return;
        }

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancel(notificationId);
        }

        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(it);

        stateManager.updatePushIdAndPushInstanceId(pushObject.getPushId(), pushObject.getPushInstanceId());
        requestSender.sendRequestEvent(new EventPushOpen(
                pushObject.getPushId(), pushObject.getPushInstanceId(), action.getId()));
        actionPerformer.performAction(context, action.getAction());
        notificationHelper.setNotificationState(notificationId, false);
        Obsalio.logger().d("Send push opened event for action button click.");
    }

    /**
     * Shows the push's content inside the app: type 1 runs the action directly, type 2 may open a
     * dialog, and any other type does nothing.
     */
    @SuppressLint("SwitchIntDef")
    void handlePushObject(Context context, ObsalioPushObject obsalioNotification) {
        switch (obsalioNotification.getPushType()) {
            case 1:
                actionPerformer.performAction(context, obsalioNotification.getPushAction());
                return;
            case 2:
                List<ObsalioInteractiveAction> actions = obsalioNotification.getInteractiveActions();

                // Without interactive actions a type 2 push behaves like type 1.
                if (actions == null || actions.isEmpty()) {
                    actionPerformer.performAction(context, obsalioNotification.getPushAction());
                    return;
                }

                ObsalioPushStyle style = obsalioNotification.getPushStyle();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                if (!TextUtils.isEmpty(style.getContentTitle())) {
                    builder.setTitle(style.getContentTitle());
                }

                // The dialog prefers the expanded text and falls back to the short content text.
                if (!TextUtils.isEmpty(style.getBigContentText())) {
                    builder.setMessage(style.getBigContentText());
                } else {
                    builder.setMessage(style.getContentText());
                }

                ObsalioInteractiveAction leftButtonAction = actions.get(0);
                builder.setPositiveButton(leftButtonAction.getActionTitle(), (dialog, which) -> {
                    actionPerformer.performAction(context, leftButtonAction.getAction());
                    Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                    context.sendBroadcast(it);
                });

                // A second button is added only when the list holds exactly two actions; otherwise
                // only the first action becomes a button.
                if (actions.size() == 2) {
                    ObsalioInteractiveAction rightButtonAction = actions.get(1);
                    builder.setNegativeButton(rightButtonAction.getActionTitle(), (dialog, which) -> {
                        actionPerformer.performAction(context, rightButtonAction.getAction());
                        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                        context.sendBroadcast(it);
                    });
                }

                builder.show();
                return;
        }
    }

    private void sendPushReceivedBroadcast(Context context, String from, Bundle bundle) {
        // The copy gets the sender id added without changing the caller's bundle; setPackage keeps
        // the broadcast inside this app's package.
        Bundle broadcastBundle = new Bundle(bundle);
        broadcastBundle.putString(KEY_SENDER_ID, from);
        Intent intent = new Intent("com.obsalio.push.intent.RECEIVE");
        intent.putExtras(broadcastBundle);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Nothing is posted when there is no style or no content text. The id comes from incrementing
     * the shared counter and is kept in the builder's extras, which notifyManager reads when it posts.
     */
    private void createBasicNotificationAndCallApplyStyle(Context context, Bundle bundle, ObsalioPushObject openNotification) {
        final ObsalioPushStyle style = openNotification.getPushStyle();
        if (style == null || TextUtils.isEmpty(style.getContentText())) {
            return;
        }

        // ObsalioBasicNotification
        final int notificationId = ObsalioNotificationHelper.NOTIFICATION_ID.incrementAndGet();
        final NotificationCompat.Builder notification = notificationHelper.createNotification(
                bundle, openNotification, notificationId);
        notification.getExtras().putInt(ObsalioNotificationHelper.KEY_NOTIFICATION_ID, notificationId);

        // Both outcomes continue to styling, so a failed icon load still posts the notification,
        // just without a large icon. Returning false lets Glide carry on with its normal handling.
        final RequestListener<Bitmap> requestListener = new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                applyStyleToNotificationAndNotifyManager(bundle, context, openNotification, notification);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                notification.setLargeIcon(resource);
                applyStyleToNotificationAndNotifyManager(bundle, context, openNotification, notification);
                return false;
            }
        };

        if (!TextUtils.isEmpty(style.getLargeIconPath())) {
            final String largeIconPath = style.getLargeIconPath();
            imageFetcher.fetchLargeIcon(largeIconPath, requestListener);
        } else {
            applyStyleToNotificationAndNotifyManager(bundle, context, openNotification, notification);
        }
    }

    /**
     * Dispatches on the style code; 0 or any unlisted code, for example 7, falls through to the
     * big text style.
     */
    final void applyStyleToNotificationAndNotifyManager(
            Bundle bundle, Context context, ObsalioPushObject pushObject, NotificationCompat.Builder notification) {
        final ObsalioPushStyle style = pushObject.getPushStyle();
        switch (style.getPushStyle()) {
            case 1:
                applyStyleBigPicture(context, style, notification);
                break;
            case 2:
                applyStyleSlider(bundle, context, pushObject, notification);
                break;
            case 3:
                applyStyleCarousel(bundle, context, pushObject, notification);
                break;
            case 4:
                applyStyleProductDiscovery(bundle, context, pushObject, notification);
                break;
            case 5:
                applyStyleBanner(context, pushObject, notification);
                break;
            default:
                applyStyleBigText(context, style, notification);
                break;
        }
    }

    /**
     * Posting is left to carouselBuilder once all slider images finish; with an empty object list
     * the listener builds nothing. The carousel and product discovery styles below follow the same
     * pattern.
     */
    private void applyStyleSlider(Bundle bundle, Context context, ObsalioPushObject pushObject, NotificationCompat.Builder mBuilder) {
        imageFetcher.fetchSliderPictures(pushObject.getPushStyle().getCarouselObjects(), new PushImageFetcher.AllCompletedListener() {
            @Override
            public void onCompleted() {
                if (pushObject.getPushStyle().getCarouselObjects().size() != 0) {
                    carouselBuilder.build(bundle, mBuilder);
                }
            }
        });
    }

    private void applyStyleCarousel(Bundle bundle, Context context, ObsalioPushObject pushObject, NotificationCompat.Builder mBuilder) {
        imageFetcher.fetchCarouselPictures(pushObject.getPushStyle().getCarouselObjects(), new PushImageFetcher.AllCompletedListener() {
            @Override
            public void onCompleted() {
                if (pushObject.getPushStyle().getCarouselObjects().size() != 0) {
                    carouselBuilder.build(bundle, mBuilder);
                }
            }
        });
    }

    private void applyStyleProductDiscovery(Bundle bundle, Context context, ObsalioPushObject pushObject, NotificationCompat.Builder mBuilder) {
        imageFetcher.fetchProductDiscoveryPictures(pushObject.getPushStyle().getCarouselObjects(), new PushImageFetcher.AllCompletedListener() {
            @Override
            public void onCompleted() {
                if (pushObject.getPushStyle().getCarouselObjects().size() != 0) {
                    carouselBuilder.build(bundle, mBuilder);
                }
            }
        });
    }

    private void applyStyleBanner(Context context, ObsalioPushObject pushObject, NotificationCompat.Builder mBuilder) {
        // The banner is a custom RemoteViews layout; each image slot and the text are filled only
        // when their value is present, so empty ones keep the layout's defaults.
        RemoteViews view = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.obsalio_banner_notification_item);

        final ObsalioPushStyle style = pushObject.getPushStyle();
        if (!TextUtils.isEmpty(style.getBackgroundImagePath())) {
            view.setImageViewBitmap(R.id.ivBanner, GlideUtil.loadImageBitmap(context, style.getBackgroundImagePath()));
        }

        if (!TextUtils.isEmpty(style.getLeftBannerImagePath())) {
            view.setImageViewBitmap(R.id.ivLeft, GlideUtil.loadImageBitmap(context, style.getLeftBannerImagePath()));
        }

        if (!TextUtils.isEmpty(style.getRightBannerImagePath())) {
            view.setImageViewBitmap(R.id.ivRight, GlideUtil.loadImageBitmap(context, style.getRightBannerImagePath()));
        }

        if (!TextUtils.isEmpty(style.getMiddleBannerImagePath())) {
            view.setImageViewBitmap(R.id.ivMiddle, GlideUtil.loadImageBitmap(context, style.getMiddleBannerImagePath()));
        }

        if (!TextUtils.isEmpty(style.getBannerText())) {
            view.setTextViewText(R.id.tvBanner, style.getBannerText());
        }

        if (!TextUtils.isEmpty(style.getTextColor())) {
            // Color.parseColor throws IllegalArgumentException for a string it can't parse.
            try {
                view.setInt(R.id.tvBanner, "setTextColor", Color.parseColor(style.getTextColor()));
            } catch (IllegalArgumentException ignored) {
                // An unrecognised color leaves the layout's own text color.
            }
        }

        // A font size of 0 means none is given, and the layout's text size stays.
        if (style.getTextFontSize() != 0) {
            view.setFloat(R.id.tvBanner, "setTextSize", style.getTextFontSize());
        }

        // Unlike the image-fetching styles, the banner is posted here directly.
        mBuilder.setContent(view);
        notifyManager(mBuilder);
    }

    private void applyStyleBigPicture(final Context context, final ObsalioPushStyle style, final NotificationCompat.Builder mBuilder) {
        final NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        // Passing null hides the large icon in the expanded view, so only the big picture shows
        // there.
        bigPictureStyle.bigLargeIcon((Bitmap) null);

        if (!TextUtils.isEmpty(style.getBigContentTitle())) {
            bigPictureStyle.setBigContentTitle(style.getBigContentTitle());
        }
        // The content text becomes the summary line only when the style has no sub text.
        if (TextUtils.isEmpty(style.getSubText())) {
            bigPictureStyle.setSummaryText(style.getContentText());
        }

        String imagePath = style.getBigPicturePath();
        imageFetcher.fetchBigPicture(imagePath, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // A failed download falls back to a big text notification, so the push is still
                // shown.
                Obsalio.logger().d("Push image cannot be downloaded. Simple text push will be shown!");
                applyStyleBigText(context, style, mBuilder);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                bigPictureStyle.bigPicture(resource);
                mBuilder.setStyle(bigPictureStyle);
                notifyManager(mBuilder);
                return false;
            }
        });
    }

    /**
     * The expanded text prefers the big content text and falls back to the short content text, and
     * the notification is posted at once.
     */
    final void applyStyleBigText(final Context context, final ObsalioPushStyle style, final NotificationCompat.Builder mBuilder) {
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        if (!TextUtils.isEmpty(style.getBigContentTitle())) {
            bigTextStyle.setBigContentTitle(style.getBigContentTitle());
        }

        if (!TextUtils.isEmpty(style.getBigContentText())) {
            bigTextStyle.bigText(style.getBigContentText());
        } else {
            bigTextStyle.bigText(style.getContentText());
        }

        mBuilder.setStyle(bigTextStyle);
        notifyManager(mBuilder);
    }

    /**
     * Uses the id stored in the builder's extras, or the counter's current value when none is
     * stored. Posting again with the same id replaces the notification already showing under it.
     */
    final void notifyManager(NotificationCompat.Builder notificationBuilder) {
        int notificationId = notificationBuilder.getExtras().getInt(
                ObsalioNotificationHelper.KEY_NOTIFICATION_ID, ObsalioNotificationHelper.NOTIFICATION_ID.get());
        notificationHelper.notifyNotification(notificationId, notificationBuilder.build());
    }
}
