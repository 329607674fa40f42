/*
 * Starts the payment SDK in consumer mode from the launched app, with a token that the BexRoutes
 * stub opens for the shop account. It checks what the SDK reports through a Heard listener and
 * what the stub records as the submitted card. The tests cover three paths: a saved card submitted
 * after the SMS step and then another chosen by a ticket opened from the same token; a card added
 * by a user who has none; and a card given while registering. confirm holds the SMS and
 * success-dialog steps that the card and register paths share.
 */
package com.telnedex.morhipo.bex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.lantefen.bexandroidsdk.b.SdkStarter;
import com.lantefen.bexandroidsdk.core.BEXSubmitConsumerListener;
import com.lantefen.bexandroidsdk.en.Environment;
import com.lantefen.bexandroidsdk.ui.ac.AC;
import com.lantefen.bexandroidsdk.ui.ac.CS;
import com.lantefen.bexandroidsdk.ui.ac.CSNOTP;
import com.lantefen.bexandroidsdk.ui.ac.L;
import com.lantefen.bexandroidsdk.ui.ac.Rg;
import com.lantefen.bexandroidsdk.ui.activity.OTP.OACS;
import com.lantefen.bexandroidsdk.ui.activity.OTP.ORSC;
import com.lantefen.bexandroidsdk.ui.activity.OTP.OSBC;
import com.lantefen.bexandroidsdk.ui.activity.OTP.OtpBaseActivity;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BexRoutes;

