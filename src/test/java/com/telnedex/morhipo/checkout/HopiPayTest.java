/*
 * Pays a two-towel order through the loyalty wallet's app. The account is given a wallet object
 * with a token before the cart opens, which makes the payment types page offer the wallet. The
 * test then catches the intent started for a result, feeds back RESULT_OK, and checks the order
 * complete page and the stored order's card type.
 */
package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.CheckoutCompleteFragment;
import com.telnedex.morhipo.fragments.payment.CheckoutHopiPayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.Store;

/** C12: pay through the loyalty wallet's app; its result completes the order. */
@RunWith(RobolectricTestRunner.class)
public class HopiPayTest extends CheckoutRun {

    @Test
    public void payInTheWalletApp() throws Exception {
        Store.Account user = freshUser(TOWEL, 2);
        JsonObject wallet = new JsonObject();
        wallet.addProperty("Token", "482913");
        wallet.addProperty("Balance", 40.0);
        wallet.addProperty("Paracik", 0.0);
        // Added before openCart, so the account already has the wallet when the app loads the
        // cart.
        user.own.add("hopi", wallet);
        MainActivity activity = openCart(user);
        CardPaymentTest.toPaymentTypes(activity);
        assertTrue("the wallet is logged in", shows(activity, R.id.llHopiPay));

        click(activity, R.id.llHopiPay);
        assertTrue(waitFor(() -> top(activity) instanceof CheckoutHopiPayFragment && shows(activity, R.id.continueButton)));
        click(activity, R.id.continueButton);
        // The wallet's app is started for a result, so the test watches the for-result queue
        // rather than plain started activities.
        assertTrue("the wallet's app is started", waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The intent's data is the wallet's payment link; only its prefix is checked, because the
        // id after it comes from the app.
        assertTrue(started.intent.getDataString(), started.intent.getDataString().startsWith("hopi://payment?paymentId="));

        // Answers that same intent with RESULT_OK and an empty data intent, as a successful return
        // from the wallet's app.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(waitFor(() -> top(activity) instanceof CheckoutCompleteFragment && screen(activity).contains("MH")));
        JsonObject order = user.list("orders").get(0).getAsJsonObject();
        // The order number shown must be the stored one with the MH prefix.
        assertTrue(screen(activity).contains("MH" + order.get("OrderNo").getAsString()));
        assertEquals("Hopi", order.getAsJsonObject("Payment").get("CardType").getAsString());
    }
}
