/*
 * Takes a credit-card payment response and, when it and its nested order summary both succeed,
 * replaces the installments held by the shared CardPaymentManager with the summary's
 * CreditCardInstallments. The manager's listener gets onComplete afterwards in every case, and
 * since onComplete carries no result, a failed response shows only as installments left as they
 * were.
 */
package com.telnedex.morhipo.utilities;

import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetOrderSummaryResponse;
import com.telnedex.morhipo.service.response.PostCreditCardPaymentResponse;

class CreditCardPaymentCallback extends BaseCallback {
    final CardPaymentManager owner;

    CreditCardPaymentCallback(CardPaymentManager cardPaymentManager) {
        this.owner = cardPaymentManager;
    }

    @Override // com.telnedex.morhipo.service.helpers.BaseCallback
    public void onSuccess(Object obj) {
        PostCreditCardPaymentResponse postCreditCardPaymentResponse = (PostCreditCardPaymentResponse) obj;
        if (postCreditCardPaymentResponse.Success) {
            GetOrderSummaryResponse getOrderSummaryResponse = postCreditCardPaymentResponse.result.OrderSummaryResult;
            if (getOrderSummaryResponse.Success) {
                this.owner.installments = getOrderSummaryResponse.Result.CreditCardInstallments;
            }
        }
        this.owner.callback.onComplete();
    }
}
