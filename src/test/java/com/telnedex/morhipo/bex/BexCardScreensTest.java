/*
 * Drives the payment SDK's own screens against the BexRoutes stub. One test adds a card for a user
 * seeded with none, through the BIN, last-four and CVC fields and the SMS step, then leaves by
 * back and the log-out dialog. The other resets a carded user's password by the phone picked on
 * the reset screen. Each step waits on screen text or on the stub's state, and resetCode reads the
 * stub's pending resets by reflection, as the code an SMS would carry.
 */
package com.telnedex.morhipo.bex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.lantefen.bexandroidsdk.ui.ac.AC;
import com.lantefen.bexandroidsdk.ui.ac.FP;
import com.lantefen.bexandroidsdk.ui.ac.L;
import com.lantefen.bexandroidsdk.ui.ac.P;
import com.lantefen.bexandroidsdk.ui.ac.PS;
import com.lantefen.bexandroidsdk.ui.activity.OTP.OAC;
import com.telnedex.morhipo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.server.BexRoutes;

/** D6: screens inside the payment SDK: add a card that the bank issued, confirmed with the SMS code; log out; reset the password by a picked phone. */
@RunWith(RobolectricTestRunner.class)
public class BexCardScreensTest extends BexRun {

    @Test
    public void addACardThenLogOut() throws Exception {
        Payer payer = new Payer();
        // Seeded with no card, so the card list first shows its no-card message.
        BexRoutes.newUser(payer.email, payer.msisdn, payer.tckn, BEX_PASSWORD);
        L login = openSdk(shopper());
        P pay = signIn(login, payer, P.class);
        assertTrue("no card yet: " + screen(pay), waitFor(() -> screen(pay).contains(pay.getString(R.string.bxsdk_quickpayment_no_card_info_msg))));

        click(pay.findViewById(R.id.appbtn_approve));
        AC add = waitStarted(pay, AC.class);
        type(add, R.id.tinpedt_first6, payer.card.substring(0, 6));
        // The continue button enables only after the first six digits are checked. Requiring the
        // form not to be finishing makes a form that closes here fail the wait, instead of taking
        // the typing that follows.
        assertTrue("the BIN is accepted", waitFor(() -> add.findViewById(R.id.appbtn_continue).isEnabled() && !add.isFinishing()));
        type(add, R.id.tinpedt_last4, payer.card.substring(12));
        type(add, R.id.tinpedt_cvc, "123");
        click(add.findViewById(R.id.appbtn_continue));
        OAC otp = waitStarted(add, OAC.class);
        // The wait needs both a code stored for the phone and the masked phone on screen, so the
        // code is not typed before the screen asks for it.
        assertTrue("the code is sent: " + screen(otp), waitFor(() -> !code(payer.msisdn).isEmpty() && screen(otp).contains(payer.msisdn.substring(0, 3) + "***")));
        type(otp, R.id.appedt_otp_input, code(payer.msisdn));

        // The returns follow the order the screens were stacked: the SMS screen over the form, the
        // form over the card list.
        returnTo(add, otp);
        returnTo(pay, add);
        String masked = "4543  60**  ****  " + payer.card.substring(12);
        assertTrue("the new card is listed: " + screen(pay), waitFor(() -> screen(pay).contains(masked)));
        // The stub's own record must hold exactly one card, so the listed card is saved and not
        // only shown.
        assertEquals(1, BexRoutes.user(payer.email).getAsJsonArray("cards").size());

        // Back on the card list offers to log out; the app hears that the payment was left.
        pay.onBackPressed();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnTo(login, pay);
        assertTrue("the app tells the payment was cancelled: " + dialogText(), waitFor(() -> dialogText().contains(pay.getString(R.string.bkm_cancelled))));
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetThePasswordByThePickedPhone() throws Exception {
        Payer payer = new Payer().withCard();
        // Taken before the reset so that the last assertion can see the stored hash change.
        String hash = BexRoutes.user(payer.email).get("hash").getAsString();
        L login = openSdk(shopper());
        click(login.findViewById(R.id.appbtn_forgot_password));
        FP forgot = waitStarted(login, FP.class);
        type(forgot, R.id.appedt_user_name, payer.email);
        click(forgot.findViewById(R.id.appbtn_send_mail));
        PS reset = waitStarted(forgot, PS.class);
        click(reset.findViewById(R.id.appcmpbtn_continue1));
        // The reset screen hides the phone's fourth to sixth digits: "5321234567" is listed as
        // "532***4567".
        String listed = payer.msisdn.substring(0, 3) + "***" + payer.msisdn.substring(6);
        // The second continue button exists only once the phone step is on screen, so the wait
        // checks it is not null before it is clicked.
        assertTrue("the phone is listed: " + screen(reset), waitFor(() -> reset.findViewById(R.id.appcmpbtn_continue2) != null && screen(reset).contains(listed)));
        click(reset.findViewById(R.id.appcmpbtn_continue2));
        assertTrue("the code is sent: " + screen(reset) + dialogText(), waitFor(() -> !resetCode(payer.msisdn).isEmpty() && reset.findViewById(R.id.appcmpbtn_continue3) != null));
        type(reset, R.id.appedt_code, resetCode(payer.msisdn));
        type(reset, R.id.appedt_tckn, payer.tckn);
        type(reset, R.id.appedt_new_pass, "Yeni54321");
        click(reset.findViewById(R.id.appcmpbtn_continue3));
        P pay = waitStarted(reset, P.class);
        assertTrue("signed in with the card: " + screen(pay), waitFor(() -> screen(pay).contains(payer.card.substring(12))));
        assertTrue("the password is new", !hash.equals(BexRoutes.user(payer.email).get("hash").getAsString()));
    }

    /** The reset code last sent to this phone, as the user reads it in the SMS. */
    @SuppressWarnings("unchecked")
    static String resetCode(String msisdn) {
        try {
            java.lang.reflect.Field resets = BexRoutes.class.getDeclaredField("resets");
            resets.setAccessible(true);
            synchronized (BexRoutes.class) {
                String code = "";
                // The entry kept is the last matching one the map yields. An empty string, which
                // callers read as no code yet, is returned when none matches. The loop holds
                // BexRoutes.class's monitor, so stub code that locks the class can't change the
                // map mid-read.
                for (JsonObject r : ((Map<String, JsonObject>) resets.get(null)).values()) if (r.get("msisdn").getAsString().equals(msisdn)) code = r.get("code").getAsString();
                return code;
            }
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked so the method can be called inside the BooleanSupplier lambdas
            // given to waitFor.
            throw new IllegalStateException(e);
        }
    }
}
