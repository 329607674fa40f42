package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.CheckoutCompleteFragment;
import com.telnedex.morhipo.fragments.payment.CheckoutCreditCardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.Store;

/** C8: a debit card, which the bank takes only with 3-D Secure: the bank's page in the embedded web view, then its answer. */
@RunWith(RobolectricTestRunner.class)
public class Secure3DTest extends CheckoutRun {
    /** Ziraat's debit card (its bank forces 3-D Secure). */
    static final String DEBIT_CARD = "5200190000000006";

    /** Pays up to the bank's page; returns the page the embedded web view was sent to. */
    static String toBankPage(MainActivity activity) throws Exception {
        CardPaymentTest.toCardForm(activity);
        CardPaymentTest.fillCard(activity, DEBIT_CARD);
        assertTrue(screen(activity), waitFor(() -> shows(activity, R.id.txt3DSecureHint) && screen(activity).contains("Tek Çekim") && !busy(activity)));
        click(activity, R.id.continueButton);
        WebView web = view(activity, R.id.use3DSecureWV);
        assertTrue(screen(activity) + " " + dialogText(), waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        assertTrue(shows(activity, R.id.use3DSecureWVContainer));
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Robolectric's web view runs no page: this plays its part. It loads the URL with the app's cookies, submits the
     * page's form with the holder's answer, and reports the page the bank redirects to, as the web view would.
     */
    static void answerBankPage(MainActivity activity, String url, String answer) throws Exception {
        String page = fetch(url, null);
        WebView web = view(activity, R.id.use3DSecureWV);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(page, page.contains("3D Secure Doğrulama") && page.contains("129,89 TL"));
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(page), transaction = Pattern.compile("name=\"transaction\" value=\"([^\"]+)\"").matcher(page);
        assertTrue(page, action.find() && transaction.find());
        String redirect = fetch(new URL(new URL(url), action.group(1)).toString(),
                "transaction=" + URLEncoder.encode(transaction.group(1), StandardCharsets.UTF_8) + "&answer=" + answer);
        shadowOf(web).getWebViewClient().onPageStarted(web, redirect, null);
    }

    @Test
    public void payWithADebitCardOnTheBanksPage() throws Exception {
        Store.Account user = freshUser(TOWEL, 1);
        MainActivity activity = openCart(user);
        String url = toBankPage(activity);
        assertTrue(url, url.endsWith("/Order/PostDataToBank"));

        answerBankPage(activity, url, "approve");
        assertTrue(screen(activity) + " " + dialogText(), waitFor(() -> top(activity) instanceof CheckoutCompleteFragment && screen(activity).contains("MH")));
        JsonObject order = user.list("orders").get(0).getAsJsonObject();
        assertTrue(screen(activity).contains("MH" + order.get("OrderNo").getAsString()));
        assertTrue(order.getAsJsonObject("Payment").get("IsDebit").getAsBoolean());
        assertEquals(129.89, order.get("TotalPrice").getAsDouble(), 0.001);
    }

    /** The holder cancels on the bank's page: the bank's message shows, the card form stays and no order is made. */
    @Test
    public void cancelledOnTheBanksPage() throws Exception {
        Store.Account user = freshUser(TOWEL, 1);
        MainActivity activity = openCart(user);
        answerBankPage(activity, toBankPage(activity), "cancel");
        assertTrue(waitFor(() -> dialogText().contains("3D Secure doğrulaması iptal edildi.")));
        assertTrue(top(activity) instanceof CheckoutCreditCardFragment);
        assertTrue(!shows(activity, R.id.use3DSecureWVContainer));
        assertEquals(0, user.list("orders").size());
        assertEquals(1, user.list("cart").size());
    }
}
