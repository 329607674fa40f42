/*
 * Pays a one-towel order entirely from a credit note worth 189,90 TL. It reaches the payment types
 * through CardPaymentTest's helper, opens the credit-note page, and checks its balance line, its
 * contract and its single continue button before completing the order. It then reads the account's
 * stored order and coupon to check the payment type, the total and the balance left on the note.
 */
package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.CheckoutCompleteFragment;
import com.telnedex.morhipo.fragments.payment.CheckoutCreditNoteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Store;

/** C9: an order paid with the user's credit note, which keeps what is left of it. */
@RunWith(RobolectricTestRunner.class)
public class CreditNoteTest extends CheckoutRun {

    @Test
    public void payWithCreditNote() throws Exception {
        Store.Account user = freshUser(TOWEL, 1);
        // This coupon serves as the credit note; its 189,90 TL covers the 129,89 TL order total.
        giveCoupon(user, 9502, 2, "IC7H2K9Q", 189.9, "Tüm ürünlerde geçerlidir.");
        MainActivity activity = openCart(user);
        CardPaymentTest.toPaymentTypes(activity);
        assertTrue("the credit note covers 129,89 TL", shows(activity, R.id.creditNoteButton));

        click(activity, R.id.creditNoteButton);
        // Also waits for the contract, read back from its WebView by LegalTextsTest.shown, so the
        // page has finished loading before the checks below.
        assertTrue(waitFor(() -> top(activity) instanceof CheckoutCreditNoteFragment && screen(activity).contains("İade çeki bakiyeniz: 189,90 TL")
                && LegalTextsTest.shown(activity, R.id.wvContract).contains("Mesafeli Satış Sözleşmesi")));
        assertTrue("no Paracık was spent: that row and its amount stay hidden", !shows(activity, R.id.txtHopiSpent)
                && !screen(activity).contains(activity.getString(R.string.use_paracik).trim()));
        // Counts the continue label among all texts under the page's view; a duplicated button
        // would make the count 2.
        assertEquals("one continue button: " + screen(activity), 1, java.util.Collections.frequency(texts(top(activity).getView()), activity.getString(R.string.continue1)));
        click(activity, R.id.continueButton);
        assertTrue(waitFor(() -> top(activity) instanceof CheckoutCompleteFragment && screen(activity).contains("MH")));

        JsonObject order = user.list("orders").get(0).getAsJsonObject();
        // The stored order must carry payment type 8 for this method.
        assertEquals(8, order.getAsJsonObject("Payment").get("PaymentType").getAsInt());
        assertEquals(129.89, order.get("TotalPrice").getAsDouble(), 0.001);
        JsonObject note = user.list("coupons").get(0).getAsJsonObject();
        // 189,90 − 129,89 = 60,01 TL stays on the note after the order.
        assertEquals("what is left stays on the note", 60.01, note.get("Amount").getAsDouble(), 0.001);
        click(activity, R.id.emailButton);
        assertTrue("the feedback form opens", waitFor(() -> top(activity) instanceof com.telnedex.morhipo.fragments.others.FeedbackFragment));
    }
}
