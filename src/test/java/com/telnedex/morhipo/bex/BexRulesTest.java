/*
 * Drives the payment SDK's screens against the stub server. One test enters a wrong SMS code, then
 * a correct but aged one, on the code screen of a payment; the other gives the card-adding screen
 * an unknown BIN, then a known BIN with a wrong CVV. Each test builds a shop account and a payer
 * with the shared run's helpers, signs in through the SDK's login, and builds each activity that a
 * click starts with waitStarted, because a started activity does not run until the test creates
 * it. The SMS code is read from the server's stored record, and that record is edited to age the
 * code.
 */
package com.telnedex.morhipo.bex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lantefen.bexandroidsdk.ui.ac.AC;
import com.lantefen.bexandroidsdk.ui.ac.P;
import com.lantefen.bexandroidsdk.ui.activity.OTP.OAC;
import com.lantefen.bexandroidsdk.ui.activity.OTP.OPYM;
import com.telnedex.morhipo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BexRoutes;
import stubs.server.Store;

/** The rules under the payment SDK's jobs: the SMS code's tries and expiry, and the checks of a card. */
@RunWith(RobolectricTestRunner.class)
public class BexRulesTest extends BexRun {

    @Test
    public void aWrongCodeMayBeRetriedButAnExpiredOneIsRefused() throws Exception {
        // withCard registers the payer together with its card, so the sign-in leads to the card
        // list rather than to adding a card.
        Payer payer = new Payer().withCard();
        Store.Account shopper = shopper();
        P pay = signIn(openSdk(shopper), payer, P.class);
        // The card number is 15 digits plus a Luhn check digit, so substring(12) is its last four
        // digits, which is what the card list shows.
        assertTrue(waitFor(() -> screen(pay).contains(payer.card.substring(12))));
        click(pay.findViewById(R.id.appbtn_approve));
        // Approving on the card list starts the SMS code screen.
        OPYM otp = waitStarted(pay, OPYM.class);
        // The screen takes a code once the answer to its request has come (it then shows the masked phone).
        assertTrue(waitFor(() -> !code(payer.msisdn).isEmpty() && screen(otp).contains(payer.msisdn.substring(0, 3) + "***")));
        String code = code(payer.msisdn);

        // Picks a code that cannot be the one that was sent: 111111 if the server sent 000000, and
        // 000000 for any other code.
        type(otp, R.id.appedt_otp_input, code.equals("000000") ? "111111" : "000000");
        assertTrue("a wrong code is refused: " + dialogText(), waitFor(() -> dialogText().contains("hatalı")));
        dialog().dismiss();
        // After the dialog closes, the same screen stays open and takes the next try.
        assertFalse("and may be entered again", otp.isFinishing());

        JsonObject sent = BexRoutes.lastOtp(payer.msisdn);
        // Moves the stored issue time back four minutes, so the correct code, typed next, counts
        // as expired.
        sent.addProperty("issued", sent.get("issued").getAsLong() - 4 * 60_000L);
        type(otp, R.id.appedt_otp_input, code);
        assertTrue("an expired code is refused: " + dialogText(), waitFor(() -> dialogText().contains("süresi doldu")));
        dialog().dismiss();
        // The code screen finishes after the expiry dialog, and its result is handed back to the
        // card list by hand, as Android would do.
        returnTo(pay, otp);
        assertFalse("the card list stays", pay.isFinishing());
        // The shopper has no stored order, so neither refused code led to a payment.
        assertTrue("nothing is ordered", shopper.list("orders").size() == 0);
    }

    @Test
    public void aCardIsCheckedByItsBinAndByItsBank() throws Exception {
        Payer payer = new Payer();
        // This payer is registered without a card, so the SDK leads to the add-card screen. The
        // Payer constructor still had the bank issue its card, so the card's BIN and number are
        // known to the server.
        BexRoutes.newUser(payer.email, payer.msisdn, payer.tckn, BEX_PASSWORD);
        P pay = signIn(openSdk(shopper()), payer, P.class);
        assertTrue(waitFor(() -> screen(pay).contains(pay.getString(R.string.bxsdk_add_card))));
        click(pay.findViewById(R.id.appbtn_approve));
        AC add = waitStarted(pay, AC.class);

        // The dialog's wording is checked, and the continue button must stay disabled.
        type(add, R.id.tinpedt_first6, "999999");
        assertTrue("an unknown BIN is refused: " + dialogText(), waitFor(() -> dialogText().contains("ilk 6 hanesini")));
        assertFalse(add.findViewById(R.id.appbtn_continue).isEnabled());
        dialog().dismiss();

        // The payer's own card starts with a BIN that its bank issued, so the screen accepts it.
        type(add, R.id.tinpedt_first6, payer.card.substring(0, 6));
        assertTrue("a known BIN is taken", waitFor(() -> add.findViewById(R.id.appbtn_continue).isEnabled()));
        type(add, R.id.tinpedt_last4, payer.card.substring(12));
        // The card was issued with CVV 123, so 999 does not match.
        type(add, R.id.tinpedt_cvc, "999");
        click(add.findViewById(R.id.appbtn_continue));
        // The code screen starts before the bank answers. The refusal shows as a dialog on that
        // screen, and no SMS code is stored for the phone.
        OAC otp = waitStarted(add, OAC.class);
        assertTrue("the bank refuses a wrong CVV: " + dialogText(), waitFor(() -> dialogText().contains("eşleşmedi")));
        assertTrue("no code is sent", code(payer.msisdn).isEmpty());
    }
}
