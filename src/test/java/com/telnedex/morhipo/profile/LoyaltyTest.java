/*
 * Covers joining the loyalty programme from the profile menu. A fresh account with LoyaltyStatus 0
 * opens the join form, which is filled in from the profile. Sending the form moves the status to 2
 * and leaves an approval link in ProfileRoutes.outbox under the phone number. Opening that link
 * moves the status to 1, after which the menu row leads to the special content page. A second test
 * covers field errors, the server refusing an applicant under eighteen, and a link the server does
 * not accept.
 */
package com.telnedex.morhipo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.others.SpecialContentPageFragment;
import com.telnedex.morhipo.fragments.profile.LoyaltyFormFragment;
import com.telnedex.morhipo.fragments.profile.LoyaltyInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ProfileRoutes;
import stubs.server.ShopServer;
import stubs.server.Store;

/** E5: the loyalty row opens the screen of the user's status; the join form; its result; the approval link of the SMS. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTest extends ProfileRun {

    @Test
    public void joinAndApproveFromTheSms() throws Exception {
        // The birth date uses the server's /Date(ms)/ form, and the form is expected to show it as
        // 1/1/1990.
        Store.Account account = member("pass.uye@shop.example", "5341234567", "/Date(631195200000)/");
        MainActivity activity = startSignedIn(account.email, "uye1234");
        View form = openLoyalty(activity, LoyaltyFormFragment.class);
        assertTrue(waitFor(() -> ((TextView) form.findViewById(R.id.nameET)).getText().toString().equals("Selin")));
        assertEquals("1/1/1990", ((TextView) form.findViewById(R.id.birthdayET)).getText().toString());
        click(form, R.id.genderFemaleButton);
        // Only the gender is chosen by hand; name, phone and birth date come from the seeded
        // profile.
        click(form, R.id.ll_updatebutton);

        pageOf(activity, LoyaltyInfoFragment.class);
        assertTrue(shows(activity, "numaralı telefonunuza bir onay bağlantısı gönderdik"));
        assertEquals(2, account.profile.get("LoyaltyStatus").getAsInt());
        click(pageOf(activity, LoyaltyInfoFragment.class).getView(), R.id.ll_continue);
        // Opening the row again while the status is 2 must land on the info page with the
        // reminder, so the row's target follows the stored status.
        openLoyalty(activity, LoyaltyInfoFragment.class);
        assertTrue(shows(activity, "gönderilen bağlantı ile üyeliğinizi onaylayınız"));

        // The outbox is keyed by phone number, so this opens the very link the server sent for
        // this account.
        openLink(activity, ProfileRoutes.outbox.get("5341234567"));
        assertTrue(shows(activity, "Morhipo Pass üyeliğiniz onaylandı."));
        assertEquals(1, account.profile.get("LoyaltyStatus").getAsInt());
        click(pageOf(activity, LoyaltyInfoFragment.class).getView(), R.id.ll_continue);
        openLoyalty(activity, SpecialContentPageFragment.class);
    }

    /** The form marks an empty name and a short phone; the server refuses the under-aged; a used approval link is refused. */
    @Test
    public void joinRulesAndAUsedLink() throws Exception {
        // A birth date ten 365-day years before now makes the applicant under eighteen, so the
        // form passes locally and only the server refuses it.
        Store.Account account = member("pass.genc@shop.example", "5347654321", "/Date(" + (System.currentTimeMillis() - 10L * 365 * 86_400_000L) + ")/");
        MainActivity activity = startSignedIn(account.email, "uye1234");
        View form = openLoyalty(activity, LoyaltyFormFragment.class);
        // Typing waits until the prefilled name has arrived, so a late profile reply cannot
        // overwrite the cleared name and short phone.
        assertTrue(waitFor(() -> ((TextView) form.findViewById(R.id.nameET)).getText().length() > 0));
        type(form, R.id.nameET, "");
        type(form, R.id.mobileET, "532");
        click(form, R.id.ll_updatebutton);
        // Both errors are expected after a single press, so the form checks every field rather
        // than stopping at the first.
        assertEquals(activity.getString(R.string.profile_error3), String.valueOf(((TextView) form.findViewById(R.id.nameET)).getError()));
        assertEquals(activity.getString(R.string.profile_error7), String.valueOf(((TextView) form.findViewById(R.id.mobileET)).getError()));

        type(form, R.id.nameET, "Ege");
        type(form, R.id.mobileET, "5347654321");
        click(form, R.id.ll_updatebutton);
        assertTrue(waitFor(() -> "Morhipo Pass'e 18 yaşını doldurmuş üyeler katılabilir.".equals(ShadowToast.getTextOfLatestToast())));
        // The refusal must leave the stored status at 0.
        assertEquals(0, account.profile.get("LoyaltyStatus").getAsInt());

        // The token in this link is one the server does not accept, so the info page must show the
        // invalid-link message.
        openLink(activity, "https://www.shop.example/morpass-uyelik?token=kullanilmis");
        pageOf(activity, LoyaltyInfoFragment.class);
        assertTrue(shows(activity, "Onay bağlantısı geçersiz veya süresi dolmuş."));
    }

    /** A fresh account that is not yet in the programme. */
    private static Store.Account member(String email, String phone, String birthDate) throws Exception {
        // Every member gets the same password, which is why both tests sign in with it.
        Store.Account account = ShopServer.shared().store.register(email, "uye1234");
        account.profile.addProperty("Name", "Selin");
        account.profile.addProperty("Surname", "Aydın");
        account.profile.addProperty("Phone", phone);
        account.profile.addProperty("BirthDate", birthDate);
        account.profile.addProperty("LoyaltyStatus", 0);
        return account;
    }

    /** Presses the profile menu's loyalty row and returns the view of the page it opens. */
    private static View openLoyalty(MainActivity activity, Class<? extends androidx.fragment.app.Fragment> page) {
        // The page reached depends on the current LoyaltyStatus, so the caller names the page it
        // expects and pageOf checks it.
        click(ProfileMenuTest.openMenu(activity).getWindow().getDecorView(), R.id.LoyaltyButton);
        return pageOf(activity, page).getView();
    }
}
