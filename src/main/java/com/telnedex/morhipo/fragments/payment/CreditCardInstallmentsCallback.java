/*
 * First step of a two-request chain. It stores the installment reply as the fragment's
 * otherCardInstallments, then requests installments for the fragment's firstBankCardId and a fixed
 * bin, and InstallmentsResponseCallback finishes the chain.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetCreditCardInstallmentsResponse;

import java.util.HashMap;

class CreditCardInstallmentsCallback extends BaseCallback {
    final CheckoutOnDeliveryFragment fragment;

    CreditCardInstallmentsCallback(CheckoutOnDeliveryFragment checkoutOnDeliveryFragment) {
        super();
        this.fragment = checkoutOnDeliveryFragment;
    }

    @Override // com.telnedex.morhipo.service.helpers.BaseCallback
    public void onSuccess(Object object) {
        GetCreditCardInstallmentsResponse response = (GetCreditCardInstallmentsResponse) object;
        this.fragment.otherCardInstallments = response;
        HashMap<String, String> params = new HashMap<>();
        // The bin is a constant here and is not read from any card entry.
        params.put("bin", "540669");
        params.put("bankCardId", String.valueOf(this.fragment.firstBankCardId));
        // The progress dialog stays open; the second callback dismisses it.
        ApiClient.getInstance().shortApi.getCreditCardInstallments(params).enqueue(new InstallmentsResponseCallback(this));
    }
}
