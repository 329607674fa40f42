/*
 * Fills the saved-card section of SavedCreditCardFragment when MasterPassHelper calls onTimeout.
 * Each row's delete button asks for confirmation and calls MasterPassHelper.deleteCard, then
 * reloads through SavedCreditCardFragment.loadCards. The card list is shared with MasterPassHelper
 * and read at two points: at redraw time to build rows, and inside the delete callback, where its
 * size decides whether deleteMsisdn runs first.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.utilities.MasterPassHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.beldevex.common.Card;

/**
 * Rebuilds the saved-card rows from the shared MasterPassHelper.savedCards list. With no cards, it
 * shows the no-card panel and hides the logo and the list.
 */
class SavedCardsLoadedCallback implements MasterPassHelper.TimeoutCallback {
    final SavedCreditCardFragment fragment;

    SavedCardsLoadedCallback(SavedCreditCardFragment fragment){
        this.fragment = fragment;
    }



    @Override
    public void onTimeout() {
        // Dismissed first, so the progress dialog closes on both the filled and the empty path.
        ProgressDialogs.dismissProgress();
        // A local alias of the fragment, captured by the nested delete and success callbacks.
        final SavedCreditCardFragment cardsFragment = fragment;
        if (MasterPassHelper.savedCards.size() > 0) {
            fragment.noCardInfoLL.setVisibility(View.GONE);
            fragment.masterPassLogoLL.setVisibility(View.VISIBLE);
            fragment.creditCardContainerLL.setVisibility(View.VISIBLE);
            // Old rows are cleared before rebuilding, so a redraw after a delete neither keeps the
            // removed card nor duplicates the others.
            fragment.creditCardContainerLL.removeAllViews();
            for (final Card card : MasterPassHelper.savedCards) {
                // Inflated with attachToRoot false, so the container supplies layout params but
                // the row is added only by the addView call below.
                View savedCardLine = MainActivity.inflater.inflate(R.layout.row_savedcreditcard, fragment.creditCardContainerLL, false);
                TextView cardNameTV = (TextView) savedCardLine.findViewById(R.id.txtSavedCardName);
                TextView cardNumberTV = (TextView) savedCardLine.findViewById(R.id.txtSavedCardNumber);
                LinearLayout cardDeleteButton = (LinearLayout) savedCardLine.findViewById(R.id.cardDeleteButton);

                cardNameTV.setText(card.getCardName());
                cardNumberTV.setText(card.getCardNo());
                // Each listener captures its own row's card, so every delete button acts on that
                // card alone.
                cardDeleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is not cancelable, so only Delete or Cancel closes it. Its
                        // message joins the card name and the delete_card string directly; a card
                        // named "Work" is followed by the string with no added separator.
                        new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(
                                MorhipoApp.requireInstance().getString(
                                        R.string.delete_card_header)).setMessage(
                                card.getCardName() +
                                        MorhipoApp.requireInstance().getString(
                                                R.string.delete_card)).setCancelable(
                                false).setPositiveButton(
                                MorhipoApp.requireInstance().getString(R.string.delete),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The card to delete is identified by its name, not its
                                        // number.
                                        MasterPassHelper.deleteCard(card.getCardName(),
                                                new MasterPassHelper.DeleteCallback() {
                                                    @Override
                                                    public void onDeleted() {
                                                        // A size of one adds the deleteMsisdn step before
                                                        // reloading, while any other size reloads at once.
                                                        // Both paths end in loadCards, so the list is always
                                                        // rebuilt.
                                                        if (MasterPassHelper.savedCards.size() == 1) {
                                                            MasterPassHelper.deleteMsisdn(
                                                                    new MasterPassHelper.SuccessCallback() {
                                                                        @Override
                                                                        public void onSuccess() {
                                                                            SavedCreditCardFragment.loadCards(
                                                                                    cardsFragment);
                                                                        }
                                                                    });
                                                        } else {
                                                            SavedCreditCardFragment.loadCards(
                                                                    cardsFragment);
                                                        }

                                                    }
                                                });
                                    }
                                }).setNegativeButton(
                                MorhipoApp.requireInstance().getString(R.string.cancel),
                                null).show();
                    }
                });
                // Each row is inserted at index 0, so rows appear in reverse order of
                // MasterPassHelper.savedCards. Cards A, B, C show as C, B, A.
                fragment.creditCardContainerLL.addView(savedCardLine, 0);
            }
        } else {
            // These three visibility changes are the exact reverse of the non-empty branch.
            fragment.noCardInfoLL.setVisibility(View.VISIBLE);
            fragment.masterPassLogoLL.setVisibility(View.GONE);
            fragment.creditCardContainerLL.setVisibility(View.GONE);
        }
    }
}
