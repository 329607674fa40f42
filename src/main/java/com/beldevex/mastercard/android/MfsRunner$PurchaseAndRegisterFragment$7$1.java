package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentActivity;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;
import com.beldevex.mfs.IMfsAction;
import com.beldevex.mfs.MfsTransactionService;

/**
 * Submits the purchase on a worker thread and routes the result by response code. Every dialog and
 * action call below runs on that thread, not the UI thread.
 */
class MfsRunner$PurchaseAndRegisterFragment$7$1 implements Runnable {

   final String amount;
   final String cvc;
   final String cardNumber;
   final String expiryDate;
   final String cardName;
   final String cardHolderName;
   final MfsRunner$PurchaseAndRegisterFragment$7 listener;

   MfsRunner$PurchaseAndRegisterFragment$7$1(MfsRunner$PurchaseAndRegisterFragment$7 listener, String amount, String cvc, String cardNumber, String expiryDate, String cardName, String cardHolderName) {
      this.listener = listener;
      this.amount = amount;
      this.cvc = cvc;
      this.cardNumber = cardNumber;
      this.expiryDate = expiryDate;
      this.cardName = cardName;
      this.cardHolderName = cardHolderName;
   }

   @Override
   public void run() {
      MfsTransactionService service = this.listener.fragment.mfsService;
      String merchantCode = this.listener.fragment.merchantCode;
      String amount = this.amount;
      // Merchant code, reference and description are read from the fragment only now, so a
      // setMerchantCode call made before this point takes effect.
      MfsResponse response = service.submitTransaction(merchantCode, amount, Utils.getMacroMerchantId(), this.listener.fragment.reference, this.listener.fragment.description, this.cvc, this.cardNumber, this.expiryDate, this.cardName, this.cardHolderName);
      // getResponseCode() must not return null, or equals throws. Codes map to PIN dialog types as
      // 5001→1, 5002→2, 5015→3, 5007→4 and 5008→4.
      if(response.getResponseCode().equals("5001")) {
         FragmentActivity activity = this.listener.fragment.activity;
         MfsTransactionService mfsService = this.listener.fragment.mfsService;
         IMfsAction action = this.listener.fragment.action;
         String token = response.getToken();
         MfsRunner.showPinDialog(activity, mfsService, "", this.cardNumber, action, this.expiryDate, token, 1);
      } else if(response.getResponseCode().equals("5002")) {
         FragmentActivity activity = this.listener.fragment.activity;
         MfsTransactionService mfsService = this.listener.fragment.mfsService;
         IMfsAction action = this.listener.fragment.action;
         String token = response.getToken();
         MfsRunner.showPinDialog(activity, mfsService, "", this.cardNumber, action, this.expiryDate, token, 2);
      } else if(response.getResponseCode().equals("5015")) {
         FragmentActivity activity = this.listener.fragment.activity;
         MfsTransactionService mfsService = this.listener.fragment.mfsService;
         IMfsAction action = this.listener.fragment.action;
         String token = response.getToken();
         MfsRunner.showPinDialog(activity, mfsService, "", this.cardNumber, action, this.expiryDate, token, 3);
      } else if(response.getResponseCode().equals("5010")) {
         // This code uses the separate 3D dialog and passes it the whole response rather than the
         // token.
         MfsRunner.showPinDialog3D(this.listener.fragment.activity, this.listener.fragment.mfsService, response, this.listener.fragment.action);
      } else if(response.getResponseCode().equals("5007")) {
         FragmentActivity activity = this.listener.fragment.activity;
         MfsTransactionService mfsService = this.listener.fragment.mfsService;
         IMfsAction action = this.listener.fragment.action;
         String token = response.getToken();
         MfsRunner.showPinDialog(activity, mfsService, "", this.cardNumber, action, this.expiryDate, token, 4);
      } else if(response.getResponseCode().equals("5008")) {
         FragmentActivity activity = this.listener.fragment.activity;
         MfsTransactionService mfsService = this.listener.fragment.mfsService;
         IMfsAction action = this.listener.fragment.action;
         String token = response.getToken();
         // Uses the same dialog type as 5007, but passes no card number or expiry date.
         MfsRunner.showPinDialog(activity, mfsService, "", "", action, "", token, 4);
      } else {
         // Any other code, errors included, ends the flow with the raw response.
         this.listener.fragment.action.onCompleted(response);
      }

   }
}
