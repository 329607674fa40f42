/*
 * Checks the profile's saved-card list. A fresh account, with no cart and no wallet flag set, gets
 * two cards linked to the shop. The test then opens the list through the menu and the profile
 * page. It expects two rows, deletes the row named "Alışveriş" and confirms the dialog. It then
 * waits for both the server's wallet and the list to keep only the other card.
 */
package com.telnedex.morhipo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.profile.ProfileInfoFragment;
import com.telnedex.morhipo.fragments.profile.SavedCreditCardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Store;
import stubs.server.WalletRoutes;

/** D1, D2: the profile's saved cards ask the wallet for the account's status, list the shop's cards, delete one. */
@RunWith(RobolectricTestRunner.class)
public class SavedCardsTest extends WalletRun {

    @Test
    public void listAndDeleteASavedCard() throws Exception {
        Store.Account user = freshUser();
        saveCard(user, "Maaş Kartım", "5406675406675403", WalletRoutes.MERCHANT);
        saveCard(user, "Alışveriş", "4355084355084358", WalletRoutes.MERCHANT);
        MainActivity activity = startSignedIn(user.email, SECRET);
        click(activity, openMenu(activity).getWindow().getDecorView(), R.id.infoButton);
        click(activity, pageOf(activity, ProfileInfoFragment.class).getView(), R.id.savedCardsButton);

        View screen = pageOf(activity, SavedCreditCardFragment.class).getView();
        LinearLayout rows = screen.findViewById(R.id.creditCardContainerLL);
        // The row count is waited on, since the cards arrive after the screen opens.
        assertTrue("two cards show: " + texts(screen), until(activity, () -> rows.getChildCount() == 2));
        // One card is found by its masked number and the other by its name, so both kinds of row
        // text are covered.
        assertTrue(texts(rows).contains("540667******5403"));
        assertTrue(texts(rows).contains("Alışveriş"));

        // The cards' row order is not assumed: the row whose texts hold "Alışveriş" is the one
        // deleted.
        click(activity, rows.getChildAt(texts(rows.getChildAt(0)).contains("Alışveriş") ? 0 : 1), R.id.cardDeleteButton);
        AlertDialog ask = (AlertDialog) dialog();
        // The delete button only asks, so nothing is removed until the positive button of the
        // confirmation dialog is clicked.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server's wallet must drop to one card before the list is checked, so the list cannot
        // pass while the deletion is still pending.
        assertTrue(until(activity, () -> WalletRoutes.wallet(msisdn(user)).cards.size() == 1));
        assertTrue("one card is left: " + texts(rows), until(activity, () -> rows.getChildCount() == 1 && texts(rows).contains("Maaş Kartım")));
    }
}
