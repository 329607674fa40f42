/*
 * Handles a credit-card payment response by storing the order summary's installment list on the
 * shared CardPaymentManager and then calling its listener's onComplete. The installments change
 * only when both the payment response and its nested order summary report success; otherwise the
 * previous list stays and onComplete still runs.
 */
package com.telnedex.morhipo.utilities;

import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetOrderSummaryResponse;
import com.telnedex.morhipo.service.response.PostCreditCardPaymentResponse;

class CreditCardInstallmentsCallback extends BaseCallback {
    final CardPaymentManager owner;

    CreditCardInstallmentsCallback(CardPaymentManager cardPaymentManager) {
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
