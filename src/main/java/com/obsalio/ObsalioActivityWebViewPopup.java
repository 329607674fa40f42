/*
 * Shows Obsalio web content in a popup activity and reports when the user dismisses it. onCreate
 * injects the state manager and request sender, reads the current popup from the state manager,
 * wires the cancel button, the optional container click and the progress bar, registers a local
 * close broadcast, and finally hands the web view to Obsalio.handleWebContent. The cancel button,
 * the container click and the close broadcast all end in finishDialogActivity. Back first walks
 * the web view's history, and only then sends a dismiss event and finishes.
 */
package com.obsalio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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

/**
 * Displays the web view in a popup view
 */
public final class ObsalioActivityWebViewPopup extends Activity {
    /**
     * WebChromeClient reports progress from 0 to 100, so the bar's max matches that range and a
     * value of 100 means loading is done.
     */
    private static final int MAX_PROGRESS = 100;

    private WebView obsalioWebView;
    /**
     * Package-private so the members injector in the same package can assign it during
     * component.inject.
     */
    StateManager stateManager;
    RequestSender requestSender;

    ProgressBar obsalioProgressBar;
    Popup popup;
    /**
     * Registered in onCreate and unregistered in onDestroy. Any local broadcast with the close
     * action finishes the popup the same way the cancel button does, but it sends no dismiss
     * event.
     */
    BroadcastReceiver closeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishDialogActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obsalio_layout_activity_web_view);

        final ObsalioDaggerComponent component = Obsalio.getObsalioComponent();
        // Without the component nothing is injected, so onCreate stops here and none of the views
        // are wired.
        if(component == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }

        // Must run before getPopup below, since stateManager stays null until injection fills it.
        component.inject(ObsalioActivityWebViewPopup.this);

        popup = stateManager.getPopup();

        if (popup != null) {
            final JsonObject holder = popup.getAction().getAsJsonObject("tprms");
            if (holder != null) {
                final JsonElement cocField = holder.get("COC");
                // When enabled, a click on the container around the web view closes the popup
                if (cocField != null && cocField.getAsString().equals("true")) {
                    final View view = findViewById(R.id.obsalio_web_view_container);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishDialogActivity();
                        }
                    });
                }
            }
        }

        findViewById(R.id.obsalio_web_view_toolbar_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popup != null) {
                    // A dismiss event is sent only when the popup has a non-empty id; the instance
                    // id is passed as is.
                    if (!TextUtils.isEmpty(popup.getId())) {
                        requestSender.sendRequestEvent(new EventPopupDismiss(popup.getId(), popup.getInstanceId()));
                    }
                }
                finishDialogActivity();
            }
        });

        obsalioProgressBar = (ProgressBar) findViewById(R.id.obsalio_web_view_progress_bar);
        obsalioProgressBar.setMax(MAX_PROGRESS);

        obsalioWebView = (WebView) findViewById(R.id.obsalio_web_view);
        obsalioWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                obsalioProgressBar.setProgress(newProgress);
                // Example: with hiding off, progress 40 shows the bar and 100 hides it; with
                // hiding on, the bar stays hidden at every value.
                obsalioProgressBar.setVisibility(component.stateManager().shouldHideProgressbarForWebView() ?
                        View.GONE :
                        (newProgress == MAX_PROGRESS) ? View.GONE : View.VISIBLE);
            }
        });

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(closeBroadcastReceiver, new IntentFilter("com.obsalio.web.content.CLOSE"));

        // Called after the chrome client is set, so progress from whatever the web view loads
        // reaches the bar.
        Obsalio.handleWebContent(obsalioWebView);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history. Only when there is none does it send the
        // dismiss event and let the default back handling finish the activity, without going
        // through the cache clearing in finishDialogActivity.
        if (obsalioWebView != null && obsalioWebView.canGoBack()) {
            obsalioWebView.goBack();
        } else {
            if (popup != null) {
                if (!TextUtils.isEmpty(popup.getId())) {
                    requestSender.sendRequestEvent(new EventPopupDismiss(popup.getId(), popup.getInstanceId()));
                }
            }

            super.onBackPressed();
        }
    }

    final void finishDialogActivity() {
        try {
            // Failures while clearing the cache are ignored so the activity still finishes.
            obsalioWebView.clearCache(true);
        } catch (Exception ex) {
        }

        // API 21 and up also removes the task, API 16 to 20 finishes every activity of the
        // affinity, and older versions finish only this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        } else {
            finish();
        }
    }
}
