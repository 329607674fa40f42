package com.obsalio;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Entry point of the SDK. init builds the object graph that the receivers, services and
 * activities reach through getObsalioComponent.
 */
public class Obsalio implements NetworkManager.OnNetworkResponseListener {

    private static final ObsalioLogger LOGGER = new ObsalioLogger();

    private static volatile ObsalioDaggerComponent obsalioComponent;

    private final Context context;

    Obsalio(Context context) {
        this.context = context;
    }

    /**
     * Call once from the application class. Requests go to baseUrl with apiKey; push registers
     * for gcmSenderId when it is not empty. Requests stored offline are sent again.
     */
    public static void init(Context context, String gcmSenderId, String baseUrl, String apiKey) {
        Context applicationContext = context.getApplicationContext();
        obsalioComponent = DaggerObsalioDaggerComponent.builder()
                .obsalioDaggerModule(new ObsalioDaggerModule(applicationContext))
                .build();

        StateManager stateManager = obsalioComponent.stateManager();
        stateManager.putBaseUrl(baseUrl);
        stateManager.putApiKey(apiKey);

        obsalioComponent.networkManager().sendPendingRequests();
        obsalioComponent.requestSender().sendRequestAppConfig();
        if (!TextUtils.isEmpty(gcmSenderId)) {
            obsalioComponent.pushManager().registerPush(applicationContext, gcmSenderId);
        }
        obsalioComponent.locationManager().performOperations(applicationContext, true);
    }

    static ObsalioLogger logger() {
        return LOGGER;
    }

    /**
     * Null until init has run.
     */
    static ObsalioDaggerComponent getObsalioComponent() {
        return obsalioComponent;
    }

    /**
     * Loads the stored popup's web content into the web view: the action's "url" if it has one,
     * otherwise its "html".
     */
    static void handleWebContent(WebView webView) {
        if (obsalioComponent == null) {
            return;
        }
        Popup popup = obsalioComponent.stateManager().getPopup();
        if (popup == null || popup.getAction() == null) {
            logger().d("No web content to show.");
            return;
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());

        JsonObject action = popup.getAction();
        JsonElement url = action.get("url");
        JsonElement html = action.get("html");
        if (url != null && !url.isJsonNull()) {
            webView.loadUrl(url.getAsString());
        } else if (html != null && !html.isJsonNull()) {
            webView.loadDataWithBaseURL(null, html.getAsString(), "text/html", "UTF-8", null);
        }
    }

    /**
     * A new app config is stored and location monitoring follows it.
     */
    @Override
    public void onNetworkResponse(RequestBase request, String response, ObsalioError error) {
        if (!(request instanceof RequestAppConfig) || error != null || TextUtils.isEmpty(response)) {
            return;
        }
        ObsalioDaggerComponent component = obsalioComponent;
        if (component == null) {
            return;
        }
        try {
            AppConfig appConfig = GsonUtil.gson().fromJson(response, AppConfig.class);
            if (appConfig != null) {
                component.stateManager().putAppConfig(appConfig);
                component.locationManager().performOperations(context, true);
            }
        } catch (Exception e) {
            logger().d("App config cannot be read.");
        }
    }
}
