/*
 * Pays for a checkout with a saved BEX card. openSdk takes the shop account to the SDK's login;
 * the payer signs in, approves the card and types the SMS code. The test then checks that the app
 * shows the completed order, and that the stub's order and cart match the payment.
 */
package com.telnedex.morhipo.bex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lantefen.bexandroidsdk.ui.ac.L;
import com.lantefen.bexandroidsdk.ui.ac.P;
import com.lantefen.bexandroidsdk.ui.activity.OTP.OPYM;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.CheckoutCompleteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Store;

/** D5: the checkout starts the payment SDK; log in, pick a card, confirm with the SMS code; the app checks the order. */
@RunWith(RobolectricTestRunner.class)
public class BexPaymentTest extends BexRun {

    @Test
    public void payWithASavedCardAndTheSmsCode() throws Exception {
        Payer payer = new Payer().withCard();
        Store.Account shopper = shopper();
        L login = openSdk(shopper);
        // The app's main activity, read from its static so that the order page can be checked once
        // the SDK's screens have closed.
        MainActivity main = (MainActivity) MainActivity.activity;

        P pay = signIn(login, payer, P.class);
        String masked = "4543  60**  ****  " + payer.card.substring(12);
        assertTrue("the saved card shows: " + screen(pay), waitFor(() -> screen(pay).contains(masked)));

        click(pay.findViewById(R.id.appbtn_approve));
        OPYM otp = waitStarted(pay, OPYM.class);
        assertTrue("the code is sent to the phone: " + screen(otp), waitFor(() -> screen(otp).contains(payer.msisdn.substring(0, 3) + "***" + payer.msisdn.substring(6))));
        // a code too short is not sent, and the button stays for the whole code
        type(otp, R.id.appedt_otp_input, code(payer.msisdn).substring(1));
        click(otp.findViewById(R.id.appbtn_otp_send));
        // The send button stays enabled after the short code, ready for the full code typed next.
        assertTrue(otp.findViewById(R.id.appbtn_otp_send).isEnabled());
        type(otp, R.id.appedt_otp_input, code(payer.msisdn));

        returnTo(pay, otp);
        returnTo(login, pay);
        assertTrue("the order is complete: " + main.getSupportFragmentManager().getFragments(), waitFor(() -> top(main) instanceof CheckoutCompleteFragment));
        // The stub's first order for this shopper, which the test expects to be the one just
        // placed.
        JsonObject order = shopper.list("orders").get(0).getAsJsonObject();
        assertEquals("BKM Express", order.getAsJsonObject("Payment").get("CardType").getAsString());
        assertEquals(payer.card.substring(0, 6) + "******" + payer.card.substring(12), order.getAsJsonObject("Payment").get("CardNumber").getAsString());
        // The completed order leaves the shopper's cart in the stub empty.
        assertEquals(0, shopper.list("cart").size());
    }
}
