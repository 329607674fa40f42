package com.telnedex.morhipo.bex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lantefen.bexandroidsdk.ui.ac.L;
import com.telnedex.morhipo.AppRun;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.checkout.CardPaymentTest;
import com.telnedex.morhipo.checkout.CheckoutRun;
import com.telnedex.morhipo.fragments.payment.CheckoutBKMFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.BexRoutes;
import stubs.server.Store;

/**
 * The payment SDK tests' start: a fresh shop account with a filled cart on the payment types (the checkout
 * tests' own steps), and a fresh payment-service user with a card. The SDK's screens are activities that the
 * app starts; the tests open each started one and hand its result back to the one that asked, as Android would.
 */
abstract class BexRun extends AppRun {
    static final String BEX_PASSWORD = "Bex12345";
    private static final AtomicInteger next = new AtomicInteger();

    /** A payment-service user with its own phone, TCKN and a Bonus card (CVV 123) that its bank issued. */
    static final class Payer {
        final String email, msisdn, tckn, card;

        Payer() {
            int n = next.incrementAndGet();
            long stamp = System.nanoTime() % 1_000_000L;
            email = "payer" + n + "-" + stamp + "@pay.example";
            msisdn = String.format("54%08d", (stamp * 100 + n) % 100_000_000L);
            tckn = tckn(String.format("2%08d", (stamp * 100 + n) % 100_000_000L));
            card = luhn(String.format("454360%09d", (stamp * 100 + n) % 1_000_000_000L));
            BexRoutes.issueCard(card, "123", tckn, msisdn);
        }

        Payer withCard() {
            BexRoutes.newUser(email, msisdn, tckn, BEX_PASSWORD, card);
            return this;
        }
    }

    static String tckn(String nine) {
        int[] d = new int[11];
        for (int i = 0; i < 9; i++) d[i] = nine.charAt(i) - '0';
        d[9] = (((d[0] + d[2] + d[4] + d[6] + d[8]) * 7 - (d[1] + d[3] + d[5] + d[7])) % 10 + 10) % 10;
        for (int i = 0; i < 10; i++) d[10] += d[i];
        d[10] %= 10;
        StringBuilder b = new StringBuilder();
        for (int x : d) b.append(x);
        return b.toString();
    }

    static String luhn(String fifteen) {
        for (int c = 0; ; c++) {
            String n = fifteen + c;
            int sum = 0;
            for (int i = 0; i < n.length(); i++) {
                int d = n.charAt(n.length() - 1 - i) - '0';
                sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
            }
            if (sum % 10 == 0) return n;
        }
    }

    static Store.Account shopper() throws Exception {
        return CheckoutRun.freshUser(101201, 1);
    }

    /** Signs the shopper in, goes from the cart to the payment types, picks BKM Express and continues. */
    static L openSdk(Store.Account shopper) throws Exception {
        MainActivity main = CheckoutRun.openCart(shopper);
        CardPaymentTest.toPaymentTypes(main);
        click(main.findViewById(R.id.bkmExpressButton));
        assertTrue("the BKM Express page shows", waitFor(() -> top(main) instanceof CheckoutBKMFragment && main.findViewById(R.id.acceptTermsButton) != null));
        // The terms come accepted (the remote config's IsCCChecked).
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Only what the continue button starts counts.
        }
        click(main.findViewById(R.id.continueButton));
        assertTrue("the payment SDK starts: " + screen(main) + dialogText(), waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        return started(main, L.class);
    }

    static Fragment top(Activity activity) {
        Fragment f = ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.contentFL);
        return f == null ? new Fragment() : f;
    }

    /** The activity that this one started last, created and resumed. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals("started " + type.getSimpleName(), type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for the started activity of this type and opens it. */
    static <T extends Activity> T waitStarted(Activity from, Class<T> type) {
        assertTrue(type.getSimpleName() + " starts: " + screen(from) + dialogText(), waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        return started(from, type);
    }

    /** Hands the finished child's result to the activity that started it. */
    static void returnTo(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " finishes: " + screen(child) + dialogText(), waitFor(child::isFinishing));
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View v) {
        assertTrue("the view shows", v != null && v.isShown());
        // A user's pause: the screens take no second tap within a moment (SystemClock guards).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the payer in on the SDK's login screen and opens the screen that it goes on to. */
    static <T extends Activity> T signIn(L login, Payer payer, Class<T> next) {
        type(login, R.id.appedt_user_name, payer.email);
        type(login, R.id.appedt_password, BEX_PASSWORD);
        click(login.findViewById(R.id.appbtn_login));
        return waitStarted(login, next);
    }

    /** The code of the SMS last sent to this phone, read from the server's outbox as the user reads it on the phone. */
    static String code(String msisdn) {
        JsonObject otp = BexRoutes.lastOtp(msisdn);
        return otp == null ? "" : otp.get("code").getAsString();
    }

    static String screen(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    static String dialogText() {
        Dialog d = dialog();
        return d == null ? "" : " dialog: " + String.join(" | ", texts(d.getWindow().getDecorView()));
    }
}