/**
 * D6: the payment SDK's consumer modes, started as a shop's caller starts them with the token or ticket that the
 * payment service opens for it: submit a saved card (confirmed by SMS) or a new one, then pick another by ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class BexConsumerTest extends BexRun {

    /** What the SDK tells its caller. */
    static final class Heard implements BEXSubmitConsumerListener {
        /**
         * Starts empty, so a test that checks before any callback fails on a readable mismatch
         * rather than on null. Each callback overwrites it, keeping only the last one heard.
         */
        String said = "";

        public void onSuccess(String first6, String last2) {
            // The tests expect the first six digits here, and for the last part the card's
            // characters from index 14 on (card.substring(14)).
            said = "success " + first6 + " " + last2;
        }

        public void onCancelled() {
            said = "cancelled";
        }

        public void onFailure(int errorId, String errorMsg) {
            said = "failure " + errorId + " " + errorMsg;
        }
    }

    @Test
    public void submitASavedCardThenPickAnotherByTicket() throws Exception {
        Payer payer = new Payer();
        // Builds a second card that shares the payer's first twelve digits. The three digits from
        // index 12 are moved by 500 and wrapped to three places: "734" becomes "234", and "507"
        // becomes "007" through %03d. That fifteen-character string goes to luhn.
        String other = luhn(String.format("%s%03d", payer.card.substring(0, 12), (Integer.parseInt(payer.card.substring(12, 15)) + 500) % 1000));
        BexRoutes.issueCard(other, "123", payer.tckn, payer.msisdn);
        // The user holds both cards, so the resubmit screen later has two to page between.
        BexRoutes.newUser(payer.email, payer.msisdn, payer.tckn, BEX_PASSWORD, payer.card, other);
        MainActivity main = start();
        String token = BexRoutes.openConsumer(EMAIL);
        Heard heard = new Heard();
        // Started from the main activity with the stub's token; the SDK's login screen then opens
        // over it.
        SdkStarter.startSubmitConsumer(main, Environment.PROD, token, heard);
        L login = started(main, L.class);
        CS cards = signIn(login, payer, CS.class);
        assertTrue("the saved card shows: " + screen(cards), waitFor(() -> screen(cards).contains("4543  60**  ****  " + payer.card.substring(12))));

        click(cards.findViewById(R.id.appbtn_approve));
        OSBC otp = waitStarted(cards, OSBC.class);
        confirm(otp, payer.msisdn);
        returnTo(cards, otp);
        returnTo(login, cards);
        assertEquals("success 454360 " + payer.card.substring(14), heard.said);
        // The stub records the card under the token and account, masked as the first six digits,
        // six stars and the last four.
        assertEquals("454360******" + payer.card.substring(12), BexRoutes.submittedCard(token, EMAIL));

        Heard again = new Heard();
        // The ticket is opened from the earlier token, so the resubmission replaces the card
        // stored under that same token, as the last assertion checks.
        SdkStarter.startResubmit(main, Environment.PROD, BexRoutes.openTicket(EMAIL, token), again);
        CSNOTP pick = started(main, CSNOTP.class);
        assertTrue("both cards show: " + screen(pick), waitFor(() -> screen(pick).contains("4543  60**  ****  " + other.substring(12))));
        ((ViewPager) pick.findViewById(R.id.pager_cards)).setCurrentItem(1);
        click(pick.findViewById(R.id.appbtn_approve));
        // No SMS code is typed on this screen: approving is enough for it to finish and report to
        // the listener.
        assertTrue("the screen closes: " + dialogText(), waitFor(pick::isFinishing));
        assertEquals("success 454360 " + other.substring(14), again.said);
        assertEquals("454360******" + other.substring(12), BexRoutes.submittedCard(token, EMAIL));
    }

    @Test
    public void submitANewCard() throws Exception {
        Payer payer = new Payer();
        BexRoutes.newUser(payer.email, payer.msisdn, payer.tckn, BEX_PASSWORD);
        MainActivity main = start();
        String token = BexRoutes.openConsumer(EMAIL);
        Heard heard = new Heard();
        SdkStarter.startSubmitConsumer(main, Environment.PROD, token, heard);
        L login = started(main, L.class);
        // With no card, the card list opens the card form at once.
        CS cards = signIn(login, payer, CS.class);
        AC add = waitStarted(cards, AC.class);
        type(add, R.id.tinpedt_first6, payer.card.substring(0, 6));
        assertTrue("the BIN is accepted: " + dialogText(), waitFor(() -> add.findViewById(R.id.appbtn_continue).isEnabled() && !add.isFinishing()));
        type(add, R.id.tinpedt_last4, payer.card.substring(12));
        type(add, R.id.tinpedt_cvc, "123");
        click(add.findViewById(R.id.appbtn_continue));
        OACS otp = waitStarted(add, OACS.class);
        confirm(otp, payer.msisdn);
        returnTo(add, otp);
        returnTo(cards, add);
        returnTo(login, cards);
        assertEquals("success 454360 " + payer.card.substring(14), heard.said);
        // The stub saved the new card to the user's record as well as submitting it to the shop.
        assertEquals(1, BexRoutes.user(payer.email).getAsJsonArray("cards").size());
        assertEquals("454360******" + payer.card.substring(12), BexRoutes.submittedCard(token, EMAIL));
    }

    @Test
    public void registerWithACard() throws Exception {
        Payer payer = new Payer();
        MainActivity main = start();
        String token = BexRoutes.openConsumer(EMAIL);
        Heard heard = new Heard();
        SdkStarter.startSubmitConsumer(main, Environment.PROD, token, heard);
        L login = started(main, L.class);
        // Registration needs no existing BEX user, and this test seeds none before starting.
        click(login.findViewById(R.id.appbtn_register));
        Rg register = waitStarted(login, Rg.class);
        type(register, R.id.appedt_tckn, payer.tckn);
        // The phone field starts with "(5" and formats the digits as they are typed.
        for (char digit : payer.msisdn.substring(1).toCharArray()) ((TextView) register.findViewById(R.id.appedt_phone)).append(String.valueOf(digit));
        type(register, R.id.appedt_email, payer.email);
        type(register, R.id.appedt_pass, BEX_PASSWORD);
        click(register.findViewById(R.id.proceed_next));
        // The card step's fields exist only once the first step is accepted, so the wait checks
        // for the BIN field.
        assertTrue("the card step shows: " + screen(register) + dialogText(), waitFor(() -> register.findViewById(R.id.appedt_f6) != null));
        type(register, R.id.appedt_f6, payer.card.substring(0, 6));
        // The same proceed button enables only after the typed BIN is checked.
        assertTrue("the BIN is accepted: " + dialogText(), waitFor(() -> register.findViewById(R.id.proceed_next).isEnabled()));
        type(register, R.id.appedt_l4, payer.card.substring(12));
        type(register, R.id.appedt_cvv, "123");
        ((CompoundButton) register.findViewById(R.id.checkbox_terms)).setChecked(true);
        click(register.findViewById(R.id.proceed_next));
        ORSC otp = waitStarted(register, ORSC.class);
        confirm(otp, payer.msisdn);
        returnTo(register, otp);
        returnTo(login, register);
        assertEquals("success 454360 " + payer.card.substring(14), heard.said);
        assertEquals("454360******" + payer.card.substring(12), BexRoutes.submittedCard(token, EMAIL));
    }

    /** Types the code sent to the phone and accepts the SDK's word that the card is given to the shop. */
    private static void confirm(OtpBaseActivity otp, String msisdn) {
        // Both conditions must hold before typing: a code stored for the phone, and the screen
        // showing the phone's masked prefix.
        assertTrue("the code is sent: " + screen(otp) + dialogText(), waitFor(() -> !code(msisdn).isEmpty() && screen(otp).contains(msisdn.substring(0, 3) + "***")));
        type(otp, R.id.appedt_otp_input, code(msisdn));
        // Typing the full code is enough for the screen to send it. The dialog must carry the
        // SDK's success text before its positive button is pressed on the next line.
        assertTrue("the card is given: " + dialogText(), waitFor(() -> dialogText().contains(otp.getString(R.string.bxsdk_quickpay_submit_consumer_success))));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
