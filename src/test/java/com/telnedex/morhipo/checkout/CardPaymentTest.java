package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.CheckoutCompleteFragment;
import com.telnedex.morhipo.fragments.payment.CheckoutCreditCardFragment;
import com.telnedex.morhipo.fragments.payment.PaymentTypeFragment;
import com.telnedex.morhipo.fragments.payment.SelectAddressFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import stubs.server.Store;

/** C7: a card paid without 3-D Secure: the scanned card, its installments and its bank points; the card decides the options. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest extends CheckoutRun {

    /** Fills the card form as a shopper does: number, name, expiry through the picker, security code. */
    static void fillCard(MainActivity activity, String number) {
        ((EditText) view(activity, R.id.cardInputET)).setText(number);
        ((EditText) view(activity, R.id.nameInputET)).setText("DENIZ KAYA");
        click(activity, R.id.expiryDateButton);
        AlertDialog picker = (AlertDialog) dialog();
        ((NumberPicker) picker.findViewById(R.id.yearNumberPicker)).setValue(Calendar.getInstance().get(Calendar.YEAR) + 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) view(activity, R.id.cvvInputET)).setText("123");
        // The dialog's button answers through its handler; the form asks for the card's options 50 ms after the expiry is set.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Starts the checkout from the cart and continues with the preselected address to the payment types. */
    public static void toPaymentTypes(MainActivity activity) {
        click(activity, R.id.purchaseButton);
        boolean address = waitFor(() -> top(activity) instanceof SelectAddressFragment && screen(activity).contains("Moda Cad. No:12 D:5"));
        assertTrue("the address step shows: " + top(activity) + " " + screen(activity) + " " + dialogText(), address);
        // The saved address stands alone: the new-address form ("Ad", "Soyad", "Cep telefonu" ...) and the store pickup's fields ("İl") don't show beside it.
        for (int field : new int[]{R.id.addressEntrySV, R.id.newEntryNameET, R.id.newEntryMobileET, R.id.btnSaveAddress, R.id.clickCollectNameET, R.id.clickCollectMobileET, R.id.clickCollectCityET}) {
            assertFalse(activity.getResources().getResourceEntryName(field) + " shows beside the saved address: " + screen(activity), shows(activity, field));
        }
        click(activity, R.id.continueButton);
        assertTrue("the payment types show: " + screen(activity) + " " + dialogText(), waitFor(() -> top(activity) instanceof PaymentTypeFragment && methodsLoaded(activity)));
    }

    /** From the cart to the card form. */
    static void toCardForm(MainActivity activity) {
        toPaymentTypes(activity);
        click(activity, R.id.creditCardButton);
        assertTrue(waitFor(() -> top(activity) instanceof CheckoutCreditCardFragment && shows(activity, R.id.cardInputET)));
    }

    /** Taps the installment row of this name. */
    static void pickInstallment(MainActivity activity, String name) {
        assertTrue("the progress dialog goes", waitFor(() -> !busy(activity)));
        ViewGroup rows = view(activity, R.id.installmentContainer);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (texts(row).contains(name)) row.performClick();
        }
    }

    /** The shown dialog that says this (a progress dialog may show over it). */
    static android.app.Dialog shownDialog(String text) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    @Test
    public void payAScannedBonusCardInThreeInstallmentsWithItsBonus() throws Exception {
        Store.Account user = freshUser(TOWEL, 2);
        MainActivity activity = openCart(user);
        toCardForm(activity);
        // Without the wallet the form offers no keeping of the card: no wallet words, box or radio.
        assertTrue(waitFor(() -> !busy(activity)));
        for (int wallet : new int[]{R.id.txtMasterPassTerms, R.id.ivCheckboxMasterPassSave, R.id.txtCheckboxMasterPassSave, R.id.savedCardUseOtherCardRadioIV}) {
            assertFalse(activity.getResources().getResourceEntryName(wallet) + " shows: " + screen(activity), shows(activity, wallet));
        }

        // The camera's card scanner is a device: its activity answers as it does after a scan.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(activity, R.id.btnScanCard);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CardIOActivity.class.getName(), scan.intent.getComponent().getClassName());
        int year = Calendar.getInstance().get(Calendar.YEAR) + 2;
        Intent scanned = new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, new CreditCard("4543600000000003", 3, year, "123", null, "DENIZ KAYA"));
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, scanned);
        assertEquals("DENIZ KAYA", text(activity, R.id.nameInputET));
        assertEquals("3 / " + year, text(activity, R.id.expiryDateInputET));

        // The scan fills the form without asking for the card's options: continue asks for an installment and fetches them.
        click(activity, R.id.continueButton);
        assertTrue(waitFor(() -> shownDialog(activity.getString(R.string.installment_error1)) != null));
        shownDialog(activity.getString(R.string.installment_error1)).dismiss();
        assertTrue("the Bonus card's installments and points show: " + screen(activity),
                waitFor(() -> shows(activity, R.id.installmentsLL) && screen(activity).contains("3 Taksit") && !busy(activity)));
        assertTrue(screen(activity).contains("12.5 TL Bonus'unuz var! Bu siparişinizde kullanmak ister misiniz?"));
        assertFalse("an Axess card's Chip Para is not offered", visible(activity, R.id.useChipParaLL));

        click(activity, R.id.useBonusButton);
        pickInstallment(activity, "3 Taksit");
        assertTrue(waitFor(() -> !busy(activity) && OnDeliveryTest.context(user).getAsJsonObject("Payment").get("Instalment").getAsString().equals("3 Taksit")));
        assertEquals("the bank pays 12,50 TL in points", 12.5, OnDeliveryTest.context(user).getAsJsonObject("Payment").get("ChipTotal").getAsDouble(), 0.001);

        click(activity, R.id.continueButton);
        assertTrue("the order complete screen shows: " + screen(activity) + " " + dialogText(), waitFor(() -> top(activity) instanceof CheckoutCompleteFragment && screen(activity).contains("MH")));
        assertEquals(1, user.list("orders").size());
        JsonObject order = user.list("orders").get(0).getAsJsonObject();
        assertTrue(screen(activity), screen(activity).contains("MH" + order.get("OrderNo").getAsString()));
        assertEquals("3 Taksit", order.getAsJsonObject("Payment").get("Instalment").getAsString());
        assertEquals("Bonus", order.getAsJsonObject("Payment").get("CardType").getAsString());
        assertEquals(239.8, order.get("TotalPrice").getAsDouble(), 0.001);
        assertEquals("the cart is emptied", 0, user.list("cart").size());
    }

    /** An Axess card offers its Chip Para and no Bonus; six installments carry the bank's interest. */
    @Test
    public void theCardDecidesItsOptions() throws Exception {
        Store.Account user = freshUser(TOWEL, 2);
        MainActivity activity = openCart(user);
        toCardForm(activity);
        fillCard(activity, "4355080000000005");
        assertTrue(screen(activity), waitFor(() -> screen(activity).contains("8.4 TL Chip Para'nız var! Bu siparişinizde kullanmak ister misiniz?") && !busy(activity)));
        assertFalse(visible(activity, R.id.useBonusLL));
        assertTrue("239,80 TL and 4,5 % interest in six: " + screen(activity), screen(activity).contains("6 Taksit") && screen(activity).contains("41,77 TL"));
        assertFalse("no nine installments on this card", screen(activity).contains("9 Taksit"));

        click(activity, R.id.useChipParaButton);
        assertTrue(waitFor(() -> !busy(activity) && OnDeliveryTest.context(user).getAsJsonObject("Payment").get("ChipTotal").getAsDouble() == 8.4));
        click(activity, R.id.useChipParaButton);
        assertTrue("taken back", waitFor(() -> !busy(activity) && OnDeliveryTest.context(user).getAsJsonObject("Payment").get("ChipTotal").getAsDouble() == 0));
    }
}
