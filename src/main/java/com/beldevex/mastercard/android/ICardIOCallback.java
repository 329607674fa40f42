package com.beldevex.mastercard.android;

/**
 * Result of a card scan started by MfsRunner.scanCard.
 */
public interface ICardIOCallback {
    void onCardScanned(String cardNumber, String expMonth, String expYear);

    void onScanCanceled();
}
