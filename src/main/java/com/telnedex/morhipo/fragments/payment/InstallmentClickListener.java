/*
 * Selects an installment option: the chosen installment's ID is stored on the current order and
 * the option itself on the fragment, then the installment list is redrawn to show the selection.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.telnedex.morhipo.models.CreditCardInstallment;
import com.telnedex.morhipo.models.Order;
import com.telnedex.morhipo.models.User;

class InstallmentClickListener implements View.OnClickListener {
    final CheckoutCreditCardFragment fragment;
    final CreditCardInstallment installment;

    InstallmentClickListener(CheckoutCreditCardFragment fragment, CreditCardInstallment installment) {
        this.fragment = fragment;
        this.installment = installment;
    }

    @Override
    public void onClick(View v) {
        // All three card input fields lose focus before the selection is applied.
        fragment.nameInputET.clearFocus();
        fragment.cardInputET.clearFocus();
        fragment.cvvInputET.clearFocus();
        Order order = User.current().order;
        order.selectedInstallmentID = installment.InstallmentID;
        fragment.selectedInstallment = installment;
        CheckoutCreditCardFragment.renderInstallments(fragment);
    }
}
