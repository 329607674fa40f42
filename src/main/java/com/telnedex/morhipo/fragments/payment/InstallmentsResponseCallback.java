/*
 * Final step of the installment request chain that CreditCardInstallmentsCallback begins. It
 * stores the reply as the fragment's firstCardInstallments, then renders the installments and
 * closes the progress dialog.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetCreditCardInstallmentsResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class InstallmentsResponseCallback extends BaseCallback {

    final CreditCardInstallmentsCallback installmentsCallback;

    InstallmentsResponseCallback(CreditCardInstallmentsCallback creditCardInstallmentsCallback) {
        this.installmentsCallback = creditCardInstallmentsCallback;
    }

    @Override // com.telnedex.morhipo.service.helpers.BaseCallback
    public void onSuccess(Object object) {
        GetCreditCardInstallmentsResponse response = (GetCreditCardInstallmentsResponse) object;
        this.installmentsCallback.fragment.firstCardInstallments = response;
        // Rendering runs only here, after this chain has set both otherCardInstallments and
        // firstCardInstallments, so it sees both replies.
        this.installmentsCallback.fragment.renderInstallments();
        ProgressDialogs.dismissProgress();
    }
}
