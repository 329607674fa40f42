/*
 * Handles the response to a credit-card bonus query and then always continues the payment by
 * calling submitPayment on the shared CardPaymentManager. The three bonus-availability flags are
 * cleared on every path before anything can set them, so after this call a flag is true only if a
 * bonus of the matching type in this response has a positive Amount.
 */
package com.telnedex.morhipo.utilities;

import com.telnedex.morhipo.models.Bonus;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetCreditCardBonusResponse;

import java.util.Iterator;

class CreditCardBonusCallback2 extends BaseCallback {
    final CardPaymentManager owner;

    CreditCardBonusCallback2(CardPaymentManager cardPaymentManager) {
        this.owner = cardPaymentManager;
    }

    @Override // com.telnedex.morhipo.service.helpers.BaseCallback
    public void onSuccess(Object obj) {
        GetCreditCardBonusResponse getCreditCardBonusResponse = (GetCreditCardBonusResponse) obj;
        // A failed response or a null or empty BonusInfo list takes the else branch, which clears
        // the flags but leaves morhipoBonuses as it was.
        if (getCreditCardBonusResponse.Success && getCreditCardBonusResponse.Result.BonusInfo != null && getCreditCardBonusResponse.Result.BonusInfo.size() > 0) {
            CardPaymentManager cardPaymentManager = this.owner;
            cardPaymentManager.morhipoBonuses = getCreditCardBonusResponse.Result.BonusInfo;
            cardPaymentManager.chipParaAvailable = false;
            cardPaymentManager.morhipoChipParaAvailable = false;
            cardPaymentManager.morhipoXChipParaAvailable = false;
            Iterator<Bonus> it = this.owner.morhipoBonuses.iterator();
            while (it.hasNext()) {
                Bonus next = it.next();
                // FIRMACHIPPARA and XFIRMACHIPPARA also need IsMorhipoBonusUsable; e.g. an
                // XFIRMACHIPPARA bonus with Amount 5.0 sets nothing while that flag is false.
                if (next.Type.equals("CHIPPARA") && next.Amount > 0.0f) {
                    this.owner.chipParaAvailable = true;
                } else if (next.Type.equals("FIRMACHIPPARA") && getCreditCardBonusResponse.Result.IsMorhipoBonusUsable && next.Amount > 0.0f) {
                    this.owner.morhipoChipParaAvailable = true;
                } else if (next.Type.equals("XFIRMACHIPPARA") && getCreditCardBonusResponse.Result.IsMorhipoBonusUsable && next.Amount > 0.0f) {
                    this.owner.morhipoXChipParaAvailable = true;
                }
            }
        } else {
            CardPaymentManager cardPaymentManager2 = this.owner;
            cardPaymentManager2.chipParaAvailable = false;
            cardPaymentManager2.morhipoChipParaAvailable = false;
            cardPaymentManager2.morhipoXChipParaAvailable = false;
        }
        this.owner.submitPayment();
    }
}
