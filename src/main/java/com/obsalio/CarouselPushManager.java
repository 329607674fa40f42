/*
 * Turns a push Bundle into a custom expanded notification in one of three layouts: a slider
 * showing one image with next and previous actions, a carousel showing the current and next item,
 * or a product grid of up to six thumbnails. Both public build methods parse the bundle through
 * NotificationHelper and pass the result to a private build that switches on the style number. The
 * two-argument form also records its builder in notificationMap, so the one-argument form reuses
 * it for the same notification id. Each style loads images through GlideUtil, fills a RemoteViews,
 * adds broadcast PendingIntents that carry a target index back in the bundle, and posts through
 * notifyManager. Nothing is posted until image loading has finished.
 */
package com.obsalio;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telnedex.morhipo.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * This class creates push notification layout according to carousel push types.
 */
class CarouselPushManager implements CarouselBuilder {

    /**
     * Bundle key that holds the index of the item to show. getCarouselCurrentStartIndex reads it,
     * and getCarouselActionPendingIntent rewrites it for each action intent.
     */
    static String KEY_CAROUSEL_PUSH_START_INDEX = "key.carousel.start.index";
    /**
     * Lowest valid index. An index below it wraps to the last item, and an index past the end
     * wraps back to it.
     */
    static int CAROUSEL_PUSH_START_INDEX = 0;

    final Context context;
    private final NotificationHelper notificationHelper;
    /**
     * Maps a notification id to the builder passed to build(Bundle, Builder). Insertion order is
     * kept, and a second builder for the same id replaces the first.
     */
    private final Map<Integer, NotificationCompat.Builder> notificationMap;

    /**
     * Constructor for this CarouselPushManager object.
     */
    public CarouselPushManager(Context context, NotificationHelper notificationHelper) {
        this.context = context;
        this.notificationHelper = notificationHelper;
        notificationMap = new LinkedHashMap<>();
    }

    /**
     * This method creates push notification.
     *
     * @param bundle holds push information
     */
    @Override
    public void build(Bundle bundle) {
        // getInt yields 0 when the key is absent, so such a bundle is handled as notification 0.
        int notificationId = bundle.getInt("key.notification.id");

        // A null result stops the build, and no notification is posted.
        ObsalioPushObject pushObject = notificationHelper.createPushObjectFromBundle(bundle);
        if (pushObject == null) {
            return;
        }

        // Reuses the builder stored by build(Bundle, NotificationCompat.Builder) for this id. Otherwise a new one is made,
        // and it is not stored.
        if (notificationMap.containsKey(notificationId)) {
            NotificationCompat.Builder notificationBuilder = notificationMap.get(notificationId);
            build(bundle, pushObject, notificationBuilder);
        } else {
            NotificationCompat.Builder notificationBuilder = notificationHelper.createNotification(bundle, pushObject, notificationId);
            build(bundle, pushObject, notificationBuilder);
        }
    }

    /**
     * This method creates push notification.
     *
     * @param bundle              holds push information
     * @param notificationBuilder receives update from the action
     */
    @Override
    public void build(Bundle bundle, NotificationCompat.Builder notificationBuilder) {
        int notificationId = bundle.getInt("key.notification.id");
        ObsalioPushObject pushObject = notificationHelper.createPushObjectFromBundle(bundle);
        if (pushObject == null) {
            return;
        }

        // The builder is stored before building, so later build(Bundle) calls with this id find
        // and reuse it.
        notificationMap.put(notificationId, notificationBuilder);
        build(bundle, pushObject, notificationBuilder);
    }

    /**
     * This method detects style type as slider push, carousel or product discovery. Furthermore, builds the push notification
     *
     * @param bundle              holds push information
     * @param pushObject          holds push information
     * @param notificationBuilder creates notification
     */
    private void build(Bundle bundle, ObsalioPushObject pushObject, NotificationCompat.Builder notificationBuilder) {

        // 2: slider, 3: carousel, 4: product discovery
        switch (pushObject.getPushStyle().getPushStyle()) {
            case 2:
                applySliderPushStyle(bundle, pushObject, notificationBuilder);
                break;
            case 3:
                applyCarouselPushStyle(bundle, pushObject, notificationBuilder);
                break;
            case 4:
                applyProductDiscoveryPushStyle(bundle, pushObject, notificationBuilder);
                break;
            // Any other style number posts nothing from this class.
            default:
                break;
        }
    }

