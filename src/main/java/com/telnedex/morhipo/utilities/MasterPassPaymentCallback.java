/*
 * Stores the installments from a PostMasterPassPaymentResponse on the shared CardPaymentManager
 * and then calls the manager's listener. The list is read from the order summary under
 * result.orderSummary.postCreditCardPaymentResponse and is taken only when the outer response,
 * that nested response and the summary all succeed.
 */
package com.telnedex.morhipo.utilities;

import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetOrderSummaryResponse;
import com.telnedex.morhipo.service.response.PostCreditCardPaymentResponse;
import com.telnedex.morhipo.service.response.PostMasterPassPaymentResponse;

class MasterPassPaymentCallback extends BaseCallback {
    final CardPaymentManager owner;

    MasterPassPaymentCallback(CardPaymentManager cardPaymentManager) {
        this.owner = cardPaymentManager;
    }

    @Override // com.telnedex.morhipo.service.helpers.BaseCallback
    public void onSuccess(Object obj) {
        GetOrderSummaryResponse getOrderSummaryResponse;
        PostMasterPassPaymentResponse postMasterPassPaymentResponse = (PostMasterPassPaymentResponse) obj;
        if (postMasterPassPaymentResponse.Success) {
            PostCreditCardPaymentResponse postCreditCardPaymentResponse = postMasterPassPaymentResponse.result.orderSummary.postCreditCardPaymentResponse;
            // Because && stops at the first false, the summary is never fetched from a
            // card-payment response that failed.
            if (postCreditCardPaymentResponse.Success && (getOrderSummaryResponse = postCreditCardPaymentResponse.result.OrderSummaryResult).Success) {
                this.owner.installments = getOrderSummaryResponse.Result.CreditCardInstallments;
            }
        }
        // As in the card callbacks, the listener is notified on failure too, with the installments
        // unchanged.
        this.owner.callback.onComplete();
    }
}
