/*
 * Checks a saved card that needs 3-D Secure. After the security code and the SMS code, the
 * wallet's 3-D screen loads a bank URL into its web view. Robolectric's web view runs no page, so
 * the test fetches the bank page itself and reads its session field. It posts the approval and
 * hands the returned redirect to the web view's client. The order exists only after that, and it
 * then shows on the completion page with the masked card.
 */
package com.telnedex.morhipo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.CheckoutCompleteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.Store;
import stubs.server.WalletRoutes;

/** D3: a saved card enrolled in 3-D Secure: the SMS code, then the bank's page in the wallet's 3-D screen, then the order. */
@RunWith(RobolectricTestRunner.class)
public class Wallet3DTest extends WalletRun {

    @Test
    public void payWithASaved3DCardThroughTheBanksPage() throws Exception {
        Store.Account user = checkoutUser();
        // Setting secure3d on the stored card makes this payment go through the bank's page after
        // the SMS code.
        saveCard(user, "Maaş Kartım", "5406675406675403", WalletRoutes.MERCHANT).secure3d = true;
        MainActivity activity = startSignedIn(user.email, SECRET);
        confirmWithSecurityCode(activity, openCardForm(activity));
        enterSmsCode(activity, user, null);

        // The 3-D screen is found through its key view's parent, and it counts as shown only once
        // its web view has been told to load a URL.
        assertTrue("the 3-D screen shows: " + page(activity), until(activity, () -> activity.findViewById(R.id.using3DSecureKeyFL) != null
                && shadowOf((WebView) ((View) activity.findViewById(R.id.using3DSecureKeyFL).getParent()).findViewById(R.id.webView)).getLastLoadedUrl() != null));
        WebView web = ((View) activity.findViewById(R.id.using3DSecureKeyFL).getParent()).findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // No order exists yet: the SMS code alone does not pay a 3-D card.
        assertEquals(0, user.list("orders").size());

        // Robolectric's web view runs no page: this plays its part, loading the bank's page, posting the holder's approval, following the redirect.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client's callbacks are called in the order a real load would make them, started
        // before the fetch and finished after it.
        client.onPageStarted(web, url, null);
        String page = fetch(url, null);
        client.onPageFinished(web, url);
        // The bank's page carries a hidden session field, whose value ties the approval to this
        // payment.
        Matcher session = Pattern.compile("name=\"session\" value=\"([^\"]+)\"").matcher(page);
        assertTrue(page, page.contains("540667******5403") && session.find());
        // The approval goes to "bank" resolved against the page's URL, so a page at .../3d/start
        // posts to .../3d/bank; the answer is approve.
        String redirect = fetch(new URL(new URL(url), "bank").toString(), "session=" + session.group(1) + "&answer=approve");
        // When the client does not take over the redirect, the web view would load it itself, so
        // the client is told that page started.
        if (!client.shouldOverrideUrlLoading(web, redirect)) client.onPageStarted(web, redirect, null);

        CheckoutCompleteFragment done = pageOf(activity, CheckoutCompleteFragment.class);
        assertEquals(1, user.list("orders").size());
        JsonObject order = user.list("orders").get(0).getAsJsonObject();
        assertEquals("540667******5403", order.getAsJsonObject("Payment").get("CardNumber").getAsString());
        assertTrue("the order code shows", until(activity, () -> texts(done.getView()).toString().contains("MH" + order.get("OrderNo").getAsString())));
    }
}
