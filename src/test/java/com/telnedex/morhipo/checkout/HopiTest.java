/*
 * Logs the cart into the loyalty wallet, applies a campaign and spends points, then logs out. With
 * no wallet app installed, the token page opens. A wrong token brings an error dialog and a right
 * one lists campaigns. Spending 20 points brings the two-towel cart from 239,80 TL to 219,80 TL,
 * and logging out restores the total and removes the wallet from the account.
 */
package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.hopi.HopiCampaignsFragment;
import com.telnedex.morhipo.fragments.hopi.HopiLoginFragment;
import com.telnedex.morhipo.fragments.payment.CartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Store;

/** C3: log in to the loyalty wallet with its token, pick a campaign and spend Paracık on the cart, log out. */
@RunWith(RobolectricTestRunner.class)
public class HopiTest extends CheckoutRun {

    @Test
    public void spendParacikWithACampaignThenLogOut() throws Exception {
        Store.Account user = freshUser(TOWEL, 2);
        MainActivity activity = openCart(user);
        // Two towels at 119,90 TL: 239,80 TL before any wallet use.
        assertEquals("239,80 TL", text(activity, R.id.txtCheckoutPrice));

        click(activity, R.id.addHopiFL);
        assertTrue("no wallet app here: the token page opens", waitFor(() -> top(activity) instanceof HopiLoginFragment));
        ((EditText) view(activity, R.id.hopiTokenET)).setText("12AB");
        click(activity, R.id.btnContinue);
        assertTrue(waitFor(() -> dialogText().contains("Hopi kodunuz geçersiz.")));
        // The error dialog is dismissed so the same page takes the second token.
        dialog().dismiss();
        ((EditText) view(activity, R.id.hopiTokenET)).setText("482913");
        click(activity, R.id.btnContinue);
        assertTrue(waitFor(() -> top(activity) instanceof HopiCampaignsFragment && screen(activity).contains("Alışverişine 10 Paracık hediye")));

        ViewGroup campaigns = view(activity, R.id.hopiCampaignsContainer);
        // Picks the first campaign, the one whose line the cart shows afterwards.
        campaigns.getChildAt(0).performClick();
        ((EditText) view(activity, R.id.etParacikAmount)).setText("20");
        click(activity, R.id.btnContinue);
        // 239,80 − 20 = 219,80 TL: here the 20 points entered take 20 TL off.
        assertTrue("back on the cart", waitFor(() -> top(activity) instanceof CartFragment && text(activity, R.id.txtCheckoutPrice).equals("219,80 TL")));
        assertTrue(screen(activity), screen(activity).contains("Alışverişine 10 Paracık hediye"));

        click(activity, R.id.btnHopiLogout);
        assertTrue(waitFor(() -> text(activity, R.id.txtCheckoutPrice).equals("239,80 TL")));
        // Logout must reach the account too, so its wallet entry is gone.
        assertFalse(user.own.has("hopi"));
    }
}
