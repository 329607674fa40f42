package com.beldevex.mastercard.android;

import com.beldevex.mfs.IMfsGetCardsResponse;

/**
 * Worker for GetCards with series true. fetchCards runs and onCardsFetched is called on this
 * thread.
 */
class MfsRunner$1 implements Runnable {
    final MfsRunner runner;
       final IMfsGetCardsResponse response;
    final String phoneNumber;
       /**
        * Receives the merchantCode argument from GetCards.
        */
       final String cardToken;

      MfsRunner$1(MfsRunner ceRunner, IMfsGetCardsResponse cardsResponse, String phoneNumber, String cardToken) {
        this.runner = ceRunner;
           this.response = cardsResponse;
           this.phoneNumber = phoneNumber;
           this.cardToken = cardToken;
    }


	@Override
    public void run() {
        response.onCardsFetched(this, runner.mfsManager.fetchCards(phoneNumber, cardToken));
    }
}
