/*
 * Shows the popup stored in StateManager as a web page over the whole screen. onCreate fills its
 * fields from the object graph, wires the cancel button, the progress bar and a local close
 * broadcast, and then hands the web view to Obsalio.handleWebContent, which loads the popup's url
 * or html. Closing through the cancel button, or through back on the first page, sends a dismiss
 * event through RequestSender. A close broadcast finishes the screen without one. onDestroy
 * unregisters the receiver and clears the web view cache.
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
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnedex.morhipo.R;

/**
 * Shows web content for the popup held by StateManager over the whole screen, without title or
 * status bar, sending a dismiss event when the user closes it.
 */
public final class ObsalioActivityWebViewFullScreen extends Activity {
    /**
     * Used both as the bar's maximum and as the value at which the bar hides, so the page progress
     * maps one to one onto the bar.
     */
    private static final int MAX_PROGRESS = 100;

    /**
     * Set by obsalioComponent.inject(this) in onCreate, and still null if onCreate returned early.
     */
    StateManager stateManager;
    RequestSender requestSender;

    Popup popup;

    ProgressBar obsalioProgressBar;
    private WebView obsalioWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds the content,
        // so this call must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.obsalio_layout_activity_web_view);

        final ObsalioDaggerComponent obsalioComponent = Obsalio.getObsalioComponent();
        // When init has not run, onCreate stops with the layout shown but no listeners, receiver
        // or web content set up.
        if (obsalioComponent == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        obsalioComponent.inject(this);
        // The popup is read once here, so sendDismissEvent reports the popup that was stored when
        // the screen opened.
        popup = stateManager.getPopup();

        findViewById(R.id.obsalio_web_view_toolbar_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDismissEvent();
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
                // The bar hides when StateManager says to hide it for web views or when the page
                // is fully loaded; with hiding off, progress 40 shows the bar and progress 100
                // hides it.
                obsalioProgressBar.setVisibility(stateManager.shouldHideProgressbarForWebView() || progress == MAX_PROGRESS ? View.GONE : View.VISIBLE);
            }
        });

        // Any component can close this screen by sending a local broadcast with this action. The
        // receiver is unregistered again in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeBroadcastReceiver, new IntentFilter("com.obsalio.web.content.CLOSE"));
        Obsalio.handleWebContent(obsalioWebView);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeBroadcastReceiver);
        // Any exception from clearing the cache, such as a web view never found because onCreate
        // returned early, is dropped so super.onDestroy still runs.
        try {
            obsalioWebView.clearCache(true);
        } catch (Exception e) {
            // ignored
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first walks back through the web view's history and counts as a dismiss only on the
        // first page.
        if (obsalioWebView != null && obsalioWebView.canGoBack()) {
            obsalioWebView.goBack();
        } else {
            sendDismissEvent();
            super.onBackPressed();
        }
    }

    private void sendDismissEvent() {
        // No event is sent without a popup id, for example when no popup was stored or injection
        // did not happen.
        if (popup != null && !TextUtils.isEmpty(popup.getId())) {
            requestSender.sendRequestEvent(new EventPopupDismiss(popup.getId(), popup.getInstanceId()));
        }
    }

    BroadcastReceiver closeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishing here sends no dismiss event, unlike the cancel button and back.
            finish();
        }
    };
}
