/*
 * Shows in-app messages over the current activity and removes them later. show first calls the
 * state manager's removeInAppMessage, then builds an InAppMessageView whose visibility listener is
 * the shared UIHandler. That handler records the view it was given, posts add and remove work to
 * the main looper, reports shown, dismissed and opened events through the request sender, and
 * broadcasts the message as JSON to the app's own package. A single-thread scheduler queues each
 * timed removal.
 */
package com.obsalio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One UIHandler and one scheduler serve every message this manager shows, so the handler's
 * recorded view is always the last one reported to it.
 */
class InAppMessageManager implements InAppMessageProvider {

    private final UIHandler uiHandler;
    private final ImageFetcher imageFetcher;

    final RequestSender requestSender;
    final ScheduledExecutorService scheduler;
    final StateManager stateManager;
    final ActionPerformer actionPerformer;
    final Gson gson;

    InAppMessageManager(
            ActionPerformer actionPerformer,
            RequestSender requestSender,
            StateManager stateManager,
            ImageFetcher imageFetcher,
            Gson gson) {
        this.actionPerformer = actionPerformer;
        this.requestSender = requestSender;
        this.stateManager = stateManager;
        this.imageFetcher = imageFetcher;

        uiHandler = new UIHandler(this, Looper.getMainLooper());
        // One worker thread: timed removals run here in order of their due time and only post
        // messages, never touching views.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        this.gson = gson;
    }

    @Override
    public void show(Context context, InAppMessage inAppMessage) {
        /* Drop the message if there is no current activity */
        if (stateManager.getCurrentActivity() == null) {
            return;
        }

        // Called before the new view exists, so any earlier message is dropped before the new one
        // is built.
        stateManager.removeInAppMessage();

        // The handler is passed as the view's visibility listener; the view is recorded and added
        // only when onShown fires.
        InAppMessageView inAppMessageView = new InAppMessageView(
                context,
                inAppMessage,
                imageFetcher,
                uiHandler,
                stateManager.getCurrentActivity());
        inAppMessageView.inflate();
    }

    @Override
    public boolean isShown() {
        // Returns false until a message has been reported, because the handler has no view before
        // then; after that it asks the last recorded view.
        if (uiHandler.getInAppMessageView() == null) {
            return false;
        }
        return uiHandler.getInAppMessageView().isShown();
    }

    /**
     * Runs on the main looper, so view add and remove happen on the UI thread. After a message's time
     * to live, the scheduler hands it the removal of that message's own view.
     */
    static class UIHandler extends Handler implements InAppMessageView.OnVisibilityChangedListener, Callable<InAppMessageView> {

        /**
         * What codes for this handler: ADD_VIEW adds the recorded view, and REMOVE_VIEW removes
         * msg.obj when it is a view, or else the recorded view.
         */
        private static final int ADD_VIEW = 0;
        private static final int REMOVE_VIEW = 1;

        /**
         * Last view reported through a callback; it is read by addView, by call and by a
         * REMOVE_VIEW that carries no view.
         */
        private InAppMessageView inAppMessageView;
        final InAppMessageManager manager;

        UIHandler(InAppMessageManager manager, Looper looper) {
            super(looper);
            this.manager = manager;
        }

        InAppMessageView getInAppMessageView() {
            return inAppMessageView;
        }

