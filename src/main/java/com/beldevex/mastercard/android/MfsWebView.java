/*
 * loadUrl turns JavaScript on and installs a WebViewClient, then opens the response's 3-D Secure
 * page. Every page start is compared with the success and error prefixes. The first match stops
 * loading, builds a fresh MfsResponse from the address's query parameters and hands it to the
 * action's onCompleted.
 */
package com.beldevex.mastercard.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.beldevex.common.MfsResponse;
import com.beldevex.mfs.IMfsAction;
import com.beldevex.mfs.MfsService;

/**
 * Shows the bank's 3-D Secure page of a response with code 5010 and reports the outcome when the
 * page returns to the response's success or error address.
 */
public class MfsWebView extends WebView {

    public MfsWebView(Context context) {
        super(context);
    }

    public MfsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MfsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadUrl(final MfsResponse response, final IMfsAction action, final MfsService service, final FragmentActivity activity) {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            // Set on the first match so that any later page start reports nothing; each client
            // reports to the action at most once.
            boolean reported;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (reported) {
                    return;
                }
                // Success is tested first, so an address that matches both prefixes counts as
                // success.
                boolean success = startsWith(url, response.getUrl3dSuccess());
                if (!success && !startsWith(url, response.getUrl3dError())) {
                    return;
                }
                reported = true;
                view.stopLoading();
                Uri uri = Uri.parse(url);
                MfsResponse result = new MfsResponse();
                result.setResult(success);
                String responseCode = uri.getQueryParameter("responseCode");
                // Defaults apply when the parameter is missing: an error return without
                // responseCode gives "3D_ERROR", and a success without it gives "NONE".
                result.setResponseCode(responseCode != null ? responseCode : (success ? "NONE" : "3D_ERROR"));
                String description = uri.getQueryParameter("responseDesc");
                result.setResponseDescription(description != null ? description : "");
                String token = uri.getQueryParameter("token");
                // When the return address carries no token, the original response's token is kept.
                result.setToken(token != null ? token : response.getToken());
                action.onCompleted(result);
            }
        });
        // Runs after setWebViewClient, so the very first page start is already watched.
        loadUrl(response.getUrl3d());
    }

    /**
     * Every string starts with "", so an empty prefix would match every address; rejecting null
     * and empty prefixes prevents that.
     */
    static boolean startsWith(String url, String prefix) {
        return url != null && prefix != null && !prefix.isEmpty() && url.startsWith(prefix);
    }
}
