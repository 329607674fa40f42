/*
 * Walks the coupons page with a fresh account that holds a single credit note. That coupon is
 * copied from the seeded EMAIL account. Its detail link must show the conditions as plain text in
 * a dialog. The cancel link then opens a page naming the card to refund, and confirming it marks
 * the stored coupon used.
 */
package com.telnedex.morhipo.profile;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.profile.CouponCancelFragment;
import com.telnedex.morhipo.fragments.profile.MyCouponsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;
import stubs.server.Store;

/** E8: the coupons page lists a credit note, shows its conditions as plain text, and cancels it back to the card. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends ProfileRun {

    @Test
    public void cancelACreditNote() throws Exception {
        Store store = ShopServer.shared().store;
        Store.Account account = store.register("kupon@shop.example", "kupon123");
        // Only the coupon with the wanted code is copied, and deepCopy gives the new account its
        // own JsonObject, so the IsUsed change checked at the end stays off the seeded account.
        for (JsonElement c : store.account(EMAIL).list("coupons")) {
            if (c.getAsJsonObject().get("GiftCardCode").getAsString().equals("IC7H2K9Q")) account.list("coupons").add(c.deepCopy());
        }
        MainActivity activity = startSignedIn("kupon@shop.example", "kupon123");
        click(ProfileMenuTest.openMenu(activity).getWindow().getDecorView(), R.id.couponsButton);
        View coupons = pageOf(activity, MyCouponsFragment.class).getView();
        assertTrue(shows(activity, "IC7H2K9Q"));
        // The detail link opens a dialog, which must be dismissed before the cancel link on the
        // page can be tapped.
        fingerTap(coupons.findViewById(R.id.giftcard_detailTV));
        assertTrue(dialogTexts().contains("İade çeki tutarı sonraki alışverişlerinizde ödeme aracı olarak kullanılabilir veya iptal edilerek ödeme yaptığınız karta iade edilebilir."));
        ShadowDialog.getLatestDialog().dismiss();
        // The cancel link is looked up only once it exists, since the row may finish drawing after
        // the dialog closes.
        assertTrue(waitFor(() -> coupons.findViewById(R.id.giftcard_cancelTV) != null));
        fingerTap(coupons.findViewById(R.id.giftcard_cancelTV));

        View cancel = pageOf(activity, CouponCancelFragment.class).getView();
        assertTrue(shows(activity, "4242"));
        click(cancel, R.id.cancel_coupon);
        assertTrue(shows(activity, "kodlu iade çekiniz iptal edildi"));
        // The cancelled coupon stays in the list and is only flagged as used, so the first entry
        // is the one to check.
        JsonObject stored = account.list("coupons").get(0).getAsJsonObject();
        assertTrue(stored.get("IsUsed").getAsBoolean());
    }
}
