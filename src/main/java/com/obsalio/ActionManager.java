package com.obsalio;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Runs actions. The action's "aty" picks what happens:
 * 1 opens its "url" (a web address or deep link) with ACTION_VIEW;
 * 2, 3 and 4 show its web content ("url" or "html") in the popup, the plain and the full-screen
 * web view activity;
 * anything else, or no action, opens the app.
 */
class ActionManager implements ActionPerformer {

    static final int ACTION_TYPE_OPEN_URL = 1;
    static final int ACTION_TYPE_WEB_POPUP = 2;
    static final int ACTION_TYPE_WEB_VIEW = 3;
    static final int ACTION_TYPE_WEB_FULL_SCREEN = 4;

    private final StateManager stateManager;
    private final EventSender eventSender;

    ActionManager(StateManager stateManager, EventSender eventSender) {
        this.stateManager = stateManager;
        this.eventSender = eventSender;
    }

    @Override
    public void performAction(Context context, JsonObject action) {
        int actionType = 0;
        if (action != null) {
            JsonElement type = action.get("aty");
            if (type != null && !type.isJsonNull()) {
                actionType = type.getAsInt();
            }
        }

        switch (actionType) {
            case ACTION_TYPE_OPEN_URL:
                openUrl(context, action);
                break;
            case ACTION_TYPE_WEB_POPUP:
                showWebContent(context, action, ObsalioActivityWebViewPopup.class);
                break;
            case ACTION_TYPE_WEB_VIEW:
                showWebContent(context, action, ObsalioActivityWebView.class);
                break;
            case ACTION_TYPE_WEB_FULL_SCREEN:
                showWebContent(context, action, ObsalioActivityWebViewFullScreen.class);
                break;
            default:
                openApp(context);
                break;
        }
    }

    private void openUrl(Context context, JsonObject action) {
        JsonElement url = action.get("url");
        if (url == null || url.isJsonNull()) {
            openApp(context);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.getAsString()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Obsalio.logger().d("No activity found for url " + url.getAsString());
        }
    }

    /**
     * The web activities show the stored popup. A popup push is already stored with its id; any
     * other action is stored as a popup without an id.
     */
    private void showWebContent(Context context, JsonObject action, Class<?> activityClass) {
        Popup popup = stateManager.getPopup();
        if (popup == null || !action.equals(popup.getAction())) {
            stateManager.putPopup(new Popup(null, null, action, null));
        }
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void openApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
