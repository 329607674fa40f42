/*
 * Checks paying with a card already in the wallet and linked to the shop. The card form must list
 * it by its masked number and select it, showing its security-code field. It must offer another
 * card but not the keep-card box or its consent. The code and the SMS code then lead to the
 * completion page. The test checks the single order's masked card and the order code shown as "MH"
 * before the order number.
 */
package com.telnedex.morhipo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.CheckoutCompleteFragment;
import com.telnedex.morhipo.fragments.payment.CheckoutCreditCardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Store;
import stubs.server.WalletRoutes;

/** D2, D3: the card form lists the wallet's cards; paying with a saved card and its security code goes through the SMS code screen. */
@RunWith(RobolectricTestRunner.class)
public class SavedCardPaymentTest extends WalletRun {

    @Test
    public void payWithASavedCardThroughTheSmsCode() throws Exception {
        Store.Account user = checkoutUser();
        // Linked to WalletRoutes.MERCHANT, the card belongs to this shop, so it is listed rather
        // than offered for linking.
        saveCard(user, "Maaş Kartım", "5406675406675403", WalletRoutes.MERCHANT);
        MainActivity activity = startSignedIn(user.email, SECRET);
        CheckoutCreditCardFragment form = openCardForm(activity);

        LinearLayout rows = form.getView().findViewById(R.id.savedCardsRowContainerLL);
        assertTrue("the saved card shows: " + texts(form.getView()), until(activity, () -> texts(rows).contains("540667******5403")));
        // The CVC field inside the rows only exists and shows for the card that is selected.
        assertTrue("the card is picked", until(activity, () -> rows.findViewById(R.id.etSavedCardCVC) != null && rows.findViewById(R.id.etSavedCardCVC).isShown()));
        // With a saved card picked the form offers another card, and neither keeping a card nor its consent.
        java.util.List<String> shown = texts(form.getView());
        // All three checks run against one snapshot of the form's texts.
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.button_use_other_card))
                && !shown.contains(activity.getString(R.string.button_save_card)) && !shown.contains(activity.getString(R.string.masterpass_save_text)));
        confirmWithSecurityCode(activity, form);
        enterSmsCode(activity, user, null);

        CheckoutCompleteFragment done = pageOf(activity, CheckoutCompleteFragment.class);
        assertEquals(1, user.list("orders").size());
        JsonObject order = user.list("orders").get(0).getAsJsonObject();
        // The order stores the card masked, first six and last four digits, never the full number.
        assertEquals("540667******5403", order.getAsJsonObject("Payment").get("CardNumber").getAsString());
        // The order code is read only after the order exists, inside the wait, so the page is
        // matched against the stored OrderNo.
        assertTrue("the order code shows", until(activity, () -> texts(done.getView()).toString().contains("MH" + order.get("OrderNo").getAsString())));
    }
}
