/*
 * Runs as the token step of a MasterPass flow. It asks the SDK runner for cards, moves the result
 * onto the UI thread, sets the shared MasterPassHelper.savedCards, and then uses the callback's
 * onTimeout to signal completion.
 */
package com.telnedex.morhipo.utilities;

import android.text.TextUtils;

import com.telnedex.morhipo.activities.MainActivity;
import com.beldevex.common.MfsResponse;
import com.beldevex.mfs.IMfsGetCardsResponse;

import java.util.ArrayList;

/**
 * Once an access token arrives, loads the user's saved MasterPass cards into
 * MasterPassHelper.savedCards, then signals the callback.
 */
class CardsFetcher implements MasterPassHelper.TokenReceiver {
    
    final MasterPassHelper.TimeoutCallback callback;
    
    CardsFetcher(MasterPassHelper.TimeoutCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onTokenReceived(String accessToken) {
        // Uses merchantCode when it is non-empty, otherwise macroMerchantId.
        MasterPassHelper.mfsRunner.GetCards(!TextUtils.isEmpty(MasterPassHelper.merchantCode) ? MasterPassHelper.merchantCode : MasterPassHelper.macroMerchantId, accessToken, new IMfsGetCardsResponse() {
            @Override
            public void onCardsFetched(Object o, final MfsResponse response) {
                MainActivity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getResult()) {
                            MasterPassHelper.savedCards = new ArrayList<>(response.getCards());
                            CardsFetcher.this.callback.onTimeout();
                        } else {
                            // On failure savedCards is always an empty list, never stale cards.
                            // For response codes 1051 and 1078 the MSISDN is deleted first, and
                            // the callback runs only after deleteMsisdn reports success. Any other
                            // failure calls the callback straight away.
                            MasterPassHelper.savedCards = new ArrayList<>();
                            if (!response.getResponseCode().equals("1051") && !response.getResponseCode().equals("1078")) {
                                CardsFetcher.this.callback.onTimeout();
                            } else {
                                MasterPassHelper.deleteMsisdn(new MasterPassHelper.SuccessCallback() {
                                    @Override
                                    public void onSuccess() {
                                        CardsFetcher.this.callback.onTimeout();
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }, true);
    }
}
