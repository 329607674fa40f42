/*
 * Payment code screen: readArguments keeps the installment count and card info, onRequestOtp
 * starts the payment through OtpFlowHelper.doPayment, and onVerify sends the typed code to
 * verifyOtpPayment. It also shows a cancel button in the toolbar.
 */
package com.lantefen.bexandroidsdk.ui.activity.OTP;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.actions.NavigationUtils;
import com.lantefen.bexandroidsdk.core.ClickHandler;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexresponses.PaymentCompleteResponse;
import com.lantefen.bexandroidsdk.b.DialogHelper;

public class OPYM extends OtpBaseActivity {
    private String installmentCount;
    private CardsMWInfo cardsInfo;

    @Override
    protected void readArguments(Bundle args) {
        installmentCount = args.getString("installmentCount");
        // The value comes from the generic get with a cast, so this extra must hold a CardsMWInfo.
        cardsInfo = (CardsMWInfo) args.get("CardsMWInfo");
    }

    @Override
    protected void onToolbarReady() {
        // Runs inside the base bindViews, before readArguments. The cancel button sits in the
        // shared layout and is made visible only here, and the flow is cancelled only after the
        // user confirms the dialog.
        final ImageButton cancelButton = (AppCompatImageButton) findViewById(R.id.toolbar_cancel_payment);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new ClickHandler() {
            @Override
            public void onViewClick(View v) {
                DialogHelper.showConfirmDialog(OPYM.this, getString(R.string.bxsdk_dialog_title_info), getString(R.string.bxsdk_dialog_payment_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NavigationUtils.cancelFlow(OPYM.this);
                    }
                });
            }
        });
    }

    @Override
    protected void onVerify() {
        OtpFlowHelper.verifyOtpPayment(this, otpInput.getText().toString());
    }

    public void onPaymentComplete(PaymentCompleteResponse resp) {
    }

    @Override
    protected void onRequestOtp() {
        // The four trailing arguments are fixed to false and empty strings for this screen.
        OtpFlowHelper.doPayment(this, cardsInfo, installmentCount, false, "", false, "");
    }
}
