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
 * Like MasterPassPaymentCallback, but it also logs every installment to Crashlytics before
 * notifying. Nothing happens when the outer response fails.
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
            if (postCreditCardPaymentResponse.Success && (getOrderSummaryResponse = postCreditCardPaymentResponse.result.OrderSummaryResult).Success) {
                this.owner.installments = getOrderSummaryResponse.Result.CreditCardInstallments;
            }
            // This iterates whatever list the owner holds. If the nested responses failed, that is
            // the previous list, not one from this response.
            Iterator<CreditCardInstallment> it = this.owner.installments.iterator();
            while (it.hasNext()) {
                CreditCardInstallment next = it.next();
                // Each installment becomes one log line, e.g. "A/Installment: <name> <price>".
                FirebaseCrashlytics.getInstance().log(AppUtils.newBuilderWith("A/Installment: ").append(next.InstallmentName).append(" ").append(next.InstalmentPrice).toString());
            }
            // The listener is notified only after all installments are logged.
            this.owner.callback.onComplete();
        }
    }
}
