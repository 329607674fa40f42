/*
 * Covers payment on delivery from the payment types page. A cash order completes with its fee
 * added, and two carts that cannot be paid on delivery open the reasons page. showsOnly checks
 * that page against a fixed table pairing each reason's string with its button, expecting exactly
 * the given reasons to show. context gives the account's checkout object, or an empty one before
 * the app has made it, so waits on it never hit null.
 */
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
        // Continue is pressed only once the payment is stored in the checkout object; context
        // returns an empty object until then, so has reads false.
        assertTrue("the cash payment is set", waitFor(() -> context(user).has("Payment")));
        click(activity, R.id.continueButton);
        assertTrue(waitFor(() -> top(activity) instanceof CheckoutCompleteFragment && screen(activity).contains("MH")));

        JsonObject order = user.list("orders").get(0).getAsJsonObject();
        // The stored order's instalment reads Nakit for a cash payment on delivery.
        assertEquals("Nakit", order.getAsJsonObject("Payment").get("Instalment").getAsString());
        assertEquals("129,89 TL and the 9,90 TL fee", 139.79, order.get("TotalPrice").getAsDouble(), 0.001);
        click(activity, R.id.faqButton);
        assertTrue("the FAQ opens", waitFor(() -> top(activity) instanceof com.telnedex.morhipo.fragments.others.FAQMainFragment));
    }

    @Test
    public void marketplaceProductsCannotBePaidOnDelivery() throws Exception {
        // Per the test's name, this variant is a marketplace product; the only reason expected is
        // the third-party one.
        Store.Account user = freshUser(100202, 1);
        MainActivity activity = openCart(user);
        CardPaymentTest.toPaymentTypes(activity);
        // The button is offered on the payment types page; the refusal comes only on the next
        // page.
        assertTrue("the button shows though the method is invalid", shows(activity, R.id.onDeliveryButton));

        click(activity, R.id.onDeliveryButton);
        assertTrue(waitFor(() -> top(activity) instanceof OnDeliveryUnavailableFragment));
        showsOnly(activity, R.string.ondelivery_reason_third_party);
    }

    /** The reported cart: 1.809,80 TL (above the 1.500 TL on-delivery limit) to an address in Bursa (no on-delivery there). */
    @Test
    public void aCartAboveTheLimitToBursaNamesTheCityAndTheLimit() throws Exception {
        Store.Account user = freshUser(100701, 1); // Su Geçirmez Kapüşonlu Mont, 909,90 TL
        JsonObject boots = new JsonObject(); // Süet Chelsea Bot, 899,90 TL
        boots.addProperty("ProductID", 1008);
        boots.addProperty("VariantID", 100801);
        boots.addProperty("Quantity", 1);
        boots.addProperty("GiftPackage", false);
        // The boots are added straight to the account's cart list, so the cart holds two lines
        // totalling 909,90 + 899,90 = 1.809,80 TL.
        user.list("cart").add(boots);
        // Moves the first saved address to Bursa by its city, county and district ids.
        JsonObject address = user.list("addresses").get(0).getAsJsonObject();
        address.addProperty("CityID", 16); // Bursa / Nilüfer / Görükle Mah.
        address.addProperty("CountyID", 1601);
        address.addProperty("DistrictID", 160101);
        MainActivity activity = openCart(user);
        CardPaymentTest.toPaymentTypes(activity);

        click(activity, R.id.onDeliveryButton);
        assertTrue(waitFor(() -> top(activity) instanceof OnDeliveryUnavailableFragment));
        // Two reasons at once, the city and the amount over the limit; the other three must stay
        // hidden.
        showsOnly(activity, R.string.ondelivery_reason_city, R.string.ondelivery_reason_max_value);
    }

    /**
     * The page keeps its general line and shows the given reasons' words, each with its button, and no other reason's;
     * no Hopi row for a user without Hopi.
     */
    static void showsOnly(MainActivity activity, int... given) {
        // reasons and buttons are parallel arrays: the reason at index i is paired with the button
        // at the same index, so both must keep the same order and length.
        int[] reasons = {R.string.ondelivery_reason_click_collect, R.string.ondelivery_reason_max_value, R.string.ondelivery_reason_third_party,
                R.string.ondelivery_reason_city, R.string.ondelivery_reason_shipment};
        int[] buttons = {R.id.btnGoToDelivery, R.id.btnGoToPaymentOptions, R.id.btnGoToPaymentOptions2, R.id.btnGoToPaymentOptions3, R.id.btnGoToPaymentOptions4};
        String page = screen(activity);
        assertTrue("the general line stays: " + page, page.contains("Bu siparişinizde Kredi Kartı"));
        for (int i = 0; i < reasons.length; i++) {
            boolean shown = false;
            // shown is true when the reason at i is among the given ones; duplicates in given
            // change nothing.
            for (int reason : given) shown |= reason == reasons[i];
            String name = activity.getResources().getResourceEntryName(reasons[i]);
            // Each reason's words and its button must both show when given and both stay hidden
            // when not. For the Bursa cart, indexes 1 and 3 are expected shown and 0, 2 and 4
            // hidden.
            assertEquals(name + "'s words: " + page, shown, page.contains(activity.getString(reasons[i])));
            assertEquals(name + "'s button", shown, shows(activity, buttons[i]));
        }
        // This holds for every caller, so each caller's account must be without a wallet.
        assertTrue("no Hopi row for a user without Hopi: " + page, !page.contains("Hopi Kullanıcı Girişi") && !shows(activity, R.id.btnDisableHopi));
    }

    static JsonObject context(Store.Account user) {
        // Answers an empty JsonObject, not null, while the account has no checkout yet.
        return user.own.has("checkout") ? user.own.getAsJsonObject("checkout") : new JsonObject();
    }
}
