/*
 * Pays through the bank's own app and returns through the app's link. It installs a package entry
 * for the bank's app so the payment types page offers that method. It then checks that the payment
 * page shows each step label once and refuses to continue without the terms, and reads the intent
 * that starts the bank's app. It builds the return link from the payment id in that intent's
 * extras and delivers it to the running activity, which must end on the order complete page with
 * the order stored under this card type.
 */
package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.CheckOutGarantiPayFragment;
import com.telnedex.morhipo.fragments.payment.CheckoutCompleteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Store;

/** C11: pay in the bank's own app; its return link brings the order to completion. */
@RunWith(RobolectricTestRunner.class)
public class GarantiPayTest extends CheckoutRun {

    @Test
    public void payInTheBankAppAndComeBack() throws Exception {
        // The package entry needs its ApplicationInfo with the same package name for the package
        // manager to accept it as installed.
        PackageInfo bankApp = new PackageInfo();
        bankApp.packageName = "com.garanti.cepsubesi";
        bankApp.applicationInfo = new ApplicationInfo();
        bankApp.applicationInfo.packageName = bankApp.packageName;
        Store.Account user = freshUser(TOWEL, 2);
        MainActivity activity = openCart(user);
        // Registers the package with the shadow package manager before the payment types load, so
        // the app finds the bank's app present.
        shadowOf(activity.getPackageManager()).installPackage(bankApp);
        CardPaymentTest.toPaymentTypes(activity);
        assertTrue("the bank's app is installed", shows(activity, R.id.garantiPayButton));

        click(activity, R.id.garantiPayButton);
        assertTrue(waitFor(() -> top(activity) instanceof CheckOutGarantiPayFragment && shows(activity, R.id.continueButton)));
        // The steps and links show once: the page's own, which its listeners hear.
        for (int label : new int[]{R.string.title_payment_type, R.string.title_select_address, R.string.button_change_payment}) {
            // Counts each label among all texts under the page's view; exactly one copy of each
            // must be there.
            assertEquals(screen(activity), 1, java.util.Collections.frequency(texts(top(activity).getView()), activity.getString(label)));
        }
        // Continue with the terms unticked asks for them; OK closes the note and the page stays.
        click(activity, R.id.acceptTermsButton);
        click(activity, R.id.continueButton);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the dialog to close, then checks the page did not move on.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(top(activity) instanceof CheckOutGarantiPayFragment);
        click(activity, R.id.acceptTermsButton);
        click(activity, R.id.continueButton);
        // peekNextStartedActivity leaves the intent in place, so the following line can still take
        // it.
        assertTrue("the bank's app is started", waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.garanti.cepsubesi", started.getComponent().getPackageName());
        // The payment id handed to the bank's app is the one the return link must carry back as
        // orderId.
        String paymentId = started.getExtras().getString("garantiPayId");

        // The bank's app, once the payment is approved there, opens the app's return link.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("morhipo://garantipay?orderId=" + paymentId));
        // Delivers the link as a new intent to the running activity, the way it arrives when the
        // bank's app opens it.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, back);
        assertTrue(waitFor(() -> top(activity) instanceof CheckoutCompleteFragment && screen(activity).contains("MH")));
        JsonObject order = user.list("orders").get(0).getAsJsonObject();
        assertEquals("GarantiPay", order.getAsJsonObject("Payment").get("CardType").getAsString());
    }
}