    /**
     * This method sets and models the notification layout as slider push.
     *
     * @param bundle              holds push information
     * @param pushObject          holds push information
     * @param notificationBuilder creates notification
     */
    private void applySliderPushStyle(Bundle bundle, ObsalioPushObject pushObject, final NotificationCompat.Builder notificationBuilder) {
        ObsalioPushStyle pushStyle = pushObject.getPushStyle();
        // For a non-empty list this index always lies within the list bounds.
        int currentIndex = getCarouselCurrentStartIndex(bundle, pushStyle);
        int notificationId = bundle.getInt("key.notification.id");
        ObsalioCarouselObject currentCarouselObject = pushStyle.getCarouselObjects().get(currentIndex);

        final RemoteViews notificationLayoutExpanded = new RemoteViews(
                context.getApplicationContext().getPackageName(),
                R.layout.obsalio_slider_notification_item);

        notificationLayoutExpanded.setImageViewResource(R.id.ivAppIcon, ObsalioUtils.getSmallIconId(context, pushStyle.getSmallIconName()));

        // When the style's title is empty, the application title is shown instead.
        if (!TextUtils.isEmpty(pushStyle.getContentTitle())) {
            notificationLayoutExpanded.setTextViewText(R.id.tvTitle, pushStyle.getContentTitle());
        } else {
            notificationLayoutExpanded.setTextViewText(R.id.tvTitle, ObsalioUtils.getApplicationTitle(context));
        }

        notificationLayoutExpanded.setTextViewText(R.id.tvContent, pushStyle.getContentText());
        // Next and previous pass the raw neighbour index, which may be -1 or equal to the list
        // size. With 3 items at index 2, next carries 3; when that bundle comes back to build,
        // getCarouselCurrentStartIndex turns it into 0. Each call also writes its index into
        // bundle, so after these three calls bundle holds currentIndex.
        notificationLayoutExpanded.setOnClickPendingIntent(R.id.ivNext, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.NEXT", currentIndex + 1));
        notificationLayoutExpanded.setOnClickPendingIntent(R.id.ivPrev, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.PREV", currentIndex - 1));
        notificationLayoutExpanded.setOnClickPendingIntent(R.id.ivImage, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.OPEN", currentIndex));

        // The notification is posted only from onResourceReady, so a failed download posts
        // nothing. Both callbacks return false, so Glide still delivers the result to its target
        // as usual. The image is requested at 344 by 192.
        GlideUtil.downloadImageWithListener(context, currentCarouselObject.getPicturePath(),
                new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        notificationLayoutExpanded.setImageViewBitmap(R.id.ivImage, resource);
                        notifyManager(notificationLayoutExpanded, notificationBuilder, notificationId);
                        return false;
                    }
                }, 344, 192);
    }

    /**
     * This method sets and models the notification layout as carousel push.
     *
     * @param bundle              holds push information
     * @param pushObject          holds push information
     * @param notificationBuilder creates notification
     */
    @SuppressLint("StaticFieldLeak")
    private void applyCarouselPushStyle(Bundle bundle, ObsalioPushObject pushObject, final NotificationCompat.Builder notificationBuilder) {
        ObsalioPushStyle pushStyle = pushObject.getPushStyle();
        // The index is kept in a one-element array that the AsyncTask callbacks read. It is not
        // changed after this line.
        final int[] currentIndex = new int[]{getCarouselCurrentStartIndex(bundle, pushStyle)};
        int notificationId = bundle.getInt("key.notification.id");

        final ObsalioCarouselObject currentCarouselObject = pushStyle.getCarouselObjects().get(currentIndex[0]);
        final RemoteViews notificationLayout = new RemoteViews(
                context.getApplicationContext().getPackageName(),
                R.layout.obsalio_carousel_notification_item);

        // The next index wraps past the end. With 4 items and current index 3, nextIndex is (3 +
        // 1) % 4 = 0. With a single item, the next item is the current one again.
        final int nextIndex = (currentIndex[0] + 1) % pushStyle.getCarouselObjects().size();
        final ObsalioCarouselObject nextCarouselObject = pushStyle.getCarouselObjects().get(nextIndex);

        // Both images load on a background thread in doInBackground. onPostExecute then fills the
        // layout and posts on the main thread.
        new AsyncTask<Void, Void, ArrayList<Bitmap>>() {
            @Override
            protected ArrayList<Bitmap> doInBackground(Void... voids) {
                ArrayList<Bitmap> bitmapList = new ArrayList<>();

                Bitmap currentItemImage = GlideUtil.loadImageBitmap(context, currentCarouselObject.getPicturePath(), 206, 192);
                Bitmap nextItemImage = GlideUtil.loadImageBitmap(context, pushStyle.getCarouselObjects().get(nextIndex).getPicturePath(), 206, 192);

                // The order matters: onPostExecute reads the current image from position 0 and the
                // next image from position 1.
                bitmapList.add(currentItemImage);
                bitmapList.add(nextItemImage);

                return bitmapList;
            }

            @Override
            protected void onPostExecute(ArrayList<Bitmap> images) {
                super.onPostExecute(images);

                notificationLayout.setImageViewBitmap(R.id.ivImageCurrent, images.get(0));
                // A title or content view keeps its layout default when the item's text is empty.
                if (!TextUtils.isEmpty(currentCarouselObject.getContextTitle()))
                    notificationLayout.setTextViewText(R.id.tvTitleCurrent, currentCarouselObject.getContextTitle());
                if (!TextUtils.isEmpty(currentCarouselObject.getContextText()))
                    notificationLayout.setTextViewText(R.id.tvContentCurrent, currentCarouselObject.getContextText());

                notificationLayout.setImageViewBitmap(R.id.ivImageNext, images.get(1));
                if (!TextUtils.isEmpty(nextCarouselObject.getContextTitle()))
                    notificationLayout.setTextViewText(R.id.tvTitleNext, nextCarouselObject.getContextTitle());
                if (!TextUtils.isEmpty(nextCarouselObject.getContextText()))
                    notificationLayout.setTextViewText(R.id.tvContentNext, nextCarouselObject.getContextText());

                // Next and previous carry unwrapped indices, as in the slider style. The two image
                // clicks open different items: the current one with currentIndex[0] and the second
                // with nextIndex.
                notificationLayout.setOnClickPendingIntent(R.id.ivNext, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.NEXT", currentIndex[0] + 1));
                notificationLayout.setOnClickPendingIntent(R.id.ivPrev, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.PREV", currentIndex[0] - 1));
                notificationLayout.setOnClickPendingIntent(R.id.ivImageCurrent, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.OPEN", currentIndex[0]));
                notificationLayout.setOnClickPendingIntent(R.id.ivImageNext, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.OPEN", nextIndex));
                notifyManager(notificationLayout, notificationBuilder, notificationId);
                images.clear();
            }
        }.execute();
    }

    /**
     * This method sets and models the notification layout as product discovery push.
     *
     * @param bundle              holds push information
     * @param pushObject          holds push information
     * @param notificationBuilder creates notification
     */
    @SuppressLint("StaticFieldLeak")
    private void applyProductDiscoveryPushStyle(Bundle bundle, ObsalioPushObject pushObject, final NotificationCompat.Builder notificationBuilder) {
        final ObsalioPushStyle pushStyle = pushObject.getPushStyle();
        final int currentIndex = getCarouselCurrentStartIndex(bundle, pushStyle);
        int notificationId = bundle.getInt("key.notification.id");

        final RemoteViews notificationLayout = new RemoteViews(
                context.getApplicationContext().getPackageName(),
                R.layout.obsalio_product_discovery_notification_item);

        // Clears the thumbnail container so that it shows only the thumbnails added below.
        notificationLayout.removeAllViews(R.id.glThumps);

        // At most six items are shown: 9 items give 6 and 4 items give 4. Only the first
        // thumbCount items are loaded and drawn.
        final int thumbCount = pushStyle.getCarouselObjects().size() >= 6 ? 6 : pushStyle.getCarouselObjects().size();

        new AsyncTask<Void, Void, ArrayList<Bitmap>>() {
            @Override
            protected ArrayList<Bitmap> doInBackground(Void... voids) {
                ArrayList<Bitmap> bitmapList = new ArrayList<>();

                // One bitmap is added per item, in order, so bitmaps.get(i) in onPostExecute
                // belongs to item i.
                for (int i = 0; i < thumbCount; i++) {
                    Bitmap itemImage = GlideUtil.loadImageBitmap(context, pushStyle.getCarouselObjects().get(i).getPicturePath(), 172, 256);
                    bitmapList.add(itemImage);
                }
                return bitmapList;
            }

            @Override
            protected void onPostExecute(ArrayList<Bitmap> bitmaps) {
                super.onPostExecute(bitmaps);

                // Only the item at currentIndex fills the main image, texts and button and gets an
                // active thumbnail; every other item gets an inactive one. When currentIndex is 6
                // or more, no iteration matches it. The main area then keeps its layout defaults
                // and every thumbnail is inactive.
                for (int i = 0; i < thumbCount; i++) {
                    ObsalioCarouselObject obsalioCarouselObject = pushStyle.getCarouselObjects().get(i);
                    if (i == currentIndex) {
                        // A null bitmap leaves the main image as the layout set it.
                        // createProductDiscoveryThumpItem skips a null image in the same way.
                        if (bitmaps.get(i) != null)
                            notificationLayout.setImageViewBitmap(R.id.ivImage, bitmaps.get(i));

                        if (!TextUtils.isEmpty(obsalioCarouselObject.getContextTitle()))
                            notificationLayout.setTextViewText(R.id.tvTitle, obsalioCarouselObject.getContextTitle());

                        if (!TextUtils.isEmpty(obsalioCarouselObject.getContextText()))
                            notificationLayout.setTextViewText(R.id.tvContent, obsalioCarouselObject.getContextText());

                        if (!TextUtils.isEmpty(obsalioCarouselObject.getButtonText()))
                            notificationLayout.setTextViewText(R.id.tvBuy, obsalioCarouselObject.getButtonText());

                        if (!TextUtils.isEmpty(obsalioCarouselObject.getButtonBackgroundColor())) {
                            try {
                                notificationLayout.setInt(R.id.tvBuy, "setBackgroundColor", Color.parseColor(obsalioCarouselObject.getButtonBackgroundColor()));
                            } catch (IllegalArgumentException ignored) {
                                // An unrecognised color leaves the layout's own background.
                            }
                        }

                        // The main image and the buy area both broadcast OPEN for this item.
                        notificationLayout.setOnClickPendingIntent(R.id.ivImage, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.OPEN", i));
                        notificationLayout.setOnClickPendingIntent(R.id.rlBuy, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.OPEN", i));
                        // Each thumbnail call rewrites the bundle's start index through
                        // getCarouselActionPendingIntent. currentIndex was read before the loop,
                        // so the choice of active item does not change.
                        notificationLayout.addView(R.id.glThumps, createProductDiscoveryThumpItem(bundle, bitmaps.get(i), i, true));
                    } else {
                        notificationLayout.addView(R.id.glThumps, createProductDiscoveryThumpItem(bundle, bitmaps.get(i), i, false));
                    }
                }

                notifyManager(notificationLayout, notificationBuilder, notificationId);
                bitmaps.clear();
            }
        }.execute();
    }

    /**
     * This method creates a product discovery thump item view with the given image.
     *
     * @param bundle     holds push information
     * @param firstImage image of the item, may be null
     * @param index      of the current item
     * @param active     boolean parameter for checking item will be active or not
     */
    final RemoteViews createProductDiscoveryThumpItem(Bundle bundle, Bitmap firstImage, int index, boolean active) {
        RemoteViews thumpItemLayout = new RemoteViews(context.getPackageName(), R.layout.obsalio_product_discovery_notification_thump_item);

        // Only the corner views differ between active and inactive thumbnails, and they mark the
        // selected one.
        if (active) {
            thumpItemLayout.setInt(R.id.flLeftCorner, "setBackgroundColor", Color.parseColor("#C1C1C1"));
            thumpItemLayout.setInt(R.id.flRightCorner, "setBackgroundColor", Color.parseColor("#C1C1C1"));
        } else {
            thumpItemLayout.setInt(R.id.flLeftCorner, "setBackgroundColor", Color.TRANSPARENT);
            thumpItemLayout.setInt(R.id.flRightCorner, "setBackgroundColor", Color.TRANSPARENT);
        }

        if (firstImage != null)
            thumpItemLayout.setImageViewBitmap(R.id.ivItemImage, firstImage);
        // Thumbnail clicks broadcast ITEM with the thumbnail's own index, while the main image and
        // buy area use OPEN.
        thumpItemLayout.setOnClickPendingIntent(R.id.ivItemImage, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.ITEM", index));
        return thumpItemLayout;
    }

    /**
     * This method decides carousel current index.
     *
     * @param bundle   holds push information
     * @param pushStyle notification style is either slider push, carousel or product discovery
     */
    private int getCarouselCurrentStartIndex(Bundle bundle, ObsalioPushStyle pushStyle) {
        // A missing key reads as 0. With 5 items, -1 becomes 4, 5 becomes 0, 7 also becomes 0
        // rather than 2, and 3 stays 3.
        int currentIndex = bundle.getInt(KEY_CAROUSEL_PUSH_START_INDEX);
        if (currentIndex < CAROUSEL_PUSH_START_INDEX) {
            return pushStyle.getCarouselObjects().size() - 1;
        }

        if (currentIndex >= pushStyle.getCarouselObjects().size()) {
            return CAROUSEL_PUSH_START_INDEX;
        }

        return currentIndex;
    }

    /**
     * This method creates a broadcast pending intent for the given carousel action.
     *
     * @param bundle holds push information
     * @param action that state
     * @param index  of the current item
     */
    final PendingIntent getCarouselActionPendingIntent(Bundle bundle, String action, int index) {
        Intent intent = new Intent(action);
        // This writes into the caller's bundle, so after the call the bundle holds this index.
        // putExtras copies the mappings, so each intent keeps the index it was built with.
        bundle.putInt(KEY_CAROUSEL_PUSH_START_INDEX, index);
        intent.putExtras(bundle);
        // Limiting the intent to this app's package means the broadcast reaches only receivers in
        // it.
        intent.setPackage(context.getPackageName());

        // A random request code makes it unlikely that two intents with the same action and
        // package, such as the two OPEN clicks in the carousel, resolve to one PendingIntent. If
        // they did, FLAG_UPDATE_CURRENT would replace the earlier extras, and both clicks would
        // carry the last index.
        return PendingIntent.getBroadcast(context, new Random().nextInt(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * This method builds the notification from the given builder and posts it.
     *
     * @param notificationLayout  remote views of the notification
     * @param notificationBuilder creates notification
     * @param notificationId      that created
     */
    final void notifyManager(RemoteViews notificationLayout, NotificationCompat.Builder notificationBuilder, int notificationId) {
        // Calls setOnlyAlertOnce(true) only while a notification with this id is still active.
        if (notificationHelper.isNotificationActive(notificationId)) {
            // A builder reused from notificationMap keeps this flag for every later post under the
            // same id.
            notificationBuilder.setOnlyAlertOnce(true);
        }
        Notification notification = notificationBuilder.build();
        // The layout becomes the expanded view of the Notification returned by build().
        notification.bigContentView = notificationLayout;
        notificationHelper.notifyNotification(notificationId, notification);
    }
}
