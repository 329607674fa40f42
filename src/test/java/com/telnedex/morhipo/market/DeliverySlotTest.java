/*
 * Checks market delivery slots at checkout end to end against the stub shop server. A fresh
 * shopper gets a copy of the main test account's first address, one regular cart line, a market
 * cart line and a default market address. The test opens the cart through the footer handler and
 * moves to the address step, where saving without an hour raises a warning dialog. It then walks
 * the days until an hour row at full opacity appears and taps it. It checks the slot stored on the
 * server, the order's chosen day-and-hour string and the step's labels, then pays on delivery and
 * checks the order's lines, its total and the emptied market cart.
 */
package com.telnedex.morhipo.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.telnedex.morhipo.AppRun;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.checkout.CheckoutRun;
import com.telnedex.morhipo.fragments.payment.CheckoutCompleteFragment;
import com.telnedex.morhipo.fragments.payment.CheckoutOnDeliveryFragment;
import com.telnedex.morhipo.fragments.payment.PaymentTypeFragment;
import com.telnedex.morhipo.fragments.payment.SelectAddressFragment;
import com.telnedex.morhipo.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import stubs.server.ShopServer;
import stubs.server.Store;

/** F5: with market products in the cart, the checkout's address step offers delivery days and hours; the chosen one is stored and the cart, market lines too, ordered. */
@RunWith(RobolectricTestRunner.class)
public class DeliverySlotTest extends AppRun {
    /**
     * Pre-incremented for each shopper, so the email and the market address id differ between
     * tests in the run.
     */
    private static int next = 9800;

    private static Store.Account shopperWithMarketCart() throws Exception {
        Store store = ShopServer.shared().store;
        int n = ++next;
        Store.Account user = store.register("slot" + n + "@shop.example", PASSWORD);
        user.profile.addProperty("Name", "Deniz");
        user.profile.addProperty("Surname", "Kaya");
        user.profile.addProperty("Phone", "5321112233");
        // deepCopy keeps this shopper's id edits from changing the main account's stored address.
        JsonObject address = store.account(EMAIL).list("addresses").get(0).getAsJsonObject().deepCopy();
        // All three id fields get the same value, user.id * 100 + 1 (4201 for id 42), so none of
        // them still carries the main account's ids.
        for (String k : new String[]{"AddressID", "ID", "UserAddressID"}) address.addProperty(k, user.id * 100 + 1);
        user.list("addresses").add(address);
        JsonObject towel = new JsonObject();
        towel.addProperty("ProductID", 1012);
        towel.addProperty("VariantID", 101201);
        towel.addProperty("Quantity", 1);
        towel.addProperty("GiftPackage", false);
        user.list("cart").add(towel);
        JsonObject market = new JsonObject();
        market.addProperty("addressId", n);
        market.addProperty("isDefault", true);
        market.addProperty("cityId", 34);
        market.addProperty("cityName", "İstanbul");
        market.addProperty("countyId", 3401);
        market.addProperty("countyName", "Kadıköy");
        market.addProperty("districtId", 340101);
        market.addProperty("districtName", "Moda Mah.");
        market.addProperty("nameAndSurname", "Deniz Kaya");
        market.addProperty("addressName", "Evim");
        market.addProperty("phoneNumber", "5321112233");
        market.addProperty("addressText", "Moda Caddesi No: 10 Daire 3");
        user.list("marketAddresses").add(market);
        // A market cart line with quantity 2; its productId comes back in the order check as
        // "M1001 x2".
        JsonObject banana = new JsonObject();
        banana.addProperty("productId", "M1001");
        banana.addProperty("qty", 2);
        banana.addProperty("merchantCode", "MORHIPO-MARKET");
        banana.addProperty("externalBasketItem", true);
        user.list(stubs.server.MarketRoutes.CART).add(banana);
        return user;
    }

