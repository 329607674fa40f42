/*
 * Checks that cards a phone holds only at another merchant can be linked to the shop. Two cards
 * are saved under "OTHER-SHOP", and the test waits for the account status and the form's link
 * offer. It then taps the link button and enters the SMS code. It expects both cards to gain the
 * shop as a merchant, to show as rows on the card form, and a dialog to confirm the link.
 */
package com.telnedex.morhipo.wallet;

import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.CheckoutCreditCardFragment;
import com.telnedex.morhipo.utilities.MasterPassHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Store;
import stubs.server.WalletRoutes;

/** D4: cards held at another merchant are linked to the shop with an SMS code, then listed on the card form. */
@RunWith(RobolectricTestRunner.class)
public class LinkCardsTest extends WalletRun {

    @Test
    public void linkCardsHeldElsewhere() throws Exception {
        Store.Account user = checkoutUser();
        // Both cards carry only the other merchant, so the status can be HAS_SAVED_CARD_ELSEWHERE
        // rather than one with cards for this shop.
        WalletRoutes.Card card = saveCard(user, "Eski Kart", "4355084355084358", "OTHER-SHOP");
        WalletRoutes.Card spare = saveCard(user, "Yedek Kart", "5406675406675403", "OTHER-SHOP");
        MainActivity activity = startSignedIn(user.email, SECRET);
        CheckoutCreditCardFragment form = openCardForm(activity);

        // The offer shows once the account's status says the phone holds cards at other merchants only.
        int[] steady = {0};
        // The counter is never reset, so the condition must have held on more than 50 checks in
        // all, not necessarily in a row, before the tap.
        assertTrue("the link offer shows", until(activity, () -> MasterPassHelper.status == MasterPassHelper.MasterPassStatus.HAS_SAVED_CARD_ELSEWHERE
                && form.getView().findViewById(R.id.linkOutsideCardsLL).isShown() && ++steady[0] > 50));
        click(activity, form.getView(), R.id.btnLinkOutsideCards);
        // With null as the earlier code, any code that has reached the phone is accepted.
        enterSmsCode(activity, user, null);

        // The wallet stub records a link by adding WalletRoutes.MERCHANT to each card's merchant
        // list, so this checks the server side before the form.
        assertTrue("the cards are linked to the shop", until(activity, () -> card.merchants.contains(WalletRoutes.MERCHANT)
                && spare.merchants.contains(WalletRoutes.MERCHANT)));
        LinearLayout rows = form.getView().findViewById(R.id.savedCardsRowContainerLL);
        assertTrue("the linked cards show: " + texts(form.getView()), until(activity, () -> texts(rows).contains("Eski Kart")
                && texts(rows).contains("Yedek Kart")));
        assertTrue("the dialog says the linking went through", until(activity, () -> dialog() != null
                && texts(dialog().getWindow().getDecorView()).contains("Kartlarınız başarıyla bağlandı. Kayıtlı kartlarınızdan seçerek ödeme yapabilirsiniz.")));
    }
}
