/*
 * Handles the MasterPass payment reply for the credit card fragment, and both success and failure
 * clear paymentInProgress so another payment can start. On a successful reply it keeps the nested
 * order summary when both nested success flags are true. It also copies the token, order code and
 * two numeric fields into MasterPassHelper's static state and records the installment count.
 * Finally it forwards the nested credit card response to the cardholder callback; an unsuccessful
 * reply forwards null instead.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.models.OrderSummary;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.PostCreditCardPaymentResponse;
import com.telnedex.morhipo.service.response.PostMasterPassPaymentResponse;
import com.telnedex.morhipo.utilities.MasterPassHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.beldevex.mastercard.db.Utils;

import retrofit2.Call;

class MasterPassPaymentCallback extends BaseCallback {
    final CheckoutCreditCardFragment fragment;
    final CheckoutCreditCardFragment.PaymentResponseCallback cardholderCallback;

    MasterPassPaymentCallback(CheckoutCreditCardFragment fragment, CheckoutCreditCardFragment.PaymentResponseCallback callback) {
        this.fragment = fragment;
        this.cardholderCallback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        // The base handler runs first; resetting the flag here lets the user retry after a network
        // failure.
        fragment.paymentInProgress = false;
    }

    @Override
    public void onSuccess(Object resp) {
        final PostMasterPassPaymentResponse response = (PostMasterPassPaymentResponse) resp;

        ProgressDialogs.dismissProgress();

        fragment.paymentInProgress = false;
        if (!response.Success) {
            this.cardholderCallback.onResult(null);
            return;
        }
        PostCreditCardPaymentResponse creditCardPaymentResponse = response.result.orderSummary.postCreditCardPaymentResponse;
        if (creditCardPaymentResponse.Success && creditCardPaymentResponse.result.OrderSummaryResult.Success) {
            fragment.orderSummary = new OrderSummary(creditCardPaymentResponse.result.OrderSummaryResult);
        }
        MasterPassHelper.masterPassToken = response.result.Token;
        MasterPassHelper.orderNo = response.result.OrderCode;
        // InstallmentCount is parsed with Integer.valueOf, so a non-numeric value throws here
        // before the callback is reached.
        MasterPassHelper.retryCount = Integer.valueOf(response.result.InstallmentCount);
        MasterPassHelper.customerId = response.result.PaymentAmount;

        Utils.setLastPurchaseInstallmentCount(MasterPassHelper.retryCount);

        if (cardholderCallback != null)
            cardholderCallback.onResult(response.result.orderSummary.postCreditCardPaymentResponse);
    }
}
