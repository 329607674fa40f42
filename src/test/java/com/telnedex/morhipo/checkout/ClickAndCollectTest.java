/*
 * Drives one checkout through the store-pickup branch of the address page for a new one-towel
 * account. It checks which fields stay hidden until the pickup option is chosen, then fills the
 * pickup phone, picks a city from a dialog and then a store, and continues to the payment types.
 * It reads the account's checkout object to confirm the store and the consignee, and ends on the
 * page that refuses payment on delivery, since a store pickup rules it out.
 */
package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.OnDeliveryUnavailableFragment;
import com.telnedex.morhipo.fragments.payment.PaymentTypeFragment;
import com.telnedex.morhipo.fragments.payment.SelectAddressFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Store;

/** C5: click and collect: a store city, a store, the user as consignee; the order then cannot be paid on delivery. */
@RunWith(RobolectricTestRunner.class)
public class ClickAndCollectTest extends CheckoutRun {

    @Test
    public void collectFromAStore() throws Exception {
        Store.Account user = freshUser(TOWEL, 1);
        MainActivity activity = openCart(user);
        click(activity, R.id.purchaseButton);
        // Waits for both the address page and its pickup option, because the click further down
        // needs the option's view to exist.
        assertTrue(waitFor(() -> top(activity) instanceof SelectAddressFragment && shows(activity, R.id.clickCollectLL)));
        // The saved address shows without the new-address form; the store pickup's fields wait for its choice.
        assertTrue("the saved address shows: " + screen(activity), screenHas(activity, "Moda Cad. No:12 D:5"));
        assertFalse("the pickup's phone waits for the choice", shows(activity, R.id.clickCollectMobileET));
        assertFalse("no new-address form beside the saved address", shows(activity, R.id.addressEntrySV));

        click(activity, R.id.clickCollectLL);
        assertTrue("the pickup's phone and city show: " + screen(activity), shows(activity, R.id.clickCollectMobileET) && shows(activity, R.id.clickCollectCityET));
        assertFalse("the cargo delivery's part hides", shows(activity, R.id.cargoDeliveryContentLL));
        ((EditText) view(activity, R.id.clickCollectMobileET)).setText("5321112233");
        click(activity, R.id.clickCollectCityET);
        assertTrue(waitFor(() -> dialog() instanceof AlertDialog && dialogText().contains("Ankara")));
        AlertDialog cities = (AlertDialog) dialog();
        // Picks the first city in the dialog; the wait below proves that city's stores have loaded
        // onto the page.
        cities.getListView().performItemClick(null, 0, 0);
        assertTrue(screen(activity), waitFor(() -> screen(activity).contains("Kadıköy Mağazası")));
        // The test closes the dialog itself before it touches the store list.
        cities.dismiss();
        ViewGroup stores = view(activity, R.id.clickCollectStoresContainerLL);
        // Chooses the first store listed for that city; its code is what the checkout object must
        // hold below.
        stores.getChildAt(0).performClick();

        click(activity, R.id.continueButton);
        assertTrue(waitFor(() -> top(activity) instanceof PaymentTypeFragment && methodsLoaded(activity)));
        // The account's own checkout object holds what the app sent for this checkout, so these
        // checks read the stored store code and consignee rather than the screen.
        JsonObject order = user.own.getAsJsonObject("checkout");
        assertEquals("IST-KAD", order.get("StoreCode").getAsString());
        assertEquals("Deniz", order.getAsJsonObject("Consignee").get("FirstName").getAsString());

        click(activity, R.id.onDeliveryButton);
        assertTrue(waitFor(() -> top(activity) instanceof OnDeliveryUnavailableFragment));
        // The reason row for a store pickup must be visible on that page.
        assertTrue(visible(activity, R.id.reasonClickCollectLL));
    }
}
