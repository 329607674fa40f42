/*
 * Checks the rules payments depend on. A wrong SMS code is refused with the code screen kept, and
 * a code entered late is refused with the screen closed; neither places an order. A card number
 * failing its check is refused before any code is sent. A wallet price check the shop refuses,
 * because the checkout lost its invoice address, must still end the form's wait.
 */
package com.telnedex.morhipo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.CheckoutCreditCardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import stubs.server.Store;
import stubs.server.WalletRoutes;

/** The rules the wallet payments rest on: the SMS code must be the one sent and come in time; a card number must pass its check. */
@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest extends WalletRun {

    @Test
    public void aWrongOrLateSmsCodePaysNothing() throws Exception {
        Store.Account user = checkoutUser();
        saveCard(user, "Maaş Kartım", "5406675406675403", WalletRoutes.MERCHANT);
        MainActivity activity = startSignedIn(user.email, SECRET);
        confirmWithSecurityCode(activity, openCardForm(activity));
        // The failure message gathers the page, any dialog's texts and the window's texts, to show
        // where the flow stopped.
        assertTrue("the code screen shows: " + page(activity) + (dialog() == null ? "" : texts(dialog().getWindow().getDecorView())) + texts(activity.getWindow().getDecorView()), until(activity, () -> activity.findViewById(R.id.pinEnterKeyFL) != null && WalletRoutes.lastSms(msisdn(user)) != null));
        String code = WalletRoutes.lastSms(msisdn(user));
        View screen = (View) activity.findViewById(R.id.pinEnterKeyFL).getParent();

        ((EditText) screen.findViewById(R.id.pin)).setText(code.equals("000000") ? "111111" : "000000");
        click(activity, screen, R.id.btnPurchase);
        assertTrue("a wrong code is refused", until(activity, () -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains(activity.getString(R.string.masterpass_error_2))));
        // A wrong code leaves the code screen open for another try, unlike the late code below.
        assertTrue("the code can be entered again", activity.findViewById(R.id.pinEnterKeyFL) != null);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // otpLife is static and shared by every test, so a zero life makes any code already late;
        // the finally block restores 180000 ms even when the assertion fails.
        WalletRoutes.otpLife = 0;
        try {
            ((EditText) screen.findViewById(R.id.pin)).setText(code);
            click(activity, screen, R.id.btnPurchase);
            assertTrue("a late code is refused", until(activity, () -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains(activity.getString(R.string.masterpass_error_1))));
        } finally {
            WalletRoutes.otpLife = 180_000L;
        }
        // A late code closes the code screen, while a wrong one kept it.
        assertTrue("the code screen closes", until(activity, () -> activity.findViewById(R.id.pinEnterKeyFL) == null));
        // Neither refused code may have produced an order.
        assertEquals(0, user.list("orders").size());
    }

    @Test
    public void aCardNumberFailingItsCheckOpensNoPayment() throws Exception {
        Store.Account user = checkoutUser();
        MainActivity activity = startSignedIn(user.email, SECRET);
        CheckoutCreditCardFragment form = openNewCardForm(activity);
        // The keep offer is tapped first, so the failing number meets the check on the path that
        // would keep the card.
        click(activity, form.getView(), R.id.saveAsNewCardQuestionLL);

        // The number differs only in its last digit from the one the other tests pay with.
        typeCard(activity, form, "4355084355084359");
        click(activity, form.getView(), R.id.continueButton);

        TextInputLayout number = form.getView().findViewById(R.id.cardInputLayout);
        // String.valueOf turns a missing error into "null", so the wait goes on until the layout
        // shows exactly credit_error1.
        assertTrue("the number is refused", until(activity, () -> activity.getString(R.string.credit_error1).equals(String.valueOf(number.getError()))));
        // A number refused on the form reaches no wallet call, so no SMS code exists for the
        // phone.
        assertNull("no code is sent", WalletRoutes.lastSms(msisdn(user)));
        assertEquals(0, user.list("orders").size());
    }

    /** A wallet price check that the shop refuses still ends its wait, and the form comes back to the shopper. */
    @Test
    public void aRefusedWalletPriceCheckEndsTheWait() throws Exception {
        Store.Account user = checkoutUser();
        MainActivity activity = startSignedIn(user.email, SECRET);
        CheckoutCreditCardFragment form = openNewCardForm(activity);
        typeCard(activity, form, "4355084355084358");
        assertTrue("the installments show", until(activity, () -> texts(form.getView()).contains("Tek Çekim")));
        // the checkout lost its addresses elsewhere, so the shop refuses the price check that keeping the card asks for
        synchronized (user) {
            // Without InvoiceAddressID the shop refuses the price check.
            user.own.getAsJsonObject("checkout").remove("InvoiceAddressID");
        }
        // Tapping the keep offer starts the wallet price check that the shop now refuses.
        click(activity, form.getView(), R.id.saveAsNewCardQuestionLL);
        // The test passes only once the refused check has been answered and the activity no longer
        // reports itself busy.
        assertTrue("the wait ends", until(activity, () -> answered() && !busy(activity)));
    }
}
