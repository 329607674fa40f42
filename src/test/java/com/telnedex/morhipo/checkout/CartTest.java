package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import stubs.server.Store;

/** C1: the cart's lines and total; a quantity changed through the picker; a line removed, each tapped where it shows on the phone's screen; the empty cart's words. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends CheckoutRun {

    @Test
    public void changeQuantityThenRemoveTheLine() throws Exception {
        Store.Account user = freshUser(TOWEL, 1);
        MainActivity activity = openCart(user);
        assertTrue(screen(activity), screenHas(activity, "Bambu Banyo Havlusu"));
        assertEquals("119,90 + 9,99 shipping", "129,89 TL", text(activity, R.id.txtCheckoutPrice));
        // The shop's own towel may go gift-wrapped: its box says so, and a finger's tick reaches the cart.
        assertEquals(activity.getString(R.string.order_giftpackage), text(activity, R.id.gift_package_checkbox));
        click(activity, R.id.gift_package_checkbox);
        // The accepted tick shows the gift note and reloads the cart, which redraws its lines: the shopper waits for it.
        assertTrue(waitFor(() -> shows(activity, R.id.gift_note_view) && answered() && user.list("cart").get(0).getAsJsonObject().get("GiftPackage").getAsBoolean()
                && shows(activity, R.id.gift_package_checkbox) && ((android.widget.CheckBox) view(activity, R.id.gift_package_checkbox)).isChecked()));

        click(activity, R.id.selectQuantityButton);
        AlertDialog picker = (AlertDialog) dialog();
        picker.getListView().performItemClick(null, 1, 1);
        assertTrue("2 towels ship for free", waitFor(() -> text(activity, R.id.txtCheckoutPrice).equals("239,80 TL")));
        assertEquals(2, user.list("cart").get(0).getAsJsonObject().get("Quantity").getAsInt());

        click(activity, R.id.deleteButton);
        assertTrue("the empty cart shows", waitFor(() -> shows(activity, R.id.emptyCartFL)));
        assertTrue(screen(activity), screenHas(activity, activity.getString(R.string.empty_cart_title)));
        assertEquals(0, user.list("cart").size());
    }

    @Test
    public void theLastOfFourLinesIsRemovedWhereItShows() throws Exception {
        Store.Account user = freshUser(100101, 1);
        for (int variant : new int[]{100201, 100301, TOWEL}) {
            JsonObject line = user.list("cart").get(0).getAsJsonObject().deepCopy();
            line.addProperty("ProductID", variant / 100);
            line.addProperty("VariantID", variant);
            user.list("cart").add(line);
        }
        MainActivity activity = openCart(user);
        ViewGroup lines = view(activity, R.id.productsContainer);
        assertTrue("four lines", waitFor(() -> lines.getChildCount() == 4));
        View towel = lines.getChildAt(3);
        assertTrue(texts(towel).toString(), texts(towel).contains("Bambu Banyo Havlusu 70x140"));

        click(activity, towel.findViewById(R.id.deleteButton));
        assertTrue("three lines are left", waitFor(() -> user.list("cart").size() == 3 && lines.getChildCount() == 3));
        assertTrue(screen(activity), !screenHas(activity, "Bambu Banyo Havlusu"));
    }
}
