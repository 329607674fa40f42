/*
 * Applies a PostMasterPassPaymentResponse to the shared CardPaymentManager. The installments sit
 * under result.orderSummary.postCreditCardPaymentResponse, and they replace the manager's list
 * only when the outer response, that nested card-payment response and its order summary all report
 * success; then one breadcrumb line per installment goes to Crashlytics.
 */
package com.telnedex.morhipo.utilities;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.models.CreditCardInstallment;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetOrderSummaryResponse;
import com.telnedex.morhipo.service.response.PostCreditCardPaymentResponse;
import com.telnedex.morhipo.service.response.PostMasterPassPaymentResponse;

import java.util.Iterator;

import app.util.AppUtils;

/**
 * Like MasterPassPaymentCallback, but it also logs every new installment to Crashlytics before
 * notifying.
 */
class MasterPassInstallmentsLogCallback extends BaseCallback {
    final CardPaymentManager owner;

    MasterPassInstallmentsLogCallback(CardPaymentManager cardPaymentManager) {
        this.owner = cardPaymentManager;
    }

    @Override // com.telnedex.morhipo.service.helpers.BaseCallback
    public void onSuccess(Object obj) {
        GetOrderSummaryResponse getOrderSummaryResponse;
        PostMasterPassPaymentResponse postMasterPassPaymentResponse = (PostMasterPassPaymentResponse) obj;
        if (postMasterPassPaymentResponse.Success) {
            PostCreditCardPaymentResponse postCreditCardPaymentResponse = postMasterPassPaymentResponse.result.orderSummary.postCreditCardPaymentResponse;
            // Short-circuit && means getOrderSummaryResponse is assigned and read only after the
            // nested card-payment response has succeeded.
            if (postCreditCardPaymentResponse.Success && (getOrderSummaryResponse = postCreditCardPaymentResponse.result.OrderSummaryResult).Success) {
                this.owner.installments = getOrderSummaryResponse.Result.CreditCardInstallments;
                // Only installments from this response are logged.
                Iterator<CreditCardInstallment> it = this.owner.installments.iterator();
                while (it.hasNext()) {
                    CreditCardInstallment next = it.next();
                    // Each line is the fixed prefix from AppUtils.newBuilderWith, then
                    // InstallmentName, a space and InstalmentPrice; a list of three installments
                    // gives three lines.
                    FirebaseCrashlytics.getInstance().log(AppUtils.newBuilderWith("A/Installment: ").append(next.InstallmentName).append(" ").append(next.InstalmentPrice).toString());
                }
            }
        }
        // The listener is notified after the installments are logged, and on failure too, as in
        // the card callbacks.
        this.owner.callback.onComplete();
    }
}
