/*
 * Keeps the SDK's persistent settings and ids under fixed obs_ keys in a Storage, and tracks the
 * resumed activity and whether any activity is started through the application's lifecycle
 * callbacks. Objects such as the app config, popup and in-app message are stored as JSON written
 * and read with the given Gson. Stored values are read back from Storage on each call rather than
 * held in fields. The constructor registers the callbacks, so getCurrentActivity and
 * isAppOnForeground only reflect activity changes after construction.
 */
package com.obsalio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * Persistent state of the SDK in Storage, plus the current activity and foreground state taken
 * from the application's activity callbacks.
 */
class StateManager implements Application.ActivityLifecycleCallbacks {

    private static final String KEY_BASE_URL = "obs_base_url";
    private static final String KEY_API_KEY = "obs_api_key";
    private static final String KEY_INSTALLATION_ID = "obs_installation_id";
    private static final String KEY_GCM_SENDER_ID = "obs_gcm_sender_id";
    private static final String KEY_GCM_TOKEN = "obs_gcm_token";
    private static final String KEY_ALARM_REQUEST_CODE = "obs_alarm_request_code";
    /**
     * A prefix: the notification source number is appended, so source 3 is kept under
     * obs_notification_state_3.
     */
    private static final String KEY_NOTIFICATION_STATE = "obs_notification_state_";
    private static final String KEY_LAST_SHOWN_PUSH_ID = "obs_last_shown_push_id";
    private static final String KEY_PUSH_ID = "obs_push_id";
    private static final String KEY_PUSH_INSTANCE_ID = "obs_push_instance_id";
    private static final String KEY_APP_CONFIG = "obs_app_config";
    private static final String KEY_POPUP = "obs_popup";
    private static final String KEY_IN_APP_MESSAGE = "obs_in_app_message";
    private static final String KEY_HAS_CONTROLLER_GEOFENCE = "obs_has_controller_geofence";
    private static final String KEY_LAST_GEO_LOCATION = "obs_last_geo_location";
    private static final String KEY_ALLOW_UI_PRESENTATION = "obs_allow_ui_presentation";
    private static final String KEY_HIDE_WEB_VIEW_PROGRESS_BAR = "obs_hide_web_view_progress_bar";

    private final Storage storage;
    private final Gson gson;

    /**
     * Weak, so a remembered activity can still be garbage collected; it starts empty, so
     * getCurrentActivity returns null before any resume.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped; a value above zero means some
     * activity is visible.
     */
    private int startedActivityCount;

    StateManager(Context context, Storage storage, Gson gson) {
        this.storage = storage;
        this.gson = gson;
        Context applicationContext = context.getApplicationContext();
        // Callbacks can only be registered on an Application; with any other context the activity
        // tracking keeps its initial values.
        if (applicationContext instanceof Application) {
            ((Application) applicationContext).registerActivityLifecycleCallbacks(this);
        }
    }

    String getBaseUrl() {
        return storage.getString(KEY_BASE_URL, null);
    }

    void putBaseUrl(String baseUrl) {
        storage.putString(KEY_BASE_URL, baseUrl);
    }

    String getApiKey() {
        return storage.getString(KEY_API_KEY, null);
    }

    void putApiKey(String apiKey) {
        storage.putString(KEY_API_KEY, apiKey);
    }

    /**
     * Made once and kept, so the server can tell this installation apart.
     */
    synchronized String getInstallationId() {
        // Synchronized so two first callers cannot each create and store a different id. A missing
        // or empty stored value leads to a new random UUID, which later calls then read back.
        String installationId = storage.getString(KEY_INSTALLATION_ID, null);
        if (TextUtils.isEmpty(installationId)) {
            installationId = UUID.randomUUID().toString();
            storage.putString(KEY_INSTALLATION_ID, installationId);
        }
        return installationId;
    }

    String getGcmSenderId() {
        return storage.getString(KEY_GCM_SENDER_ID, null);
    }

    void putGcmSenderId(String gcmSenderId) {
        storage.putString(KEY_GCM_SENDER_ID, gcmSenderId);
    }

    String getGcmToken() {
        return storage.getString(KEY_GCM_TOKEN, null);
    }

    void putGcmToken(String gcmToken) {
        storage.putString(KEY_GCM_TOKEN, gcmToken);
    }