        void setInAppMessageView(InAppMessageView inAppMessageView) {
            this.inAppMessageView = inAppMessageView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_VIEW:
                    addView();
                    break;
                case REMOVE_VIEW:
                    // A timed removal carries its view in msg.obj and removes that exact view,
                    // even if a newer message has since replaced the field.
                    removeView(msg.obj instanceof InAppMessageView ? (InAppMessageView) msg.obj : inAppMessageView);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onShown(InAppMessageView view, InAppMessage inAppMessage) {
            /* View is inflated and ready to show */
            setInAppMessageView(view);
            // The field is set before ADD_VIEW is posted, so addView on the main looper picks up
            // this view.
            sendEmptyMessage(ADD_VIEW);

            /* Schedule the removal of this view; a message with no time to live stays until it is closed */
            if (inAppMessage.getTimeToLive() != null) {
                // Example: a time to live of 5 runs this task 5 seconds later on the scheduler
                // thread, which only posts REMOVE_VIEW naming this view.
                manager.scheduler.schedule(() -> {
                    obtainMessage(REMOVE_VIEW, view).sendToTarget();
                    return view;
                }, inAppMessage.getTimeToLive().longValue(), TimeUnit.SECONDS);
            }

            // Events are sent only for messages with a non-empty id; messages without one still
            // trigger the broadcast below.
            if (!TextUtils.isEmpty(inAppMessage.getId())) {
                manager.stateManager.updatePushIdAndPushInstanceId(inAppMessage.getId(), inAppMessage.getInstanceId());
                manager.requestSender.sendRequestEvent(new EventPopupShown(inAppMessage.getId(), inAppMessage.getInstanceId()));
            }

            sendActionBroadcast(view.getContext(), "com.obsalio.inapp.intent.SHOWN", inAppMessage);
        }

        @Override
        public void onDismiss(InAppMessageView view, InAppMessage inAppMessage) {
            /* User dismissed the view */
            setInAppMessageView(view);

            // Sends no view in the message, so the removal falls back to the recorded field that
            // was just set.
            sendEmptyMessage(REMOVE_VIEW);

            if (!TextUtils.isEmpty(inAppMessage.getId())) {
                manager.requestSender.sendRequestEvent(new EventPopupDismiss(inAppMessage.getId(), inAppMessage.getInstanceId()));
            }

            sendActionBroadcast(view.getContext(), "com.obsalio.inapp.intent.DISMISSED", inAppMessage);
        }

        @Override
        public void onOpen(InAppMessageView view, InAppMessage inAppMessage) {
            /* User opened the view, perform its action */
            setInAppMessageView(view);

            // Removal is queued first; the action then runs right away on the calling thread,
            // before the view is removed on the main looper.
            sendEmptyMessage(REMOVE_VIEW);
            manager.actionPerformer.performAction(view.getContext(), inAppMessage.getAction());

            if (!TextUtils.isEmpty(inAppMessage.getId())) {
                // An open is reported with the message id only, unlike shown and dismissed, which
                // also carry the instance id.
                manager.requestSender.sendRequestEvent(new EventPushOpen(inAppMessage.getId()));
            }

            sendActionBroadcast(view.getContext(), "com.obsalio.inapp.intent.OPENED", inAppMessage);
        }

        @Override
        public InAppMessageView call() throws Exception {
            // Only queues the removal of the current view. The returned view may still be attached
            // when it is returned. A timed removal names its own view instead (see onShown).
            sendEmptyMessage(REMOVE_VIEW);
            /* Return the inAppMessage view to check if it is closed */
            return inAppMessageView;
        }

        private void addView() {
            try {
                // Reads the activity that is current at add time. Any exception, such as no
                // current activity, is logged and the view is not added.
                View decorView = manager.stateManager.getCurrentActivity().findViewById(android.R.id.content);
                if (decorView instanceof ViewGroup) {
                    /* Store the host activity to remove this view from the activity later */
                    inAppMessageView.setTag(manager.stateManager.getCurrentActivity());
                    ((ViewGroup) decorView).addView(inAppMessageView, inAppMessageView.generateLayoutParams());
                }
            } catch (Exception ignored) {
                Obsalio.logger().d("Add InAppMessageView failed.");
            }
        }

        private void removeView(InAppMessageView inAppMessageView) {
            try {
                // The host comes from the tag set in addView; a view that was never added has no
                // tag, so the call throws and is only logged.
                View decorView = ((Activity) inAppMessageView.getTag()).findViewById(android.R.id.content);
                if (decorView instanceof ViewGroup) {
                    ((ViewGroup) decorView).removeView(inAppMessageView);
                }
            } catch (Exception ignored) {
                Obsalio.logger().d("Remove InAppMessageView failed.");
            }
        }

        /**
         * setPackage limits delivery to receivers in the app's own package; the message is sent as
         * Gson JSON under the inappmsgkey extra.
         */
        private void sendActionBroadcast(Context context, String action, InAppMessage inAppMessage) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(action);
            intent.putExtra("inappmsgkey", manager.gson.toJson(inAppMessage));
            intent.putExtras(bundle);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
