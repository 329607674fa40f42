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

/** The steps from the cart to the payment types and the card form that the checkout tests share. */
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
