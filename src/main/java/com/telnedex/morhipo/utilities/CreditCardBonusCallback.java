/*
 * Handles the credit-card bonus response for a CardPaymentManager. When the server returns bonus
 * entries, it records them, derives the two bonus flags, clears the chip flags and submits the
 * payment. Otherwise it clears the bonus flags and moves on to the chip-money lookup.
 */
package com.telnedex.morhipo.utilities;

import com.telnedex.morhipo.models.Bonus;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetCreditCardBonusResponse;

class CreditCardBonusCallback extends BaseCallback {

    final CardPaymentManager payment;

    CreditCardBonusCallback(CardPaymentManager payment) {
        this.payment = payment;
    }

    @Override
    public void onSuccess(Object response) {

        GetCreditCardBonusResponse resp = (GetCreditCardBonusResponse) response;
        // A failed response and an empty or missing list both take the fallback branch, where
        // payment.bonuses keeps whatever it held before.
        if (resp.Success && resp.Result.BonusInfo != null && resp.Result.BonusInfo.size() > 0) {

            payment.bonuses = resp.Result.BonusInfo;

            payment.bnsAvailable = false;
            payment.morhipoBonusAvailable = false;

            // A flag turns on when any entry of its type has a positive Amount; "FBB" also needs
            // IsMorhipoBonusUsable. For example, entries BNS 0.0 and FBB 5.0 with that flag true
            // leave bnsAvailable false and set morhipoBonusAvailable true.
            for (Bonus bonus : payment.bonuses) {

                if (bonus.Type.equals("BNS")) {

                    if (bonus.Amount > 0.0f) {
                        payment.bnsAvailable = true;
                    }
                } else if (bonus.Type.equals("FBB")) {

                    if (resp.Result.IsMorhipoBonusUsable && bonus.Amount > 0.0f) {
                        payment.morhipoBonusAvailable = true;
                    }
                }
            }

            payment.chipParaAvailable = false;
            payment.morhipoChipParaAvailable = false;
            payment.morhipoXChipParaAvailable = false;

            payment.submitPayment();
        } else {

            payment.bnsAvailable = false;
            payment.morhipoBonusAvailable = false;

            CardPaymentManager.requestChipPara(payment);
        }
    }
}
