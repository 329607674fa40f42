package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.Store;

/** C1: the cart's lines and total; a quantity changed through the picker; a line removed, each tapped where it shows on a tall phone's screen; the empty cart's words. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CartTest extends CheckoutRun {

    @Test
    public void changeQuantityThenRemoveTheLine() throws Exception {
        Store.Account user = freshUser(TOWEL, 1);
        MainActivity activity = openCart(user);
        assertTrue(screen(activity), screenHas(activity, "Bambu Banyo Havlusu"));
        assertEquals("119,90 + 9,99 shipping", "129,89 TL", text(activity, R.id.txtCheckoutPrice));

        tap(activity, R.id.selectQuantityButton);
        AlertDialog picker = (AlertDialog) dialog();
        picker.getListView().performItemClick(null, 1, 1);
        assertTrue("2 towels ship for free", waitFor(() -> text(activity, R.id.txtCheckoutPrice).equals("239,80 TL")));
        assertEquals(2, user.list("cart").get(0).getAsJsonObject().get("Quantity").getAsInt());

        tap(activity, R.id.deleteButton);
        assertTrue("the empty cart shows", waitFor(() -> shows(activity, R.id.emptyCartFL)));
        assertTrue(screen(activity), screenHas(activity, activity.getString(R.string.empty_cart_title)));
        assertEquals(0, user.list("cart").size());
    }
}
