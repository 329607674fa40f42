package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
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

import java.util.Calendar;

import stubs.server.Store;

/** C4, C6, C7, C13: from the cart to the address step, the payment types, a card paid without 3-D Secure, and the order complete screen. */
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
    }

    /** Starts the checkout from the cart and continues with the preselected address to the payment types. */
    static void toPaymentTypes(MainActivity activity) {
        click(activity, R.id.purchaseButton);
        boolean address = waitFor(() -> top(activity) instanceof SelectAddressFragment && screen(activity).contains("Moda Cad. No:12 D:5"));
        assertTrue("the address step shows: " + top(activity) + " " + screen(activity) + " " + dialogText(), address);
        click(activity, R.id.continueButton);
        assertTrue("the payment types show: " + screen(activity) + " " + dialogText(), waitFor(() -> top(activity) instanceof PaymentTypeFragment && methodsLoaded(activity)));
    }

    @Test
    public void payByCardInThreeInstallments() throws Exception {
        Store.Account user = freshUser(TOWEL, 2);
        MainActivity activity = openCart(user);
        toPaymentTypes(activity);
        assertTrue("Istanbul can pay on delivery", shows(activity, R.id.onDeliveryButton));

        click(activity, R.id.creditCardButton);
        assertTrue(waitFor(() -> top(activity) instanceof CheckoutCreditCardFragment && shows(activity, R.id.cardInputET)));
        fillCard(activity, "4543600000000003");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        boolean options = waitFor(() -> shows(activity, R.id.installmentsLL) && screen(activity).contains("3 Taksit"));
        assertTrue("the Bonus card's installments and points show: " + screen(activity) + " " + dialogText() + " " + user.own.get("checkout") + " " + probe(top(activity)), options);
        assertTrue(screen(activity).contains("12.5 TL Bonus'unuz var!"));
        for (android.view.View row : rows(view(activity, R.id.installmentContainer))) {
            if (texts(row).contains("3 Taksit")) row.performClick();
        }

        click(activity, R.id.continueButton);
        assertTrue("the order complete screen shows", waitFor(() -> top(activity) instanceof CheckoutCompleteFragment && screen(activity).contains("MH")));
        assertEquals(1, user.list("orders").size());
        JsonObject order = user.list("orders").get(0).getAsJsonObject();
        assertTrue(screen(activity), screen(activity).contains("MH" + order.get("OrderNo").getAsString()));
        assertEquals("3 Taksit", order.getAsJsonObject("Payment").get("Instalment").getAsString());
        assertEquals(239.8, order.get("TotalPrice").getAsDouble(), 0.001);
        assertEquals("the cart is emptied", 0, user.list("cart").size());
    }

    static String probe(Object f) {
        StringBuilder b = new StringBuilder();
        for (String name : new String[]{"cardNo", "expiryMonth", "expiryYear", "checkoutOptions", "selectedCard", "saveAsNewCard"}) {
            try {
                java.lang.reflect.Field field = f.getClass().getDeclaredField(name);
                field.setAccessible(true);
                Object v = field.get(f);
                b.append(name).append('=').append(v instanceof com.telnedex.morhipo.utilities.CardPaymentManager
                        ? "installments " + ((com.telnedex.morhipo.utilities.CardPaymentManager) v).installments + " card " + ((com.telnedex.morhipo.utilities.CardPaymentManager) v).cardName : v).append(' ');
            } catch (ReflectiveOperationException e) {
                b.append(name).append("?");
            }
        }
        return b.toString();
    }

    static java.util.List<android.view.View> rows(android.view.ViewGroup group) {
        java.util.List<android.view.View> out = new java.util.ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) out.add(group.getChildAt(i));
        return out;
    }
}