    /**
     * Empty until an alarm has been set.
     */
    String getAlarmRequestCode() {
        return storage.getString(KEY_ALARM_REQUEST_CODE, null);
    }

    void putAlarmRequestCode(int requestCode) {
        // Stored as text, so getAlarmRequestCode returns "42" for request code 42.
        storage.putString(KEY_ALARM_REQUEST_CODE, String.valueOf(requestCode));
    }

    /**
     * Every source counts as enabled until it is turned off.
     */
    boolean getNotificationState(int source) {
        return storage.getBoolean(KEY_NOTIFICATION_STATE + source, true);
    }

    void putNotificationState(int source, boolean enabled) {
        storage.putBoolean(KEY_NOTIFICATION_STATE + source, enabled);
    }

    String getLastShownPushId() {
        return storage.getString(KEY_LAST_SHOWN_PUSH_ID, null);
    }

    void putLastShownPushId(String pushId) {
        storage.putString(KEY_LAST_SHOWN_PUSH_ID, pushId);
    }

    /**
     * The last push the user got or opened.
     */
    void updatePushIdAndPushInstanceId(String pushId, String pushInstanceId) {
        storage.putString(KEY_PUSH_ID, pushId);
        storage.putString(KEY_PUSH_INSTANCE_ID, pushInstanceId);
    }

    /**
     * Never null; before the first config arrives an empty config is returned.
     */
    AppConfig getAppConfig() {
        AppConfig appConfig = null;
        String json = storage.getString(KEY_APP_CONFIG, null);
        // An absent or empty value skips parsing. A value Gson cannot parse is logged and treated
        // as absent, so callers still get a usable AppConfig.
        if (!TextUtils.isEmpty(json)) {
            try {
                appConfig = gson.fromJson(json, AppConfig.class);
            } catch (Exception e) {
                Obsalio.logger().d("Stored app config cannot be read.");
            }
        }
        return appConfig == null ? new AppConfig() : appConfig;
    }

    void putAppConfig(AppConfig appConfig) {
        storage.putString(KEY_APP_CONFIG, gson.toJson(appConfig));
    }

    int getAppConfigVersion() {
        // Parses the stored config on every call; with nothing stored, this is the version of a
        // fresh AppConfig.
        return getAppConfig().getVersion();
    }

    void putPopup(Popup popup) {
        storage.putString(KEY_POPUP, gson.toJson(popup));
    }

    /**
     * Null when no popup is stored or the stored one has expired.
     */
    Popup getPopup() {
        String json = storage.getString(KEY_POPUP, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Popup popup = gson.fromJson(json, Popup.class);
        // An expired popup stays in storage; it is only filtered out here, on each read.
        return popup == null || popup.isExpired() ? null : popup;
    }

    void putInAppMessage(InAppMessage inAppMessage) {
        storage.putString(KEY_IN_APP_MESSAGE, gson.toJson(inAppMessage));
    }

    void removeInAppMessage() {
        storage.remove(KEY_IN_APP_MESSAGE);
    }

    boolean getHasControllerGeofence() {
        return storage.getBoolean(KEY_HAS_CONTROLLER_GEOFENCE, false);
    }

    void putHasControllerGeofence(boolean hasControllerGeofence) {
        storage.putBoolean(KEY_HAS_CONTROLLER_GEOFENCE, hasControllerGeofence);
    }

    void setLastGeoLocation(String latLon) {
        storage.putString(KEY_LAST_GEO_LOCATION, latLon);
    }

    boolean isAllowUIPresentation() {
        // UI presentation counts as allowed until the key is set to false.
        return storage.getBoolean(KEY_ALLOW_UI_PRESENTATION, true);
    }

    boolean shouldHideProgressbarForWebView() {
        // The progress bar is shown unless the key is set to true.
        return storage.getBoolean(KEY_HIDE_WEB_VIEW_PROGRESS_BAR, false);
    }

    Activity getCurrentActivity() {
        return currentActivity.get();
    }

    boolean isAppOnForeground() {
        // For example, two activities started and one stopped leaves 1, so the app still counts as
        // in the foreground.
        return startedActivityCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Replaced on each resume, so the last resumed activity is the current one.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only when the pausing activity is the one held, so a pause of some other
        // activity does not drop the current one.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
