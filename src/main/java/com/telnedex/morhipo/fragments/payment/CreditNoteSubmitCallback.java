/*
 * Handles the credit-note submission. On success it requests the order summary and hands it to an
 * OrderSummaryCallback for the same fragment, leaving the progress dialog open for that step. On
 * failure it dismisses the dialog and shows the fragment's process-failed dialog.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.PostCreditNoteResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class CreditNoteSubmitCallback extends BaseCallback<PostCreditNoteResponse> {
    final CheckoutCreditNoteFragment fragment;

    CreditNoteSubmitCallback(CheckoutCreditNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PostCreditNoteResponse response) {
        if (response.Success) {
            ApiClient.getInstance().shortApi.getOrderSummary().enqueue(new OrderSummaryCallback(fragment));
        } else {
            ProgressDialogs.dismissProgress();
            CheckoutCreditNoteFragment.showProcessFailedDialog(fragment);
        }
    }
}
