package com.beldevex.mastercard.android;

import android.widget.ArrayAdapter;

import com.beldevex.mfs.IMfsAction;

/**
 * Card scan callback for a MaskedMfsEditText. It fills in the number, reports a card type and
 * selects the expiry month and year.
 */
final class MfsRunner$18 implements ICardIOCallback {
    final MaskedMfsEditText cardNumberText;
    final IMfsAction action;
    final MfsSpinner monthSpinner;
    final MfsSpinner yearSpinner;

    MfsRunner$18(MaskedMfsEditText cardNumberText, IMfsAction action, MfsSpinner monthSpinner, MfsSpinner yearSpinner) {
        this.cardNumberText = cardNumberText;
        this.action = action;
        this.monthSpinner = monthSpinner;
        this.yearSpinner = yearSpinner;
    }

    @Override
    public void onCardScanned(String cardNumber, String expMonth, String expYear) {
        this.cardNumberText.setText(cardNumber);
        // Only the first digit decides the type: 4 gives 1, 5 gives 2, 3 gives 3, 6 gives 4, and
        // anything else gives 5. An empty number throws here.
        if (cardNumber.substring(0, 1).equalsIgnoreCase("4")) {
            this.action.onGetCardType(1);
        } else if (cardNumber.substring(0, 1).equalsIgnoreCase("5")) {
            this.action.onGetCardType(2);
        } else if (cardNumber.substring(0, 1).equalsIgnoreCase("3")) {
            this.action.onGetCardType(3);
        } else if (cardNumber.substring(0, 1).equalsIgnoreCase("6")) {
            this.action.onGetCardType(4);
        } else {
            this.action.onGetCardType(5);
        }
        if (!expMonth.isEmpty() && this.monthSpinner != null) {
            // getPosition returns -1 when expMonth matches no adapter item exactly. The year below
            // follows the same rule.
            this.monthSpinner.setSelection(((ArrayAdapter) this.monthSpinner.getAdapter()).getPosition(expMonth));
        }
        if (!expYear.isEmpty() && this.yearSpinner != null) {
            this.yearSpinner.setSelection(((ArrayAdapter) this.yearSpinner.getAdapter()).getPosition(expYear));
        }
        // Cleared on both scan and cancel, so the static field no longer holds these views once
        // the scan ends.
        MfsRunner.callback = null;
    }

    @Override
    public void onScanCanceled() {
        MfsRunner.callback = null;
    }
}
