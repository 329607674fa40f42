/*
 * Covers the order and return pages reached from the profile menu. The seeded EMAIL account's
 * orders are filtered by period through the history dialog, and one order's detail is checked. A
 * second account gets copies of the addresses and one order, and its return request is checked on
 * the server. The returns page and a receipt link opened as an intent are checked too. openOrders,
 * binding and clickRow are shared helpers; the orders list is reached through the page's
 * data-binding object.
 */
package com.telnedex.morhipo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.databinding.DataBindingUtil;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.databinding.OrdersFragmentBinding;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.others.ReturnReceiptFragment;
import com.telnedex.morhipo.fragments.profile.MyReturnsFragment;
import com.telnedex.morhipo.fragments.profile.OrderDetailFragment;
import com.telnedex.morhipo.fragments.profile.ProfileMainOrderFragment;
import com.telnedex.morhipo.fragments.profile.RmaListFragment;
import com.telnedex.morhipo.fragments.profile.RmaSuccessFragment;
import com.telnedex.morhipo.ui.user.orders.OrdersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.ShopServer;
import stubs.server.Store;

/** E9 and E10: orders by period and an order's detail; a return request for a chosen quantity; my returns by period; a receipt. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ProfileRun {

    @Test
    public void ordersByPeriodAndDetail() throws Exception {
        MainActivity activity = startSignedIn(EMAIL, PASSWORD);
        View orders = openOrders(activity);
        RecyclerView list = binding(orders).ordersRecyclerView;
        // The counts depend on the seeded orders: three fall in the default last-month period.
        assertTrue("three orders in the last month", waitFor(() -> list.getAdapter().getItemCount() == 3));

        fingerTap(binding(orders).changeHistoryButton);
        AlertDialog periods = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(waitFor(periods::isShowing));
        // The period entry at index 3 is expected to be the six-month choice, which then lists
        // four orders.
        periods.getListView().performItemClick(null, 3, 3);
        assertTrue("four in six months", waitFor(() -> list.getAdapter().getItemCount() == 4));
        // The order added by the wider period is expected as the last row.
        assertTrue(texts(row(list, 3)).stream().anyMatch(t -> t.contains("20260903002")));

        clickRow(list, 0);
        // The detail page shows the order number with an MH prefix in front of it.
        assertTrue(shows(activity, "MH20261216007"));
        View detail = pageOf(activity, OrderDetailFragment.class).getView();
        // 20261216007 is being prepared: 854,60 TL of lines, no gift card, so the subtotal row shows and the gift card row does not.
        String subtotalLabel = activity.getString(R.string.orders_detail_subtotal);
        // The expected amount is built with the app's own number format, so the check does not
        // depend on the locale's decimal sign.
        String subtotal = com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(854.6f) + " TL";
        // The amount must be the text right after its label in texts order. For example, if the
        // label is at index i, index i+1 must hold the formatted 854.6 plus " TL".
        boolean beside = waitFor(() -> {
            List<String> shown = texts(detail);
            int label = shown.indexOf(subtotalLabel);
            return label >= 0 && label + 1 < shown.size() && shown.get(label + 1).equals(subtotal);
        });
        assertTrue("the subtotal shows beside its label: " + texts(detail), beside);
        assertFalse("no gift card row: " + texts(detail), texts(detail).contains(activity.getString(R.string.orders_detail_gift_card)));
        assertFalse(detail.findViewById(R.id.giftCardAmountTV).isShown());
        assertFalse("the loyalty band, which the code hides, keeps its words: " + texts(detail), detail.findViewById(R.id.loyaltyInfoTV).isShown());
    }

    @Test
    public void returnRequestSendsTheChosenQuantity() throws Exception {
        Store store = ShopServer.shared().store;
        Store.Account account = store.register("iade@shop.example", "iade123");
        account.profile.addProperty("Name", "Can");
        Store.Account ayse = store.account(EMAIL);
        // The addresses and the one order are deep-copied, so changes made for this account stay
        // off the seeded account.
        for (JsonElement a : ayse.list("addresses")) account.list("addresses").add(a.deepCopy());
        for (JsonElement o : ayse.list("orders")) {
            if (o.getAsJsonObject().get("OrderNo").getAsString().equals("20261127014")) account.list("orders").add(o.deepCopy());
        }
        MainActivity activity = startSignedIn("iade@shop.example", "iade123");
        View orders = openOrders(activity);
        RecyclerView list = binding(orders).ordersRecyclerView;
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        clickRow(list, 0);
        OrderDetailFragment detail = pageOf(activity, OrderDetailFragment.class);
        assertTrue(waitFor(() -> detail.getView().findViewById(R.id.orderRmaButton) != null));
        fingerTap(detail.getView().findViewById(R.id.orderRmaButton));

        RecyclerView lines = pageOf(activity, RmaListFragment.class).getView().findViewById(R.id.returnsContainerRV);
        assertTrue(waitFor(() -> lines.getAdapter().getItemCount() == 2));
        // Row 1 is the order's second line. Its checkbox and its reason are set directly on the
        // views rather than tapped.
        View towel = row(lines, 1);
        ((CheckBox) towel.findViewById(R.id.cb_rma)).setChecked(true);
        ((Spinner) towel.findViewById(R.id.reasonSelectSpinner)).setSelection(3);
        click(pageOf(activity, RmaListFragment.class).getView(), R.id.ll_easy_return);
        pageOf(activity, RmaSuccessFragment.class);

        // The request must send quantity 1, and the reason at spinner index 3 is expected to go
        // out as the code BEGENMEDIM.
        JsonObject item = account.list("returns").get(0).getAsJsonObject().getAsJsonArray("Items").get(0).getAsJsonObject();
        assertEquals(1, item.get("Quantity").getAsInt());
        assertEquals("BEGENMEDIM", item.get("ReasonCode").getAsString());
    }

    @Test
    public void myReturnsOfTheLastMonth() throws Exception {
        MainActivity activity = startSignedIn(EMAIL, PASSWORD);
        click(ProfileMenuTest.openMenu(activity).getWindow().getDecorView(), R.id.orderButton);
        click(pageOf(activity, ProfileMainOrderFragment.class).getView(), R.id.returnsButton);
        View returns = pageOf(activity, MyReturnsFragment.class).getView();
        RecyclerView list = returns.findViewById(R.id.refundRV);
        // The returns page's default period holds one return, so its heading uses the
        // single-return string.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertTrue(texts(row(list, 0)).contains("20261127014"));
        assertEquals(activity.getString(R.string.returns_one), ((android.widget.TextView) returns.findViewById(R.id.txtreturnType)).getText().toString());
    }

    /** E10: a return receipt's link opens its page, which the web site (the stand-in) shows with the return's lines. */
    @Test
    public void returnReceiptPageShowsTheReturnsLines() throws Exception {
        MainActivity activity = startSignedIn(EMAIL, PASSWORD);
        // Hands the receipt link to the running activity as a new ACTION_VIEW intent, the way a
        // tapped link arrives.
        new android.app.Instrumentation().callActivityOnNewIntent(activity,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://www.shop.example/dekont/RMA2612001")));
        android.webkit.WebView web = pageOf(activity, ReturnReceiptFragment.class).getView().findViewById(R.id.webview);
        // The page must load the receipt path on the local server with platform=mobile added, not
        // the public host.
        assertEquals("http://localhost:8088/dekont/RMA2612001?platform=mobile", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView does not render pages, so fetch reads the same URL over HTTP, and
        // the HTML must list the returned line and its quantity.
        String html = fetch(shadowOf(web).getLastLoadedUrl(), null);
        assertTrue(html, html.contains("Lale Home Bambu Banyo Havlusu 70x140") && html.contains("1 adet"));
    }

    static View openOrders(MainActivity activity) {
        // The orders list sits one page deeper: first the menu's order row, then the order button
        // of the order hub page.
        click(ProfileMenuTest.openMenu(activity).getWindow().getDecorView(), R.id.orderButton);
        click(pageOf(activity, ProfileMainOrderFragment.class).getView(), R.id.orderButton);
        return pageOf(activity, OrdersFragment.class).getView();
    }

    static OrdersFragmentBinding binding(View orders) {
        // The orders view was inflated with data binding, so getBinding returns its existing
        // binding without inflating again.
        return DataBindingUtil.getBinding(orders);
    }

    static void clickRow(RecyclerView list, int position) {
        // Waits until the row exists before tapping it, since the list fills after a server reply.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > position));
        fingerTap(shownRow(list, position));
    }
}
