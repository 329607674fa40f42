/*
 * Watches the 3D Secure web view during card payment. When a page load starts on the
 * SecurePaymentResult URL, it stops the load, hides the container, restores the checkout header
 * and reads the outcome from query parameters. A successful outcome with an order code starts
 * getSecureCheckOutResult, handled by DebitPaymentCallback. Any other outcome logs a
 * payment-failure event and shows the error message.
 */
package com.telnedex.morhipo.fragments.payment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

class Secure3DWebViewClient extends WebViewClient {
    final CheckoutCreditCardFragment fragment;

    Secure3DWebViewClient(CheckoutCreditCardFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A finished page whose URL contains the mobile-site path leaves the progress dialog
        // showing; any other finished page dismisses it.
        if(!url.contains("shop.example/mobile")) {
            ProgressDialogs.dismissProgress();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if(url.contains("order/SecurePaymentResult")) {
            CheckoutCreditCardFragment checkoutFragment = this.fragment;
            // Stop loading before the result page renders, then hide the container.
            checkoutFragment.use3DSecureWV.stopLoading();
            checkoutFragment.use3DSecureWVContainer.setVisibility(View.GONE);
            EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_WITH_BOYNERLOGO, MorhipoApp.requireInstance().getString(R.string.title_checkout_credit_card)));
            Uri uri = Uri.parse(url);
            // getQueryParameter returns null for a missing key, and the names are case-sensitive,
            // so they must match exactly what the result URL carries.
            String success = uri.getQueryParameter("success");
            String orderCode = uri.getQueryParameter("OrderCode");
            String errorMessage = uri.getQueryParameter("errmessage");
            uri.getQueryParameter("back");
            // Example: success=TRUE with OrderCode=123 passes because the comparison ignores case;
            // success=true with an empty or missing OrderCode takes the error path.
            if(success != null && (success.equalsIgnoreCase("true")) && (orderCode != null) && !orderCode.isEmpty()) {
                ProgressDialogs.showProgress();
                HashMap<String, String> params = new HashMap<>();
                params.put("orderCode", orderCode);
                ApiClient.getInstance().shortApi.getSecureCheckOutResult(params).enqueue(new DebitPaymentCallback(checkoutFragment, orderCode));
            }
            else {
                ProgressDialogs.dismissProgress();
                AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_credit3d), MorhipoApp.requireInstance().getString(R.string.label_payment_fail));

                // If errmessage was absent, the message is null and the dialog shows only its
                // title.
                AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity)
                    .setTitle(MorhipoApp.requireInstance().getString(R.string.error)).setMessage(errorMessage).setCancelable(true), null);
            }
        }
    }
}
