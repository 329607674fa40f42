/*
 * An activity that shows popup web content in a WebView with a progress bar, and closes on a tap,
 * a cancel button, back navigation or a local broadcast. onCreate injects its dependencies, reads
 * the current popup from StateManager and, if the popup's "tprms" object has "COC" set to "true",
 * lets a tap on the container close it. The cancel button and a final back press send a
 * popup-dismiss event before finishing, and the WebView content itself is loaded by
 * Obsalio.handleWebContent.
 */
package com.obsalio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnedex.morhipo.R;

public final class ObsalioActivityWebView extends Activity {
    private static final int MAX_PROGRESS = 100;

    StateManager stateManager;
    RequestSender requestSender;

    Popup popup;

    ProgressBar obsalioProgressBar;
    private WebView obsalioWebView;

    public static Intent newIntent(Context context) {
        return new Intent(context, ObsalioActivityWebView.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obsalio_layout_activity_web_view);

        final ObsalioDaggerComponent obsalioComponent = Obsalio.getObsalioComponent();
        // Without a component the layout stays on screen, with no listeners, progress handling or
        // web content set up.
        if (obsalioComponent == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        obsalioComponent.inject(this);
        popup = stateManager.getPopup();

        JsonObject action;
        // The assignment inside the condition keeps the "tprms" object. A popup without it skips
        // tap-to-close.
        if (popup != null && (action = popup.getAction().getAsJsonObject("tprms")) != null) {
            JsonElement notClosable;
            // Only the exact string "true" enables this. A container tap finishes without sending
            // a dismiss event.
            if ((notClosable = action.get("COC")) != null && notClosable.getAsString().equals("true")) {
                findViewById(R.id.obsalio_web_view_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }

        findViewById(R.id.obsalio_web_view_toolbar_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dismiss event is sent only for popups with a non-empty id.
                if (popup != null && !TextUtils.isEmpty(popup.getId())) {
                    requestSender.sendRequestEvent(new EventPopupDismiss(popup.getId(), popup.getInstanceId()));
                }
                finish();
            }
        });

        obsalioProgressBar = (ProgressBar) findViewById(R.id.obsalio_web_view_progress_bar);
        obsalioProgressBar.setMax(MAX_PROGRESS);

        obsalioWebView = (WebView) findViewById(R.id.obsalio_web_view);
        obsalioWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                obsalioProgressBar.setProgress(progress);
                // The bar is hidden at full progress, or at every step when StateManager says to
                // hide it for web views.
                obsalioProgressBar.setVisibility(obsalioComponent.stateManager().shouldHideProgressbarForWebView() || progress == MAX_PROGRESS ? View.GONE : View.VISIBLE);
            }
        });

        // Registered here and unregistered in onDestroy, so a "com.obsalio.web.content.CLOSE"
        // broadcast closes the activity only while it exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeBroadcastReceiver, new IntentFilter("com.obsalio.web.content.CLOSE"));
        Obsalio.handleWebContent(obsalioWebView);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeBroadcastReceiver);
        try {
            // Any exception is swallowed so that super.onDestroy still runs.
            obsalioWebView.clearCache(true);
        } catch (Exception e) {
            // ignored
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first. Only when there is no history left is a
        // dismiss event sent and the activity closed.
        if (obsalioWebView != null && obsalioWebView.canGoBack()) {
            obsalioWebView.goBack();
        } else {
            if (popup != null && !TextUtils.isEmpty(popup.getId())) {
                requestSender.sendRequestEvent(new EventPopupDismiss(popup.getId(), popup.getInstanceId()));
            }
            super.onBackPressed();
        }
    }

    /**
     * Finishes without sending a dismiss event.
     */
    BroadcastReceiver closeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
