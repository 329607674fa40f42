/*
 * Checks paying with a new card and keeping it in the wallet. The test types the card and checks
 * the keep offer, whose tick toggles on a tap of the box or of its words. It then pays and enters
 * the first SMS code, which places the order. Next it links the profile phone, names the card and
 * confirms with a second, newer code. Last, it reads the account's wallet phone and the stored
 * card's name and masked number.
 */
package com.telnedex.morhipo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;


import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.masterpass.MasterPassMSISDNFragment;
import com.telnedex.morhipo.fragments.masterpass.MasterPassRegistrationCompletedFragment;
import com.telnedex.morhipo.fragments.payment.CheckoutCreditCardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubs.server.Store;
import stubs.server.WalletRoutes;

/** D4, D1: pay with a new card and keep it: the SMS code, the order, the phone number linked, the card named and registered. */
@RunWith(RobolectricTestRunner.class)
public class NewCardTest extends WalletRun {

    @Test
    public void payWithANewCardAndRegisterIt() throws Exception {
        Store.Account user = checkoutUser();
        MainActivity activity = startSignedIn(user.email, SECRET);
        CheckoutCreditCardFragment form = openNewCardForm(activity);

        // The number is the same one the number-check test in WalletRulesTest varies in its last
        // digit to make it fail.
        typeCard(activity, form, "4355084355084358");
        assertTrue("the installments show", until(activity, () -> texts(form.getView()).contains("Tek Çekim")));
        // The offer shows its box and consent; a finger on the box or on its words ticks and unticks it: box, words, box leave it ticked.
        View question = form.getView().findViewById(R.id.saveAsNewCardQuestionLL);
        assertTrue(texts(question).toString(), texts(question).contains(activity.getString(R.string.masterpass_save_text)));
        ArrayList<View> words = new ArrayList<>();
        question.findViewsWithText(words, activity.getString(R.string.button_save_card), View.FIND_VIEWS_WITH_TEXT);
        ImageView box = question.findViewById(R.id.ivCheckboxMasterPassSave);
        // Each tap must flip the box from whatever it showed: from unticked, box gives ticked,
        // words give unticked, box gives ticked again.
        for (View finger : new View[]{box, words.get(0), box}) {
            // The tick state is read from the resource id the box's drawable was made from, as
            // Robolectric's shadow records it.
            boolean was = shadowOf(box.getDrawable()).getCreatedFromResId() == R.drawable.checkbox_checked;
            pause(activity);
            fingerTap(finger);
            // An unticked box shows the grey unchecked drawable, so that is the value expected
            // after unticking.
            assertEquals(was ? R.drawable.checkbox_unchecked_gray : R.drawable.checkbox_checked, shadowOf(box.getDrawable()).getCreatedFromResId());
        }
        click(activity, form.getView(), R.id.continueButton);

        // The code is kept so the second code entry can require a different code from this one.
        String first = enterSmsCode(activity, user, null);
        MasterPassMSISDNFragment phone = pageOf(activity, MasterPassMSISDNFragment.class);
        // The order already exists after the first code, before the phone is linked or the card
        // named.
        assertEquals(1, user.list("orders").size());
        ((EditText) phone.getView().findViewById(R.id.etPhoneNumber)).setText(user.profile.get("Phone").getAsString());
        click(activity, phone.getView(), R.id.btnSaveMSISDN);

        assertTrue("the card is named", until(activity, () -> activity.findViewById(R.id.completeRegistrationKeyFL) != null));
        ((EditText) activity.findViewById(R.id.cardName)).setText("Axess Kartım");
        click(activity, (android.view.View) activity.findViewById(R.id.completeRegistrationKeyFL).getParent(), R.id.btnComplete);
        // Passing the first code makes the helper wait for a newer SMS, so an old code still on
        // the phone cannot be typed by mistake.
        enterSmsCode(activity, user, first);

        pageOf(activity, MasterPassRegistrationCompletedFragment.class);
        // The wallet phone is "90" before the profile phone, e.g. profile 5312345678 gives
        // 905312345678.
        assertEquals(msisdn(user), user.profile.get("MasterPassMsisdn").getAsString());
        // The wallet held no card before, so the registered card is the first one.
        WalletRoutes.Card card = WalletRoutes.wallet(msisdn(user)).cards.get(0);
        assertEquals("Axess Kartım", card.name);
        // The stored mask keeps the first six and last four digits with six stars between:
        // 4355084355084358 becomes 435508******4358.
        assertEquals("435508******4358", card.masked);
    }
}
