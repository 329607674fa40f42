/*
 * Checks that the review prompt comes up on the start page only after the first completed order,
 * and that once snoozed it stays away after a second one. The test pays through order(), which
 * goes through cash on delivery and the summary and then back to PSFragment, and probes with
 * prompted(), which advances the main looper before looking the fragment up by tag. The same
 * Store.Account backs both the app and the asserts, so its "orders" and "cart" lists show what the
 * server recorded.
 */
package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.fragments.payment.CheckoutCompleteFragment;
import com.telnedex.morhipo.fragments.payment.CheckoutOnDeliveryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Store;
import stubs.start.Host;

/** A12: the rate-the-app prompt comes on the start page after the user's first order, not before it; once answered it waits. */
@RunWith(RobolectricTestRunner.class)
public class ReviewPromptTest extends CheckoutRun {

    @Test
    public void promptAfterTheFirstOrderThenSnoozed() throws Exception {
        Store.Account user = freshUser(TOWEL, 1);
        MainActivity activity = openCart(user);
        // Probing before any order makes a prompt that appears just from opening the cart fail
        // here rather than pass later.
        assertFalse("no prompt before an order", prompted(activity));

        order(activity, user);
        assertEquals(1, user.list("orders").size());
        assertTrue("the prompt shows on the start page", prompted(activity));
        assertTrue(dialogText().contains(activity.getString(R.string.label_maybe_later)));
        dialog().findViewById(R.id.btnSnooze).performClick();
        // Waiting for the tagged fragment to go makes sure the snooze was taken before the second
        // order starts.
        assertTrue(waitFor(() -> FragmentNavigator.fragmentManager.findFragmentByTag("ReviewFragment") == null));

        // The cart gets the single TOWEL line from a throwaway fresh account's cart, so the second
        // order has something to buy.
        user.list("cart").add(freshUser(TOWEL, 1).list("cart").get(0));
        activity.onFooterItemSelected(menuItem(activity, R.id.cart));
        assertTrue(waitFor(() -> top(activity).getClass().getSimpleName().equals("CartFragment") && shows(activity, R.id.purchaseButton)));
        order(activity, user);
        // A count of 2 proves the second order really went through, so the missing prompt below
        // comes from the snooze and not from a failed checkout.
        assertEquals(2, user.list("orders").size());
        assertFalse("snoozed: no prompt after the second order", prompted(activity));
    }

    /** Orders the cart, paid in cash on delivery, and goes on shopping from the order's summary. */
    private static void order(MainActivity activity, Store.Account user) {
        CardPaymentTest.toPaymentTypes(activity);
        click(activity, R.id.onDeliveryButton);
        assertTrue(waitFor(() -> top(activity) instanceof CheckoutOnDeliveryFragment && shows(activity, R.id.continueButton)));
        assertTrue("the cash payment is set", waitFor(() -> OnDeliveryTest.context(user).has("Payment")));
        click(activity, R.id.continueButton);
        assertTrue(waitFor(() -> top(activity) instanceof CheckoutCompleteFragment && screen(activity).contains("MH")));
        // With a condition that is never met, the call runs to its limit and just lets time pass
        // on the summary page.
        Host.idleUntil(() -> false, 1_000); // the shopper reads the summary
        click(activity, R.id.continueButton);
        assertTrue(waitFor(() -> top(activity) instanceof PSFragment));
    }

    /** Lets the start page's two seconds pass and tells whether the prompt has come. */
    private static boolean prompted(MainActivity activity) {
        // Thirty steps of 100 ms give 3 s of main-looper time, more than the start page's two
        // seconds. Between steps the host is idled with a condition that is already met and no
        // wait.
        for (int i = 0; i < 30; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Host.idleUntil(() -> true, 0);
        }
        // The prompt is detected only by the "ReviewFragment" tag, so this depends on the fragment
        // being added under that tag.
        return FragmentNavigator.fragmentManager.findFragmentByTag("ReviewFragment") != null;
    }
}