    private static Fragment top(MainActivity activity) {
        // Returns the fragment in the activity's content frame, which is the current checkout
        // step, or null before one is placed.
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentFL);
    }

    private static BottomNavigationView footer(View v) {
        // Searches the view tree depth-first and returns the first BottomNavigationView it meets,
        // or null if there is none.
        if (v instanceof BottomNavigationView) return (BottomNavigationView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            BottomNavigationView found = footer(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A finger's tap after a shopper's pause: the screens take no second tap within a second. */
    private static void tap(View view) {
        // Advancing the main looper's clock by 1100 ms clears the one-second window with a margin
        // before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        fingerTap(view);
    }

    @Test
    public void aDeliveryDayAndHourAreStored() throws Exception {
        Store.Account user = shopperWithMarketCart();
        MainActivity activity = startSignedIn(user.email, PASSWORD);
        // Calls the footer's selection handler directly with the cart menu item instead of
        // clicking the navigation view.
        activity.onFooterItemSelected(footer(activity.getWindow().getDecorView()).getMenu().findItem(R.id.cart));
        // Waits until the purchase button is actually shown, not merely present in the layout.
        assertTrue(waitFor(() -> top(activity) != null && top(activity).getView() != null && top(activity).getView().findViewById(R.id.purchaseButton) != null
                && top(activity).getView().findViewById(R.id.purchaseButton).isShown()));
        tap(top(activity).getView().findViewById(R.id.purchaseButton));
        // The step counts as loaded once the day list has an adapter, because the day rows are
        // read through that adapter below.
        assertTrue(waitFor(() -> top(activity) instanceof SelectAddressFragment && top(activity).getView() != null
                && ((RecyclerView) top(activity).getView().findViewById(R.id.marketSlotsDay)).getAdapter() != null));
        View page = top(activity).getView();
        assertTrue(page.findViewById(R.id.marketSlotCard).isShown());
        RecyclerView days = page.findViewById(R.id.marketSlotsDay);
        // Saving before an hour is chosen only warns.
        tap(page.findViewById(R.id.market_ok));
        // The warning is taken to be the latest showing dialog whose texts include slot_error;
        // dismissing it leaves the step open.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(activity.getString(R.string.slot_error))));
        ShadowDialog.getLatestDialog().dismiss();
        // The refused save stored no slot on the server.
        assertTrue(!user.own.has("marketSlot"));

        // The first day with an open hour (a day's hours close before they start; Sundays have none).
        View slot = null;
        // Taps each day to load its hours and stops at the first hour row whose alpha is exactly
        // 1; rows with any other alpha are skipped as closed.
        for (int d = 0; d < days.getAdapter().getItemCount() && slot == null; d++) {
            tap(shownRow(days, d));
            // The hours list is looked up again after each day tap instead of being kept from an
            // earlier day.
            RecyclerView hours = page.findViewById(R.id.marketSlotClock);
            for (int h = 0; h < hours.getAdapter().getItemCount() && slot == null; h++) {
                if (shownRow(hours, h).getAlpha() == 1f) slot = shownRow(hours, h);
            }
        }
        assertTrue("an open delivery hour", slot != null);
        String hour = ((TextView) slot.findViewById(R.id.clockTV)).getText().toString();
        tap(slot);
        assertTrue(waitFor(() -> user.own.has("marketSlot")));
        JsonObject stored = user.own.getAsJsonObject("marketSlot");
        // Maps the stored slotId through the four slot ids to their labels, so S12 gives "12:00 -
        // 15:00", which must equal the tapped row's text.
        assertEquals(hour, Map.of("S09", "09:00 - 12:00", "S12", "12:00 - 15:00", "S15", "15:00 - 18:00", "S18", "18:00 - 21:00").get(stored.get("slotId").getAsString()));
        // The app's current order keeps the chosen day and hour as one string that ends with a
        // space and the hour label.
        String chosen = User.current().order.marketDeliveryDateAndClock;
        assertTrue(chosen, chosen.endsWith(" " + hour));

        tap(page.findViewById(R.id.market_ok));
        assertTrue(waitFor(() -> hour.equals(((TextView) page.findViewById(R.id.market_delivery_clock)).getText().toString())));
        String day = ((TextView) page.findViewById(R.id.market_delivery_date)).getText().toString();
        // Cuts the hour label off the stored string: for "D 09:00 - 12:00" with the hour "09:00 -
        // 12:00", the prefix is "D " including the space, and the shown date must start with that
        // prefix.
        assertTrue(day + " / " + chosen, day.startsWith(chosen.substring(0, chosen.length() - hour.length())));

        // Continue sends the market address for both addresses; the cart is then paid on delivery and ordered.
        tap(page.findViewById(R.id.continueButton));
        // The on-delivery button is tapped only after CheckoutRun.methodsLoaded reports the
        // payment step's methods as loaded.
        assertTrue(waitFor(() -> top(activity) instanceof PaymentTypeFragment && CheckoutRun.methodsLoaded(activity)));
        tap(top(activity).getView().findViewById(R.id.onDeliveryButton));
        // The server's checkout record gains Payment once on-delivery is chosen.
        assertTrue(waitFor(() -> top(activity) instanceof CheckoutOnDeliveryFragment && user.own.getAsJsonObject("checkout").has("Payment")));
        tap(top(activity).getView().findViewById(R.id.continueButton));
        // A fresh shopper has no earlier orders, so exactly one order is expected.
        assertTrue(waitFor(() -> top(activity) instanceof CheckoutCompleteFragment && user.list("orders").size() == 1));
        // The order's delivery address is the market address's id, not the copied shipping
        // address's id.
        assertEquals(user.list("marketAddresses").get(0).getAsJsonObject().get("addressId").getAsInt(), user.list("orders").get(0).getAsJsonObject().get("DeliveryAddressID").getAsInt());
        // The order holds the market line, its total charges every line, and the market cart is emptied.
        JsonObject order = user.list("orders").get(0).getAsJsonObject();
        // Index 1 is read as the market line and index 0 as the regular line.
        JsonObject market = order.getAsJsonArray("Lines").get(1).getAsJsonObject();
        assertEquals("M1001 x2", market.get("MarketProductID").getAsString() + " x" + market.get("Quantity").getAsInt());
        // Adds the regular line's price to twice the market line's price, because the market
        // quantity is 2: 100 + 2 × 39.90 = 179.80. The check is only a lower bound, so a total
        // with extra charges still passes.
        double lines = order.getAsJsonArray("Lines").get(0).getAsJsonObject().get("Price").getAsDouble() + 2 * market.get("Price").getAsDouble();
        assertTrue(order.get("TotalPrice") + " / " + lines, order.get("TotalPrice").getAsDouble() >= lines);
        // The server's market cart is empty after the order.
        assertEquals(0, user.list(stubs.server.MarketRoutes.CART).size());
    }
}
