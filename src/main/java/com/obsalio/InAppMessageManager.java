package com.obsalio;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Shows one in-app message over the current activity. Adding and removing the view is handed to
 * UIHandler on the main looper.
 */
class InAppMessageManager implements InAppMessageProvider {

    private final InAppMessageManager$UIHandler uiHandler;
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

        uiHandler = new InAppMessageManager$UIHandler(this, Looper.getMainLooper());
        scheduler = Executors.newSingleThreadScheduledExecutor();
        this.gson = gson;
    }

    @Override
    public void show(Context context, InAppMessage inAppMessage) {
        /* Drop the message if there is no current activity */
        if (stateManager.getCurrentActivity() == null) {
            return;
        }

        // Clears any message recorded in StateManager before the new view is created, so only the
        // latest one is tracked.
        stateManager.removeInAppMessage();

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
        // This is null until a view has reached one of the UIHandler callbacks.
        if (uiHandler.getInAppMessageView() == null) {
            return false;
        }
        return uiHandler.getInAppMessageView().isShown();
    }
}
