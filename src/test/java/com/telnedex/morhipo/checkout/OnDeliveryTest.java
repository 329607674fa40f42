package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.CheckoutCompleteFragment;
import com.telnedex.morhipo.fragments.payment.CheckoutOnDeliveryFragment;
import com.telnedex.morhipo.fragments.payment.OnDeliveryUnavailableFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Store;

/** C10: pay on delivery in cash (with its fee); C6: the reasons screen when the order cannot be paid on delivery. */
@RunWith(RobolectricTestRunner.class)
public class OnDeliveryTest extends CheckoutRun {

    @Test
    public void payCashOnDelivery() throws Exception {
        Store.Account user = freshUser(TOWEL, 1);
        MainActivity activity = openCart(user);
        CardPaymentTest.toPaymentTypes(activity);

        click(activity, R.id.onDeliveryButton);
        assertTrue(waitFor(() -> top(activity) instanceof CheckoutOnDeliveryFragment && shows(activity, R.id.continueButton)));
        assertTrue("the cash payment is set", waitFor(() -> context(user).has("Payment")));
        click(activity, R.id.continueButton);
        assertTrue(waitFor(() -> top(activity) instanceof CheckoutCompleteFragment && screen(activity).contains("MH")));

        JsonObject order = user.list("orders").get(0).getAsJsonObject();
        assertEquals("Nakit", order.getAsJsonObject("Payment").get("Instalment").getAsString());
        assertEquals("129,89 TL and the 9,90 TL fee", 139.79, order.get("TotalPrice").getAsDouble(), 0.001);
    }

    @Test
    public void marketplaceProductsCannotBePaidOnDelivery() throws Exception {
        Store.Account user = freshUser(100202, 1);
        MainActivity activity = openCart(user);
        CardPaymentTest.toPaymentTypes(activity);
        assertTrue("the button shows though the method is invalid", shows(activity, R.id.onDeliveryButton));

        click(activity, R.id.onDeliveryButton);
        assertTrue(waitFor(() -> top(activity) instanceof OnDeliveryUnavailableFragment));
        assertTrue(visible(activity, R.id.reasonThirdPartyLL));
        assertTrue(!visible(activity, R.id.reasonCityInvalidLL) && !visible(activity, R.id.reasonMaxValueLL));
    }

    static JsonObject context(Store.Account user) {
        return user.own.has("checkout") ? user.own.getAsJsonObject("checkout") : new JsonObject();
    }
}
