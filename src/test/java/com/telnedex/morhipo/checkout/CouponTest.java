/*
 * Checks a coupon's round trip on the cart. A three-towel cart starts at 359,70 TL, and a code the
 * account does not hold brings an error dialog. A held code returns to the cart with its 50 TL
 * taken off, and deleting the coupon restores the total and empties the account's cart coupons.
 */
package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.AddCouponFragment;
import com.telnedex.morhipo.fragments.payment.CartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Store;

/** C2: a wrong coupon code is refused, a good one takes its amount off the cart, and removing it puts the total back. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends CheckoutRun {

    @Test
    public void wrongCodeThenGoodCodeThenRemove() throws Exception {
        Store.Account user = freshUser(TOWEL, 3);
        // Gives the account one coupon worth 50,0 TL under the code that succeeds below; the other
        // code entered is never given to the account.
        giveCoupon(user, 9501, 1, "HOSGELDIN50", 50.0, "250 TL ve üzeri alışverişlerde geçerlidir.");
        MainActivity activity = openCart(user);
        // Three towels at 119,90 TL each: 3 × 119,90 = 359,70 TL, before any coupon.
        assertEquals("359,70 TL", text(activity, R.id.txtCheckoutPrice));

        click(activity, R.id.addCouponLL);
        assertTrue("the coupon page lists the user's coupons", waitFor(() -> top(activity) instanceof AddCouponFragment && screen(activity).contains("Hoş Geldin İndirimi")));
        ((EditText) view(activity, R.id.etEnterCode)).setText("YANLIS10");
        click(activity, R.id.txtUseCodeButton);
        // The refusal comes as a dialog; its OK button is pressed on the next line so the same
        // page takes the second code.
        assertTrue(waitFor(() -> dialogText().contains("Girdiğiniz kupon kodu geçersiz.")));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ((EditText) view(activity, R.id.etEnterCode)).setText("HOSGELDIN50");
        click(activity, R.id.txtUseCodeButton);
        // 359,70 − 50,00 = 309,70 TL; waiting on both the page and the price means the coupon's
        // answer has been applied.
        assertTrue("back on the cart with the coupon", waitFor(() -> top(activity) instanceof CartFragment && text(activity, R.id.txtCheckoutPrice).equals("309,70 TL")));
        assertTrue(screen(activity), screen(activity).contains("Hoş Geldin İndirimi : 50,0 TL"));

        click(activity, R.id.btnDeleteCoupon);
        assertTrue(waitFor(() -> text(activity, R.id.txtCheckoutPrice).equals("359,70 TL")));
        // The account's cart coupons list must be empty, so the removal reached the account and
        // not just the screen.
        assertEquals(0, user.list("cartCoupons").size());
    }
}
