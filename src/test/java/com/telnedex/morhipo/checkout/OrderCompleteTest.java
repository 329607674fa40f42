/*
 * Completes a cash-on-delivery order for a wallet user and follows it to the profile's order list.
 * On the complete page it checks the order code, the email, the lines and the wallet earnings
 * shown, and looks through the analytics tracker's recorded hits for the purchase. It also checks
 * that the app's cart is empty and that each button shows once. It then goes home, opens the
 * profile menu and the orders page, and binds the list's first row itself to find the order code.
 */
package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonObject;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.databinding.OrdersFragmentBinding;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.fragments.payment.CheckoutCompleteFragment;
import com.telnedex.morhipo.fragments.profile.ProfileMainOrderFragment;
import com.telnedex.morhipo.ui.user.orders.OrdersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import stubs.server.Store;

/** C13: the order complete screen: the order, its lines and the wallet's earnings, the purchase reported; the order then in the profile's list. */
@RunWith(RobolectricTestRunner.class)
public class OrderCompleteTest extends CheckoutRun {

    /** The hits the analytics stand-in was given. */
    @SuppressWarnings("unchecked")
    static List<Map<String, String>> hits() throws Exception {
        // Reads the tracker's private lastHits field by reflection; getDeclaredField throws if the
        // field is absent, which fails the test.
        Field f = Tracker.class.getDeclaredField("lastHits");
        f.setAccessible(true);
        // Each hit is a map of parameter keys to values, taken from the tracker that
        // AnalyticsTracker hands out.
        return (List<Map<String, String>>) f.get(AnalyticsTracker.getTracker());
    }

    @Test
    public void orderCompleteThenInTheOrderList() throws Exception {
        Store.Account user = freshUser(TOWEL, 1);
        // Logged in to the loyalty wallet earlier (C3), which earns 2 % of the order in Paracık.
        JsonObject wallet = new JsonObject();
        wallet.addProperty("Token", "482913");
        wallet.addProperty("Balance", 40.0);
        wallet.addProperty("Paracik", 0.0);
        // The wallet is on the account before the cart opens, so the completed order shows its
        // earnings.
        user.own.add("hopi", wallet);
        MainActivity activity = openCart(user);
        CardPaymentTest.toPaymentTypes(activity);
        click(activity, R.id.onDeliveryButton);
        // The page posts the payment more than once as it opens: the last summary has come when all are answered.
        assertTrue(waitFor(() -> holds(activity, "CheckoutOnDeliveryFragment", "orderSummary") && answered() && !busy(activity)));
        click(activity, R.id.continueButton);
        // Any dialog's text is added to the failure message, so a refused order shows why.
        assertTrue(screen(activity) + " " + dialogText(), waitFor(() -> top(activity) instanceof CheckoutCompleteFragment && screen(activity).contains("MH") && !busy(activity)));

        // The stored order's number; the screen shows it with the MH prefix.
        String code = user.list("orders").get(0).getAsJsonObject().get("OrderNo").getAsString();
        String screen = screen(activity);
        assertEquals("MH" + code, text(activity, R.id.txtOrderCode));
        assertEquals(user.email, text(activity, R.id.txtOrderEmail));
        // the lines come with the order summary's own answer
        assertTrue(screen, waitFor(() -> screen(activity).contains("Bambu Banyo Havlusu") && screen(activity).contains("1 Adet /")));
        // 2 % of 139,79 TL is 2,7958, shown rounded as 2,80.
        assertTrue("139,79 TL earns 2,80 Paracık: " + screen, visible(activity, R.id.ll_hopi_general) && text(activity, R.id.tv_hopi_earning_text).contains("2,80 Paracık"));
        boolean reported = false;
        // Looks for a hit whose product action (&pa) is purchase and whose transaction id (&ti) is
        // this order's code with the MH prefix.
        for (Map<String, String> hit : hits()) reported |= "purchase".equals(hit.get("&pa")) && ("MH" + code).equals(hit.get("&ti"));
        assertTrue("the purchase is reported: " + hits(), reported);
        // The app-side cart in User.current() must be empty, apart from the account's stored cart.
        assertEquals("the app's cart is emptied", 0, com.telnedex.morhipo.models.User.current().cart.cartProducts.size());
        // Each of the page's buttons shows once; the phone button dials the shop.
        for (int label : new int[]{R.string.call, R.string.title_faq, R.string.button_email, R.string.button_continue_shopping}) {
            assertEquals(screen, 1, java.util.Collections.frequency(texts(top(activity).getView()), activity.getString(label)));
        }
        click(activity, R.id.phoneButton);
        // The phone button starts an activity whose data is a tel: link.
        assertEquals("tel:08500000000", org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getDataString());

        click(activity, R.id.continueButton);
        assertTrue(waitFor(() -> page(activity) instanceof PSFragment));
        // The profile button sits on the activity's window, outside the current page, so it is
        // found from the decor view.
        activity.getWindow().getDecorView().findViewById(R.id.profileBtn).performClick();
        assertTrue(waitFor(() -> dialog() != null && dialog().findViewById(R.id.orderButton) != null));
        Dialog menu = dialog();
        menu.findViewById(R.id.orderButton).performClick();
        assertTrue(waitFor(() -> page(activity) instanceof ProfileMainOrderFragment && page(activity).getView() != null));
        page(activity).getView().findViewById(R.id.orderButton).performClick();
        assertTrue(waitFor(() -> page(activity) instanceof OrdersFragment && page(activity).getView() != null));
        // The list is reached through the page's data binding rather than by a lookup from the
        // page's view.
        RecyclerView list = ((OrdersFragmentBinding) DataBindingUtil.getBinding(page(activity).getView())).ordersRecyclerView;
        // The list must hold exactly the order just placed.
        assertTrue("the new order is listed", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertTrue(texts(row(list)).toString(), texts(row(list)).stream().anyMatch(t -> t.contains(code)));
    }

    /** The first row, as the list's own adapter binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView list) {
        // Binds position 0 through the list's own adapter into a fresh holder, so the row's texts
        // can be read whether or not the list has laid out any children. The caller first waits
        // for one item.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }
}
