package com.beldevex.mastercard.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.Locale;

/**
 * Opened by MfsRunner.scanCard: runs the card.io scanner and hands its result to
 * MfsRunner.callback, then closes.
 */
public class MfsCardIOActivity extends Activity {

    static final int SCAN_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent scanIntent = new Intent(this, CardIOActivity.class);
            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
            startActivityForResult(scanIntent, SCAN_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_REQUEST_CODE) {
            ICardIOCallback callback = MfsRunner.callback;
            if (callback != null) {
                if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                    CreditCard card = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                    // The expiry is given like the spinners list it: a two-digit month and the
                    // full year, empty when the scan has none.
                    String expMonth = card.expiryMonth > 0 ? String.format(Locale.US, "%02d", card.expiryMonth) : "";
                    String expYear = card.expiryYear > 0 ? String.valueOf(card.expiryYear) : "";
                    callback.onCardScanned(card.cardNumber, expMonth, expYear);
                } else {
                    callback.onScanCanceled();
                }
            }
            finish();
        }
    }
}
